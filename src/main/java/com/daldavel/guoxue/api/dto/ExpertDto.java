/*
 * Plain bean for one expert, with keys matched by property name.
 */
package com.daldavel.guoxue.api.dto;

/**
 * An expert.
 */
public class ExpertDto {
    private String id ;
    private String name ;
    private String introduction ;
    /**
     * The portrait path is a single string.
     */
    private String portraitPath ;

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
    public String getPortraitPath() {
        return portraitPath;
    }
    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }
}
