/*
 * Bean holding one participant's portrait URL.
 */
package com.daldavel.guoxue.api.dto;

/**
 * One person signed up for an activity.
 */
public class ParticipantDto {
    private String portraitUrl ;

    public String getPortraitUrl() {
        return portraitUrl;
    }
    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
