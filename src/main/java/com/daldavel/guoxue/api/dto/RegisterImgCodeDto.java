/*
 * Bean holding only the captcha text.
 */
package com.daldavel.guoxue.api.dto;

/**
 * The captcha word; the picture is drawn on the client.
 */
public class RegisterImgCodeDto {
    private String image ;

    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
}
