/*
 * Each of the four string fields has only a setter, so nothing in this class reads them back; each
 * stays null until it is set.
 */
package com.qualatro.moequest.model.user;

/**
 * The signed-in user as the login reply describes it.
 */
public class User {

    private String userid;
    private String username;
    private String headimage;
    private String persionalsign;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setPersionalsign(String persionalsign) {
        this.persionalsign = persionalsign;
    }
}
