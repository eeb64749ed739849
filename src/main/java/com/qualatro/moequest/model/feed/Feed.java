/*
 * A plain holder whose fields are set one at a time through setters. The counts praiseNum and
 * commentNum, and the isPraise flag, are stored as strings, so any caller that needs a number has
 * to parse them and handle empty or null values.
 */
package com.qualatro.moequest.model.feed;

/**
 * A feed post or a comment under one: its author, text, picture, time, likes and comments.
 */
public class Feed {

    private String feedId;
    private String userId;
    /**
     * userName is public and has a setter but no getter, so code that reads it uses the field
     * directly.
     */
    public String userName;
    private String headimage;
    private String content;
    private String imageContent;
    private String createTime;
    /**
     * Stored as text; Integer.parseInt on this value throws if it is null, empty or not a number.
     */
    private String praiseNum;
    private String comment;
    private String commentNum;
    /**
     * A string flag; this class does not define which values it can take.
     */
    private String isPraise;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }
}
