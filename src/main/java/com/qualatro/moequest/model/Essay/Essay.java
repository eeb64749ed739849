/*
 * A plain data holder filled through its setters. The title, content and time are also public
 * fields, so code can read or write them directly without going through the accessors.
 */
package com.qualatro.moequest.model.Essay;

/**
 * An essay or letter from the server: its id, title, content, time and whether the user collected it.
 */
public class Essay {

    private String essayId;

    public String essayTitle;

    public String essayContent;

    public String essayTime;

    /**
     * An int with no range checked here; it stays 0 until setCollectStatus is called.
     */
    private int collectStatus;

    public String getEssayId() {
        return essayId;
    }

    public void setEssayId(String essayId) {
        this.essayId = essayId;
    }

    public String getEssayTitle() {
        return essayTitle;
    }

    public void setEssayTitle(String essayTitle) {
        this.essayTitle = essayTitle;
    }

    public String getEssayContent() {
        return essayContent;
    }

    public void setEssayContent(String essayContent) {
        this.essayContent = essayContent;
    }

    public String getEssayTime() {
        return essayTime;
    }

    public void setEssayTime(String essayTime) {
        this.essayTime = essayTime;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
