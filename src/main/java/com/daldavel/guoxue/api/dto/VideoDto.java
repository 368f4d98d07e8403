/*
 * Holds one video's title, cover image URLs, video address and viewer count; it is Serializable,
 * so it can be handed between screens in an Intent extra.
 */
package com.daldavel.guoxue.api.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A video; imgPath lists cover URLs.
 */
public class VideoDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title ;
    /**
     * A list, because one video can carry several covers; it stays null until setImgPath is
     * called.
     */
    private List<String> imgPath ;
    private String videoPath ;
    /**
     * The count is text, so parse it before doing arithmetic.
     */
    private String watcherNum ;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public List<String> getImgPath() {
        return imgPath;
    }
    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }
    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public String getWatcherNum() {
        return watcherNum;
    }
    public void setWatcherNum(String watcherNum) {
        this.watcherNum = watcherNum;
    }
}
