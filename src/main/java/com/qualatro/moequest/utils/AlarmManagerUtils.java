/*
 * Sets an inexact repeating RTC alarm whose first trigger comes one day after registration and
 * then once a day.
 */
package com.qualatro.moequest.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A daily alarm that brings back the screen that registered it.
 */
public class AlarmManagerUtils {

    public static void register(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an intent naming the caller's class mean that registering again from
        // the same class gives the same PendingIntent, which replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, context.getClass()), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
