/*
 * Stand-in for the R class of Umeng's umzid library (not served): its string app_name, which the
 * app uses only as a key for View.setTag, is the app's own app_name resource id.
 */
package com.umeng.umzid;

public final class R {

    public static final class string {
        public static final int app_name = com.zdkj.truthordare.R.string.app_name;
    }
}
