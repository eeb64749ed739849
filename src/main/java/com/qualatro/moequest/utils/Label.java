package com.qualatro.moequest.utils;

/**
 * One card: its place in the list it came from and its text.
 */
public class Label {

    private int location;

    private String value;

    public Label(int location, String value) {
        this.location = location;
        this.value = value;
    }

    public int getLocation() {
        return location;
    }

    public String getValue() {
        return value;
    }
}
