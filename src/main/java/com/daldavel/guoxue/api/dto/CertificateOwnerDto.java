/*
 * Serializable so an owner found by a search can be passed whole to another screen.
 */
package com.daldavel.guoxue.api.dto;

import java.io.Serializable;

/**
 * A certificate holder found by name.
 */
public class CertificateOwnerDto implements Serializable {
    /**
     * A fixed UID keeps older serialized data readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
    private String id ;
    private String name ;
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
    public String getPortraitPath() {
        return portraitPath;
    }
    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }
}
