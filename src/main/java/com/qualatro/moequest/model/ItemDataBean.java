package com.qualatro.moequest.model;

/**
 * One cell of the bubble grid: its title and a second line.
 */
public class ItemDataBean {

    private String title;
    private String second;

    public ItemDataBean(String title, String second) {
        this.title = title;
        this.second = second;
    }
}
