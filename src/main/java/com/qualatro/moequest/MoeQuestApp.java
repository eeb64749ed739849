/*
 * Application entry point that stores the global context and installs the default Realm
 * configuration. Only when the first-open flag is no longer "0" does it start the ad manager and
 * Umeng analytics, with the analytics channel picked from the device brand. The constants hold the
 * app and ad-slot identifiers.
 */
package com.qualatro.moequest;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.SystemUtil;
import com.umeng.commonsdk.UMConfigure;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class MoeQuestApp extends Application {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    public static Context mAppContext;
    public static final String MY_APP_ID = "1002";
    public static final String TOUTIAO_APP_ID = "YOUR_TOUTIAO_APP_ID";
    public static final String TOUTIAO_APP_HWKAD = "YOUR_TOUTIAO_SLOT_ID_HWKAD";
    public static final String TOUTIAO_APP_HWJAD = "YOUR_TOUTIAO_SLOT_ID_JAD";
    public static final String TOUTIAO_APP_HWCAD1 = "YOUR_TOUTIAO_SLOT_ID_HWCAD1";
    public static final String TOUTIAO_APP_HWCAD2 = "YOUR_TOUTIAO_SLOT_ID_HWCAD2";
    public static final String TOUTIAO_APP_QITAKAD = "YOUR_TOUTIAO_SLOT_ID_QITAKAD";
    public static final String TOUTIAO_APP_BANNERAD90 = "YOUR_TOUTIAO_SLOT_ID_BANNERAD90";
    public static final String TOUTIAO_APP_JAD1 = "YOUR_TOUTIAO_SLOT_ID_JAD";

    /**
     * 系统相关初始化任务在这里执行
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that code run during the rest of startup can already reach the context.
        mAppContext = this;

        //初始化Realm，配置数据库升级
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(6)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                    }
                })
                .build();
        // Schema version 6 with deleteRealmIfMigrationNeeded lets Realm delete the local database
        // on a schema change, and the migrate callback does nothing. This must be installed before
        // any default Realm instance is opened.
        Realm.setDefaultConfiguration(config);

        //判断用户是不是首次加载应用
        String status = (String) SPUtil.get(this, "sp_first_open", "0");
        // A missing flag reads as "0", so on a first launch this method initializes neither ads
        // nor analytics. The cast assumes the stored value is a String.
        if (status.equals("0")) {
            return;
        }else {
            // The ad manager starts before analytics; the brand checks below only choose the Umeng
            // channel string.
            TTAdManagerHolder.init(this);
            // Build.BRAND is compared exactly and case-sensitively against the SystemUtil
            // constants. A brand matching none of them falls through to the "hw" channel.
            if (Build.BRAND.equals(SystemUtil.PHONE_VIVO)){
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "vi",
                        UMConfigure.DEVICE_TYPE_PHONE, null);
            }else if (Build.BRAND.equals(SystemUtil.PHONE_OPPO)){
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "oppo",
                        UMConfigure.DEVICE_TYPE_PHONE, null);
            }else if (Build.BRAND.equals(SystemUtil.PHONE_XIAOMI)){
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "xm",
                        UMConfigure.DEVICE_TYPE_PHONE, null);
            }else if (Build.BRAND.equals(SystemUtil.PHONE_MEIZU)){
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "mz",
                        UMConfigure.DEVICE_TYPE_PHONE, null);
            }else {
                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "hw",
                        UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        }
    }

    /**
     * 提供全局Context方法使用
     */
    public static Context getContext() {
        return mAppContext;
    }
}
