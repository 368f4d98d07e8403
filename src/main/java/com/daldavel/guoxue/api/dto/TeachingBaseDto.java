/*
 * Plain holder for one teaching base's id, name, address, detail text and image path, all kept as
 * strings; it is Serializable, so a whole instance can travel in an Intent extra or a Bundle.
 */
package com.daldavel.guoxue.api.dto;

import java.io.Serializable;

/**
 * A teaching base.
 */
public class TeachingBaseDto implements Serializable {
    /**
     * Declared so that a stored or passed instance still reads back after fields are added.
     */
    private static final long serialVersionUID = 1L;
    private String id ;
    private String name ;
    private String addr ;
    private String detail ;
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
    public String getAddr() {
        return addr;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getImgPath() {
        return imgPath;
    }
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
