/*
 * Plain bean for one business, with keys matched by property name.
 */
package com.daldavel.guoxue.api.dto;

/**
 * A certified business.
 */
public class BusinessDto {
    private String id ;
    private String name ;
    private String introduction ;
    /**
     * A single image path string.
     */
    private String imgPath ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getIntroduction() {
        return introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public String getImgPath() {
        return imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
