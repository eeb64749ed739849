/*
 * Shows battery details, kept as static strings on MainActivity, in eight text views, and
 * refreshes them when a broadcast arrives. initViews fills the views once, then registers a
 * receiver on the host activity for this class's own action name. Each broadcast with that action
 * copies the same strings into the views again. Tapping the tips row opens EssayDetailActivity on
 * a fixed article.
 */
package com.qualatro.moequest.module.qingxu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.zdkj.truthordare.R;

public class BatteryFragment extends RxBaseFragment implements View.OnClickListener {

    TextView titleTv;
    TextView health1Tv;
    TextView health2Tv;
    TextView health3Tv;
    TextView health4Tv;
    TextView health5Tv;
    TextView health6Tv;
    TextView health7Tv;
    TextView health8Tv;
    LinearLayout health_tips_ll;
    private MyBroadCastReceiver myBroadCastReceiver;

    public static BatteryFragment newInstance() {
        return new BatteryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battery;
    }

    @Override
    public void initViews() {
        titleTv.setText(R.string.menu_3);
        health_tips_ll.setOnClickListener(this);
        health_tips_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ieessay = new Intent(getActivity(), EssayDetailActivity.class);
                // The article is chosen by a fixed id string, and a fixed summary is passed along
                // with it.
                ieessay.putExtra("id", "136330");
                ieessay.putExtra("summary", "电池小贴士");
                startActivity(ieessay);
            }
        });
        // These assignments match the receiver's, so the screen shows the current values before
        // any broadcast arrives.
        health1Tv.setText(MainActivity.healthStr);
        health2Tv.setText(MainActivity.levelStr);
        health3Tv.setText(MainActivity.temperatureStr);
        health4Tv.setText(MainActivity.batteryVoltStr);
        health5Tv.setText(MainActivity.statusStr);
        health6Tv.setText(MainActivity.healthStr);
        health7Tv.setText(MainActivity.batteryTechnologyDescript);
        health8Tv.setText(MainActivity.pluggedStr);
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // The action is this class's full name, so only a broadcast sent with exactly this string
        // triggers an update. The broadcast's extras are never read.
        filter.addAction("com.qualatro.moequest.module.qingxu.BatteryFragment");
        getActivity().registerReceiver(myBroadCastReceiver, filter);
    }

    /**
     * The receiver holds this view's fields, so it goes with the view; initViews registers a new
     * one when the view is made again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the same activity the receiver was registered on. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(myBroadCastReceiver);
    }

    @Override
    public void onClick(View v) {

    }

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered this way runs on the main thread by default, so the text views
            // can be set directly.
            health1Tv.setText(MainActivity.healthStr);
            health2Tv.setText(MainActivity.levelStr);
            health3Tv.setText(MainActivity.temperatureStr);
            health4Tv.setText(MainActivity.batteryVoltStr);
            health5Tv.setText(MainActivity.statusStr);
            health6Tv.setText(MainActivity.healthStr);
            health7Tv.setText(MainActivity.batteryTechnologyDescript);
            health8Tv.setText(MainActivity.pluggedStr);
        }
    }


}
