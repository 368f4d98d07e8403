/*
 * Serializable post bean, filled by Fastjson from both the list and the detail responses. Each
 * response fills only some fields, so a post from the list has creater null and one from the
 * detail has createrName null. Callers should read the name field that matches where the object
 * came from.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * An interaction post. The list gives createrName, the detail gives creater; counts are text.
 * category takes the stage key the posts are listed and published under.
 */
public class InteractDto implements Serializable {
    /**
     * A fixed UID keeps older serialized posts readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
    private String id ;
    private String title ;
    private String content ;
    /**
     * Read from and written to the JSON key "stage", so the key for category is "stage" in both
     * directions.
     */
    @JSONField(name = "stage")
    private String category ;
    private String createTime ;
    private String creater ;
    private String createrId ;
    /**
     * The list response fills this field; the detail response fills creater instead.
     */
    private String createrName ;
    private String portrait ;
    /**
     * The three counts are text; parse them before any arithmetic.
     */
    private String commentNum ;
    private String likeNum ;
    private String watchNum ;
    /**
     * A list of URLs, null when the key is absent.
     */
    private List<String> imgPath ;
    /** 0 未赞，1 已赞 */
    private int isLiked ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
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
    public String getCreaterName() {
        return createrName;
    }
    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }
    public String getPortrait() {
        return portrait;
    }
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
    public String getCommentNum() {
        return commentNum;
    }
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }
    public String getLikeNum() {
        return likeNum;
    }
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }
    public String getWatchNum() {
        return watchNum;
    }
    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }
    public List<String> getImgPath() {
        return imgPath;
    }
    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }
    public int getIsLiked() {
        return isLiked;
    }
    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }
}
