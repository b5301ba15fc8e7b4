package com.jalvivel.cs.model.entity;

/**
 * A question as the send page fills it: type and subType count from 1, as the array names do.
 */
public class QuestionData {
    public String serverID;
    public String sort;
    public int type;
    public int subType;
    public String title;
    public String content;
    public String roleID;
    public String roleName;
}
