/*
 * Plain bean with no JSON annotations, so JSON keys must match the property names as spelled,
 * including createrId and createrName.
 */
package com.daldavel.guoxue.api.dto;

/**
 * One answer to a question; imgPath is a single image URL.
 */
public class AnswerDto {
    private String id ;
    private String content ;
    /**
     * The creation time stays as the server's text, with no parsing here.
     */
    private String createTime ;
    /**
     * createrId identifies the author and createrName is the author name to display; each is
     * filled independently.
     */
    private String createrId ;
    private String createrName ;
    private String imgPath ;
    /**
     * Like imgPath, this is kept as one string.
     */
    private String portrait ;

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
}
