/*
 * Bean holding only the comment's id.
 */
package com.daldavel.guoxue.api.dto;

/**
 * A comment posted on a headline.
 */
public class HeadlineCommentDto {
    private String id ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
