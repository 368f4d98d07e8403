/*
 * Holds the newest version the server reports, with every field kept as a string.
 */
package com.daldavel.guoxue.api.dto;

/**
 * Latest app version. versionCode is numeric text; apkUrl is relative; update is the message.
 */
public class VersionDto {
    /**
     * Text, not a number: it must be parsed as an int before it is compared with
     * VersionUtil.getVersionCode, and non-numeric text makes Integer.parseInt throw.
     */
    private String versionCode ;
    private String versionName ;
    private String apkUrl ;
    private String update ;

    public String getVersionCode() {
        return versionCode;
    }
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    public String getApkUrl() {
        return apkUrl;
    }
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
    public String getUpdate() {
        return update;
    }
    public void setUpdate(String update) {
        this.update = update;
    }
}
