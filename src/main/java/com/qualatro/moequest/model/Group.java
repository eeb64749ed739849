package com.qualatro.moequest.model;

/**
 * A saved record: its title (groupid) and its list as JSON (groupname).
 */
public class Group {

    private String groupid;

    private String groupname;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
