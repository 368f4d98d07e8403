/*
 * Fastjson bean for one home banner. It renames url_type and connect_id to category and detailId.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A home banner. category "0" opens an article, "1" an activity; detailId is the target id.
 */
public class AdDto {
    @JSONField(name = "id")
    private String id ;
    @JSONField(name = "app_img_path")
    private String img ;
    /**
     * Kept as text, so it is matched against "0" and "1" as strings.
     */
    @JSONField(name = "url_type")
    private String category ;
    /**
     * Which kind of record this id points to depends on category.
     */
    @JSONField(name = "connect_id")
    private String detailId ;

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
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getDetailId() {
        return detailId;
    }
    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
