/*
 * Fastjson bean for a short activity or headline entry, where every field names its JSON key
 * explicitly.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A headline or activity summary. Keys are those of the home sample (app_img_path, app_content).
 */
public class ActDto {
    /**
     * Text here, unlike the int id of ActDetailDto.
     */
    @JSONField(name = "id")
    private String id ;
    @JSONField(name = "app_img_path")
    private String img ;
    @JSONField(name = "title")
    private String title ;
    /**
     * The summary is filled from app_content, the same key ActDetailDto reads into its content
     * field.
     */
    @JSONField(name = "app_content")
    private String summary ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
