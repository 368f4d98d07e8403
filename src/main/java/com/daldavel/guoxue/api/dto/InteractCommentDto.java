/*
 * Plain bean for one reply, with keys matched by property name.
 */
package com.daldavel.guoxue.api.dto;

/**
 * A reply to an interaction or an article comment; toUsers names whom it answers.
 */
public class InteractCommentDto {
    private String id ;
    private String content ;
    private String createTime ;
    /**
     * creater is the display name and createrId the id; each is filled separately.
     */
    private String creater ;
    private String createrId ;
    private String portrait ;
    /**
     * Kept as a single string, not a list.
     */
    private String toUsers ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreater() {
        return creater;
    }
    public void setCreater(String creater) {
        this.creater = creater;
    }
    public String getCreaterId() {
        return createrId;
    }
    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }
    public String getPortrait() {
        return portrait;
    }
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
    public String getToUsers() {
        return toUsers;
    }
    public void setToUsers(String toUsers) {
        this.toUsers = toUsers;
    }
}
