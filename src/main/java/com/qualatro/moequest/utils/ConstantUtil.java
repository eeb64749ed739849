package com.qualatro.moequest.utils;

/**
 * App-wide switches set from server replies.
 */
public class ConstantUtil {

    /**
     * 1 until the version check's message clears it.
     */
    public static int xiaomiflag = 1;
}
