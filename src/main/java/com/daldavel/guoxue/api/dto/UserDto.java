/*
 * Holds the logged-in user's profile for JSON exchange through fastjson. The annotated fields are
 * written and read under the keys named in JSONField, which differ from the Java names, while
 * unannotated fields use their property names. Flags such as gender, servant and volunteer are
 * strings, not booleans, so a check compares against "0" or "1".
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Logged-in user. Keys follow the parameters the profile updates send (realname, sex, mobile,
 * email). loginAccount and loginPwd are filled on the client and kept with the stored user.
 */
public class UserDto {
    private String id ;
    /**
     * The key equals the field name, but the annotation pins it, so renaming the field still
     * leaves the wire key as "username".
     */
    @JSONField(name = "username")
    private String username ;
    /**
     * realName travels as "realname", phoneNumber as "mobile" and mail as "email"; to change what
     * the server sees, change the annotation, not the field.
     */
    @JSONField(name = "realname")
    private String realName ;
    /** "0" 男，"1" 女 */
    @JSONField(name = "sex")
    private String gender ;
    @JSONField(name = "mobile")
    private String phoneNumber ;
    @JSONField(name = "email")
    private String mail ;
    /** 头像 URL */
    private String portrait ;
    /** "1" 表示干部 */
    private String servant ;
    /** "1" 表示志愿者 */
    private String volunteer ;
    /**
     * Has no JSONField, so fastjson uses the property names loginAccount and loginPwd when this
     * object is serialized.
     */
    private String loginAccount ;
    private String loginPwd ;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public String getMail() {
        return mail;
    }
    public void setMail(String mail) {
        this.mail = mail;
    }
    public String getPortrait() {
        return portrait;
    }
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
    public String getServant() {
        return servant;
    }
    public void setServant(String servant) {
        this.servant = servant;
    }
    public String getVolunteer() {
        return volunteer;
    }
    public void setVolunteer(String volunteer) {
        this.volunteer = volunteer;
    }
    public String getLoginAccount() {
        return loginAccount;
    }
    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
    public String getLoginPwd() {
        return loginPwd;
    }
    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
