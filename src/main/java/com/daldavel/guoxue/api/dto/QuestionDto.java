/*
 * Serializable question bean. Fastjson maps category to the key "type"; every other key matches
 * its property name.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A question. category is sent and listed as type; acceptAnswerId "0" means none accepted;
 * imgPath is a single image URL.
 */
public class QuestionDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id ;
    /**
     * Text like the ids, so "0" is matched as a string, not as the number zero.
     */
    private String acceptAnswerId ;
    /**
     * Read from and written to "type", so outgoing JSON also carries the key "type".
     */
    @JSONField(name = "type")
    private String category ;
    private String content ;
    private String createTime ;
    private String createrId ;
    private String createrName ;
    private String imgPath ;
    private String portrait ;
    /**
     * The reply count is text and must be parsed before any arithmetic.
     */
    private String replyNum ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getAcceptAnswerId() {
        return acceptAnswerId;
    }
    public void setAcceptAnswerId(String acceptAnswerId) {
        this.acceptAnswerId = acceptAnswerId;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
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
    public String getCreaterId() {
        return createrId;
    }
    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }
    public String getCreaterName() {
        return createrName;
    }
    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }
    public String getImgPath() {
        return imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
    public String getPortrait() {
        return portrait;
    }
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
    public String getReplyNum() {
        return replyNum;
    }
    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }
}
