/*
 * A plain holder with a getter and a setter for each field. The icon img is an int, while the
 * background imgbg is a string, so the two pictures are supplied in different forms.
 */
package com.qualatro.moequest.model.qingxu;

/**
 * One tile of the discover lists: title, icon, text, background picture, link and type.
 */
public class Homeitem {

    private String title;
    /**
     * img and type are ints and stay 0 until their setters are called.
     */
    private int img;
    private String content;
    private String imgbg;
    private String url;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgbg() {
        return imgbg;
    }

    public void setImgbg(String imgbg) {
        this.imgbg = imgbg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
