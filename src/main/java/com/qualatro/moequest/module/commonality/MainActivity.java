/*
 * Runs the main screen, a four-tab bottom bar that swaps fragments in one container by hiding the
 * current one and showing the chosen one. On setup it seeds two database lists on a background
 * thread, copies the saved user and membership values into RetrofitHelper's static fields, and may
 * ask for a store rating once per day. It binds the media service, listens for battery broadcasts
 * and republishes them as static strings, and closes only on a second back press within two
 * seconds. A version check can read update info from the server and offer a download.
 */
package com.qualatro.moequest.module.commonality;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.essay.EssayFragment;
import com.qualatro.moequest.module.feed.FeedFragment;
import com.qualatro.moequest.module.feed.LetterFragment;
import com.qualatro.moequest.module.huaban.HuaBanMeiziFragment;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.MeidaFragment;
import com.qualatro.moequest.module.meizitu.MeiziTuFragment;
import com.qualatro.moequest.module.qingxu.BatteryFragment;
import com.qualatro.moequest.module.qingxu.ModeFragment;
import com.qualatro.moequest.module.truthordare.LuckFragment;
import com.qualatro.moequest.module.truthordare.MoreFragment;
import com.qualatro.moequest.module.truthordare.PlayFragment;
import com.qualatro.moequest.module.user.UserFragment;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.AlarmManagerUtils;
import com.qualatro.moequest.utils.ConstantUtil;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.utils.ShareUtil;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.VersionDialog;
import com.qualatro.moequest.versionUpdate.DownloadAppUtils;
import com.qualatro.moequest.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends RxBaseActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * These are static so other code can read them without a reference to this activity; they stay
     * null until the first battery broadcast arrives.
     */
    public static String batteryTechnologyDescript;
    public static String batteryVoltStr;
    public static String healthStr;
    public static String levelStr;
    public static String pluggedStr;
    public static String statusStr;
    public static String temperatureStr;

    /**
     * Each label's position matches the fragments array, so tab n shows fragments[n].
     */
    public static final String[] TITLES = {"首页","工具","发现","设置"};

    Toolbar mToolbar;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    PagerBottomTabLayout mBottomTab;

    private Fragment[] fragments;
    private int currentTabIndex;                  //  当前fragment的index
    private int index;                            //  要显示的fragment的index
    private Random random = new Random();
    /**
     * One of these eleven drawables is picked at random for the drawer header avatar.
     */
    private int[] avatars =
            { R.drawable.ic_avatar1, R.drawable.ic_avatar2,
                    R.drawable.ic_avatar3, R.drawable.ic_avatar4,
                    R.drawable.ic_avatar5, R.drawable.ic_avatar6,
                    R.drawable.ic_avatar7, R.drawable.ic_avatar8,
                    R.drawable.ic_avatar9, R.drawable.ic_avatar10,
                    R.drawable.ic_avatar11 };

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;

    /**
     * The update fields hold defaults that checkVersion overwrites with the server's values before
     * updateDialog reads them.
     */
    private String projctName="juguan";
    private int latestVersion=-1;
    private String updateString="";
    private String appDownUrl="http://203.0.113.1/juguan.apk";
    private String downloadtype="1";
    private int currentVersionCode;

    private String first="0";

    private String comment="0";

    private long lefttime;

    private int videocount=0;

    Intent MediaServiceIntent;

    private MediaService.MyBinder mMyBinder;

    int fullflagcount=0;

    /**
     * The binder is kept so onDestroy can close the media before it unbinds.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMyBinder = (MediaService.MyBinder) service;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Fills the battery fields from the system's battery broadcast, then tells BatteryFragment to
     * show them again.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Level and voltage fall back to 0 when the extra is missing, which gives "0%" and
            // "0mV".
            levelStr = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + "%";
            batteryVoltStr = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV";
            // EXTRA_TEMPERATURE is in tenths of a degree, so a raw value of 312 becomes "31.2℃".
            temperatureStr = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + "℃";
            batteryTechnologyDescript = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // The raw health constant is used directly as the array index: 2 (good) picks "良好",
            // and the default 1 picks "未知".
            healthStr = new String[]{"未知", "未知", "良好", "过热", "损坏", "过压", "故障", "过冷"}[intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1)];
            // The status constant indexes the array in the same way: 2 charging, 3 discharging, 4
            // not charging, 5 full.
            statusStr = new String[]{"未知", "未知", "充电中", "放电中", "未充电", "已充满"}[intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1)];
            pluggedStr = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 0 ? "未接电源" : "已接电源";
            sendBroadcast(new Intent("com.qualatro.moequest.module.qingxu.BatteryFragment"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics agent and is paired with the call in onPause, so
        // each visible period counts as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeMedia runs before unbinding; if the service never connected, mMyBinder is null, so
        // only the unbinding runs.
        try{
        if (mMyBinder != null) mMyBinder.closeMedia();
        unbindService(mServiceConnection);
        }catch (Exception e){
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The database seeding runs off the main thread, so the view setup below does not wait for
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();

           try {
               // The saved login values become static fields on RetrofitHelper, so request code
               // can read them; a value that was never saved comes back as "".
               RetrofitHelper.userid = (String) SPUtil.get(this, "sp_user_id", "");
               RetrofitHelper.username = (String) SPUtil.get(this, "sp_user_name", "");
               RetrofitHelper.headimage = (String) SPUtil.get(this, "sp_head_image", "");
               RetrofitHelper.persionalSign = (String) SPUtil.get(this, "sp_user_persional_sign", "");
           }catch (Exception e){

           }

            try {
                RetrofitHelper.membertime = (String) SPUtil.get(this, "sp_member_time", "");
                RetrofitHelper.membertype = (String) SPUtil.get(this, "sp_member_type", "");
                // Only member types "1" and "2" carry an end date. When fewer than one whole day
                // remains, including the end day itself (gap 0) or an unparseable date (also 0),
                // the type is set to "-1" in both the preferences and the static field.
                if(RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2")){
                    lefttime=gapDate(getNowDate(),RetrofitHelper.membertime);
                    if(lefttime<1){
                        SPUtil.put(this, "sp_member_type","-1");
                        RetrofitHelper.membertype="-1";
                    }
                }
            }catch (Exception e){
            }

        // The rating prompt state: "1" is reset to "0", so the prompt can show on a later launch;
        // "0" shows it at most once per day, and only while AppSplashActivity.good is 1; "2",
        // written after the user goes to the store, matches neither branch, so the prompt never
        // shows again.
        comment = (String) SPUtil.get(MainActivity.this, "sp_first_comment", "0");
        if(comment.equals("1")){
            SPUtil.put(MainActivity.this, "sp_first_comment","0");
        }else if(comment.equals("0")){
            String commentdate=(String)SPUtil.get(MainActivity.this, "sp_first_commentday",
                    "0");
            if(!commentdate.equals(getNowDate())){
                if(AppSplashActivity.good==1){
                    serviceDialog();
                }

            }
        }

        // The fragments must exist before the bottom tab is built, because its listener indexes
        // the fragments array.
        initFragment();
        // The drawer is locked closed, so a swipe cannot open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        initBottomTab();
        AlarmManagerUtils. register(this);
        MediaServiceIntent = new Intent(this,MediaService.class);
        // BIND_AUTO_CREATE starts the media service if it is not running; the binder arrives later
        // through mServiceConnection.
        bindService(MediaServiceIntent,mServiceConnection,BIND_AUTO_CREATE);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state as
        // soon as it is registered and again on every change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Returns how many whole days membertime lies after nowDate, with both dates in yyyy-MM-dd
     * form. It returns a negative value when membertime has passed, and 0 if either date fails to
     * parse.
     */
    public long gapDate(String nowDate,String membertime){

        long gap = 0;
        SimpleDateFormat simpledate = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar today = new GregorianCalendar();

        try{
            Date date = simpledate.parse(nowDate);

            Date myDate = simpledate.parse(membertime);
            // Integer division truncates toward zero: a gap of ten days gives 10, and a gap of
            // half a day past the end gives 0, not -1.
            gap = (myDate.getTime() - date.getTime()) / (24 * 60 * 60 * 1000);
        }catch(Exception e){

        }
        return gap;
    }

    /**
     * Reports only whether the Wi-Fi radio is switched on, not whether it is connected.
     */
    private boolean isWifiOpened() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Shows the ship dialog; both of its buttons only close it and save nothing.
     */
    public void shipDialog() {

            ServiceDialog dialog = new ServiceDialog(this, R.layout.ship_dialog_layout,
                    new int[]{R.id.dialog_next_tv,
                            R.id.dialog_cancel_tv}, false);
            dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(ServiceDialog dialog, View view) {
                    switch (view.getId()) {
                        case R.id.dialog_next_tv:
                            dialog.dismiss();
                            break;
                        case R.id.dialog_cancel_tv:
                            dialog.dismiss();
                            break;

                    }
                }
            });

            dialog.show();    }

    public void initData() {

        // The flag is written only after both insert loops finish, so seeding runs on every
        // launch until it completes once. The lock makes a second screen's thread wait for a
        // seeding still under way and then find the flag set.
        synchronized (MainActivity.class) {
            // If the process stops partway through the loops, the flag is still "0", so the next
            // launch inserts from the first item again.
            if(((String)SPUtil.get(MainActivity.this, "sp_first_initdata2", "0")).equals("0")){
                String[] aqitems = getResources().getStringArray(R.array.aqitems);
                for(int i=0;i<aqitems.length;i++){
                    DBManager.insert(MainActivity.this,aqitems[i],DBManager.dbnamelistaq);
                }
                 String[] thingsitems = getResources().getStringArray(R.array.thingsitems);
                for(int i=0;i<thingsitems.length;i++){
                    DBManager.insert(MainActivity.this,thingsitems[i],DBManager.dbnamelistthings);

                }
                SPUtil.put(MainActivity.this, "sp_first_initdata2","1");
            }
        }

    }

    /**
     * The four tabs are added in TITLES order, so the index passed to onSelected matches both the
     * label and the fragments array.
     */
    private void initBottomTab() {
        mBottomTab.setBackgroundResource(R.color.color_bottom_bg);

        mBottomTab.builder()
                .addTabItem(R.mipmap.icon_navi_item1, TITLES[0], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_ana, TITLES[1], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_psychic, TITLES[2], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_my, TITLES[3], getResources().getColor(R.color.color_bottom_tab))
                .setDefaultColor(getResources().getColor(R.color.color_bottom_tab2))
                .build()
                .addTabItemClickListener(new OnTabItemSelectListener() {
            @Override
            public void onSelected(int index, Object old) {
                // The index field must be set before switchFragment runs, because switchFragment
                // reads this field and not its argument.
                MainActivity.this.index = index;
                switchFragment(fragments[index]);

            }

            @Override
            public void onRepeatClick(int index, Object old) {

            }
        });
    }

    /**
     * Builds the fragments for the tabs and places the first one in the content view, so the
     * screen has a page before any tab is tapped.
     */
    private void initFragment()
    {
        MeiziTuFragment meiziTuFragment = MeiziTuFragment.newInstance();
        HuaBanMeiziFragment huaBanMeiziFragment = HuaBanMeiziFragment.newInstance();
        EssayFragment essayFragment = EssayFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();
        FeedFragment feedFragment = FeedFragment.newInstance();
        LetterFragment letterFragment = LetterFragment.newInstance();
        MeidaFragment mediaFragment = MeidaFragment.newInstance();
        ModeFragment mode = ModeFragment.newInstance();
        PlayFragment play = PlayFragment.newInstance();
        LuckFragment luckfragment = LuckFragment.newInstance();
        BatteryFragment batteryFragment = BatteryFragment.newInstance();

        // The array holds four fragments by tab position; currentTabIndex starts at 0 to match
        // mode, which is shown first.
        fragments = new Fragment[]{mode,play,  MoreFragment.newInstance(),  userFragment};

        // The replace adds mode right away, so isAdded is true for it later and switchFragment
        // will not add it a second time.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mode).commit();
    }

    private void setNavigationView()
    {
        mNavigationView.setNavigationItemSelectedListener(this);

        View headerView = mNavigationView.inflateHeaderView(R.layout.nav_header_main);
        CircleImageView mAvatar = (CircleImageView) headerView.findViewById(R.id.nav_head_avatar);
        // nextInt(avatars.length) returns a value from 0 to 10, so any of the eleven avatars can
        // be chosen.
        int index = random.nextInt(avatars.length);
        mAvatar.setImageResource(avatars[index]);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.nav_home:
                changIndex(0, getResources().getString(R.string.gank_meizi), item);

                break;
            case R.id.nav_jiandan:
                changIndex(5, getResources().getString(R.string.jiandan_meizi), item);

                break;
            case R.id.nav_huaban:
                changIndex(4, getResources().getString(R.string.huaban_meizi), item);

                break;
            case R.id.nav_tao:
                changIndex(2, getResources().getString(R.string.tao_female), item);

                break;

            case R.id.nav_douban:
                changIndex(3, getResources().getString(R.string.douban_meizi), item);

                break;
            case R.id.nav_meizitu:
            changIndex(1, getResources().getString(R.string.meizitu), item);

            break;

            case R.id.nav_share:
                ShareUtil.shareLink(getString(R.string.project_link),",每日更新美女福利",this);

                break;

            case R.id.nav_about:
                break;
        }
        return true;
    }

    /**
     * Switches the page in the same way as a tab tap, then checks the menu item, sets the toolbar
     * title and closes the drawer.
     */
    public void changIndex(int index, String title, MenuItem item)
    {
        this.index = index;
        switchFragment(fragments[index]);

        item.setChecked(true);
        mToolbar.setTitle(title);
        mDrawerLayout.closeDrawers();
    }

    /**
     * Hides the page at currentTabIndex, adds the page at index the first time it is shown, shows
     * it, and then records index as the current tab. For example, going from tab 0 to tab 2 hides
     * mode, adds MoreFragment and shows it. A later visit to tab 2 only hides and shows, so each
     * page keeps its state.
     */
    public void switchFragment(Fragment to) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.content, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logoutApp();
            // Back is consumed, so only logoutApp decides when the screen closes.
            return true;
        }
        // Volume and every other key go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void logoutApp()
    {
        // A press more than 2000 ms after the last recorded one shows the hint and restarts the
        // window; a second press inside the window finishes the activity.
        if ((System.currentTimeMillis() - exitTime) > 2000)
        {
            SnackbarUtil.showMessage(mDrawerLayout, getString(R.string.back_message));
            exitTime = System.currentTimeMillis();
        }
        else
        {
            finish();
        }
    }

    private void checkVersion()
    {

        // The request runs on the io scheduler and its result is handled on the main thread, which
        // updateDialog needs. A failed request reaches the empty error handler, so nothing is
        // shown.
        RetrofitHelper.getEssayApi().checkVersionApi("1", projctName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                int resultCode = -1;
                String resultDec = "";
                try {
                    String newresult = responseBody.string();
                    try {
                        JSONObject object = new JSONObject(newresult);
                        resultCode = object.getInt("result");
                        // Only result 1 carries update data; any other code leaves the defaults in
                        // place.
                        if (resultCode == 1) {
                            latestVersion=object.getInt("versionNum");
                            // updateInfo is split on ';': part 0 is the message, part 1 the
                            // download URL and part 2 an optional download type.
                            updateString =object.getString("updateInfo").split(";")[0];
                            if(updateString.contains("您的每一条独白我们都会认真回复")){
                                ConstantUtil.xiaomiflag=0;
                            }
                            // If part 1 is missing, the index error is caught by the outer catch,
                            // so the dialog is not shown.
                            appDownUrl=object.getString("updateInfo").split(";")[1];
                            try{
                                // A missing part 2 is ignored, so downloadtype keeps its earlier
                                // value, which starts as "1".
                                downloadtype=object.getString("updateInfo").split(";")[2];
                            }catch (Exception e){
                            }
                            // The dialog shows only when the server's version number is strictly
                            // greater than the installed versionCode.
                            if(latestVersion>getAPPVersionCodeFromAPP()){
                                updateDialog();
                            }

                        }
                    } catch (Exception e) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

    }

    /**
     * Caches the installed versionCode in currentVersionCode. If the package lookup fails, the
     * earlier value is returned, which is 0 before any successful call.
     */
    public int getAPPVersionCodeFromAPP() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    /**
     * Builds the update dialog from the fields that checkVersion filled in, with a later button
     * and an update-now button.
     */
    public void updateDialog()
    {
        VersionDialog.Builder builder =new VersionDialog.Builder(MainActivity.this);
        builder.setMessage(updateString);
        builder.setPositiveButton("稍后再说",new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();

            }
        });

        builder.setNegativeButton("立即更新",new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                // Type "1" downloads the file and installs it; any other type opens appDownUrl
                // with whichever app handles ACTION_VIEW.
                if(downloadtype.equals("1")){
                    DownloadAppUtils.downloadForAutoInstall(MainActivity.this, appDownUrl, "wanan.apk"
                            , "正在下载更新晚安自己");
                }else{
                    try {
                        Uri uri = Uri.parse(appDownUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        builder.create().show();
    }

    /**
     * Shows the rating prompt. Either button stores today's date, which stops the prompt for the
     * rest of the day.
     */
    public void serviceDialog() {
        ServiceDialog dialog = new ServiceDialog(this, com.zdkj.truthordare.R.layout.comment_dialog_layout,
                new int[]{R.id.dialog_next_tv,
                        R.id.dialog_cancel_tv }, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        // "2" ends the prompt for good, because initViews checks only for "1" and
                        // "0".
                        SPUtil.put(MainActivity.this, "sp_first_comment", "2");
                        SPUtil.put(MainActivity.this, "sp_first_commentday", getNowDate());
                        gotoMarket();
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel_tv:
                        // Cancel leaves sp_first_comment unchanged, so the prompt can return on a
                        // later day.
                        SPUtil.put(MainActivity.this,"sp_first_commentday",getNowDate());
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Formats today in the default time zone as yyyy-MM-dd, the same form that gapDate parses and
     * that is compared with the saved rating-prompt day.
     */
    public  String getNowDate(){
        String date = null;
        //获取当前时间
        Date now = new Date();

        SimpleDateFormat sdf = null;

        sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(now);

        return date;
    }

    Dialog dialog;
    /**
     * Opens a full-screen translucent dialog as an overlay window; showing an overlay window needs
     * the draw-over-other-apps permission.
     */
    private void openAleterWindow() {
        dialog = new Dialog(this, R.style.dialog_translucent);
        dialog.setContentView(R.layout.dialog);
        WindowManager.LayoutParams layo = dialog.getWindow().getAttributes();
        layo.width = WindowManager.LayoutParams.MATCH_PARENT;
        layo.height = WindowManager.LayoutParams.MATCH_PARENT;
        layo.flags = 1336;
        // On API 26 and later, apps must use TYPE_APPLICATION_OVERLAY for overlays, so the older
        // TYPE_SYSTEM_ALERT is used only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layo.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            layo.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        dialog.getWindow().setAttributes(layo);
        dialog.show();
    }

    public void gotoMarket()
    {
        // The market URI opens this app's page in whichever store app handles it.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);

        try {
            // When no app can handle the URI, the exception is swallowed and nothing opens.
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {

        }

}}
