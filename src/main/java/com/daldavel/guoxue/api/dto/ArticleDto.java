/*
 * Serializable article bean, so a whole article can be put into an Intent extra or a Bundle. It
 * has no JSON annotations, so JSON keys match property names directly.
 */
package com.daldavel.guoxue.api.dto;

import java.io.Serializable;

/**
 * An article. The counts are text for display. imgPath is one URL or a JSON array of URLs.
 */
public class ArticleDto implements Serializable {
    /**
     * With the UID fixed, data written before a field is added still reads back, and the new field
     * takes its default value.
     */
    private static final long serialVersionUID = 1L;
    private String id ;
    private String title ;
    private String content ;
    private String category ;
    private String createTime ;
    /**
     * All three counts are text, so any arithmetic must parse them first, and a non-numeric value
     * would fail Integer.parseInt.
     */
    private String commentNum ;
    private String likeNum ;
    private String watchNum ;
    /**
     * Readers must tell the two forms apart, for example a value starting with "[" is the
     * JSON-array form.
     */
    private String imgPath ;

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
    public String getImgPath() {
        return imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
