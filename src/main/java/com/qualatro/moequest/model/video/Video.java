/*
 * A plain holder filled by PastMediaListActivity from the server's JSON. The title, cover, audio
 * url and text have getters, while the time and id can only be set.
 */
package com.qualatro.moequest.model.video;

/**
 * One audio item of the server's list (type "9"): title, cover, audio url, time, text and id.
 */
public class Video {

    private String videoTitle;
    /**
     * Holds a full address: PastMediaListActivity adds the base URL to relative paths before
     * setting this.
     */
    private String videoImageUrl;
    /**
     * PastMediaListActivity passes this to MediaPlayActivity as the mediaurl extra.
     */
    private String videoUrl;
    private String videoTime;
    private String videoContent;
    private String videoId;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
