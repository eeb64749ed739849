package com.qualatro.moequest.model.meizitu;

/**
 * One picture item: a tile of the home grids (image resource in groupid, title, link) or an entry
 * of the server's lists (id, text as title, time, type, image address).
 */
public class MeiziTu {

    private int groupid;
    private String title;
    private String url;
    private String id;
    private String collectflag;
    private String time;
    private String type;
    private String imageurl;

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCollectflag(String collectflag) {
        this.collectflag = collectflag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
