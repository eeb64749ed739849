package com.qualatro.moequest.utils;

/**
 * Phone brands as Build.BRAND reports them; MoeQuestApp picks the analytics channel by them.
 */
public class SystemUtil {

    public static final String PHONE_VIVO = "vivo";
    public static final String PHONE_OPPO = "OPPO";
    public static final String PHONE_XIAOMI = "Xiaomi";
    public static final String PHONE_MEIZU = "Meizu";
}
