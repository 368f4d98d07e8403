/*
 * Fastjson bean for one activity's detail. Two fields are renamed with JSONField; the rest match
 * JSON keys by property name.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * An activity with its sign-up state and participants. Times are "yyyy-MM-dd HH:mm:ss".
 * Image and content use the activity keys of the home sample.
 */
public class ActDetailDto {
    /**
     * An int here, while ActDto keeps its id as text.
     */
    private int id ;
    private String title ;
    /**
     * Filled from app_img_path and app_content, not from keys named img and content.
     */
    @JSONField(name = "app_img_path")
    private String img ;
    @JSONField(name = "app_content")
    private String content ;
    private String address ;
    /**
     * Start and end times are kept as raw text, so ordering or comparing them needs parsing with
     * the format given above.
     */
    private String startTime ;
    private String endTime ;
    /** "1" 表示已报名 */
    private String isSignUp ;
    /**
     * Null when the key is absent, not an empty list.
     */
    private List<ParticipantDto> participants ;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getIsSignUp() {
        return isSignUp;
    }
    public void setIsSignUp(String isSignUp) {
        this.isSignUp = isSignUp;
    }
    public List<ParticipantDto> getParticipants() {
        return participants;
    }
    public void setParticipants(List<ParticipantDto> participants) {
        this.participants = participants;
    }
}
