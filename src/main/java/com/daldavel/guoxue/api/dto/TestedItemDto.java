/*
 * Holds the id and display text of one test option, with no behaviour beyond its accessors.
 */
package com.daldavel.guoxue.api.dto;

/**
 * One option of a habit test.
 */
public class TestedItemDto {
    private String id ;
    private String content ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
