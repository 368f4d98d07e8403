/*
 * E-book bean that is read from the server and also saved as JSON for downloads. The two public
 * cache fields carry local state beside it.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * An e-book. Also stored as JSON for downloaded books; cacheId and cacheBookPath are set
 * locally from that record and never go into the JSON.
 */
public class BookDto {
    private String title ;
    private String createTime ;
    private String ebookPath ;
    /**
     * A list of URLs here, unlike the single-string imgPath of most other beans.
     */
    private List<String> imgPath ;
    /** 本地下载记录的 id */
    @JSONField(serialize = false, deserialize = false)
    public int cacheId ;
    /** 本地文件路径 */
    @JSONField(serialize = false, deserialize = false)
    public String cacheBookPath ;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getEbookPath() {
        return ebookPath;
    }
    public void setEbookPath(String ebookPath) {
        this.ebookPath = ebookPath;
    }
    public List<String> getImgPath() {
        return imgPath;
    }
    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }
}
