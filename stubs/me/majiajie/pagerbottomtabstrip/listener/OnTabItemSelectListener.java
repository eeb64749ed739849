// Stand-in for the PagerBottomTabStrip library's tab listener, written from how MainActivity uses
// it: this app's build can't have the real library. onSelected is called when another tab is
// tapped, onRepeatClick when the selected tab is tapped again; tag is the tab's title.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectListener {

    void onSelected(int index, Object tag);

    void onRepeatClick(int index, Object tag);
}
