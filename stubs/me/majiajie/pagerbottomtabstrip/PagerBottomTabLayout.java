// Stand-in for the PagerBottomTabStrip library's bottom bar, written from how MainActivity uses
// it: this app's build can't have the real library. A row of equal tabs, each an icon over a
// title; the selected tab's title takes that tab's colour, the others the default colour. The
// first tab starts selected. A tap on another tab selects it and calls onSelected, a tap on the
// selected tab calls onRepeatClick.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public class PagerBottomTabLayout extends LinearLayout {

    public PagerBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabItemBuilder builder() {
        return new TabItemBuilder();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public class TabItemBuilder {

        private final List<Integer> icons = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private int defaultColor = 0xFF888888;

        public TabItemBuilder addTabItem(int icon, String title, int selectedColor) {
            icons.add(icon);
            titles.add(title);
            colors.add(selectedColor);
            return this;
        }

        public TabItemBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public Controller build() {
            removeAllViews();
            List<TextView> titleViews = new ArrayList<>();
            Controller controller = new Controller(titles, colors, defaultColor, titleViews);
            for (int i = 0; i < titles.size(); i++) {
                LinearLayout tab = new LinearLayout(getContext());
                tab.setOrientation(VERTICAL);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(0, dp(6), 0, dp(6));

                ImageView iconView = new ImageView(getContext());
                iconView.setImageResource(icons.get(i));
                tab.addView(iconView, new LayoutParams(dp(24), dp(24)));

                TextView titleView = new TextView(getContext());
                titleView.setText(titles.get(i));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setGravity(Gravity.CENTER);
                tab.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                titleViews.add(titleView);

                final int index = i;
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.onTabClick(index);
                    }
                });
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            controller.showSelected();
            return controller;
        }
    }

    public static class Controller {

        private final List<String> titles;
        private final List<Integer> colors;
        private final int defaultColor;
        private final List<TextView> titleViews;
        private final List<OnTabItemSelectListener> listeners = new ArrayList<>();
        private int selected = 0;

        Controller(List<String> titles, List<Integer> colors, int defaultColor,
                   List<TextView> titleViews) {
            this.titles = titles;
            this.colors = colors;
            this.defaultColor = defaultColor;
            this.titleViews = titleViews;
        }

        public void addTabItemClickListener(OnTabItemSelectListener listener) {
            listeners.add(listener);
        }

        void onTabClick(int index) {
            if (index == selected) {
                for (OnTabItemSelectListener listener : listeners) {
                    listener.onRepeatClick(index, titles.get(index));
                }
                return;
            }
            selected = index;
            showSelected();
            for (OnTabItemSelectListener listener : listeners) {
                listener.onSelected(index, titles.get(index));
            }
        }

        void showSelected() {
            for (int i = 0; i < titleViews.size(); i++) {
                titleViews.get(i).setTextColor(i == selected ? colors.get(i) : defaultColor);
            }
        }
    }
}
