/*
 * Holds the form a user fills in to apply as a volunteer. fastjson writes each field under the
 * parameter name in its JSONField annotation rather than under its Java name. Every value, age
 * included, is a string, so no number format is checked here.
 */
package com.daldavel.guoxue.api.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A volunteer application. Keys are the parameters applyVolunteer sends.
 */
public class VolunteerDto {
    @JSONField(name = "name")
    private String name ;
    @JSONField(name = "city")
    private String city ;
    /**
     * Sent as "addr"; a Java field can be renamed freely, but changing an annotation name changes
     * the request.
     */
    @JSONField(name = "addr")
    private String address ;
    @JSONField(name = "age")
    private String age ;
    /**
     * occupation is sent under the key "job".
     */
    @JSONField(name = "job")
    private String occupation ;
    @JSONField(name = "phone")
    private String phone ;
    /**
     * Sent as "micro_blog" although the field is wechat, because the JSON key is what the receiver
     * reads.
     */
    @JSONField(name = "micro_blog")
    private String wechat ;
    @JSONField(name = "email")
    private String email ;
    /**
     * The key is the upper-case "QQ"; JSON keys are case-sensitive, so "qq" would be a different
     * parameter.
     */
    @JSONField(name = "QQ")
    private String qq ;
    /**
     * volunteerTime is sent as "work_time", interest below it as "hobby" and remark as "note".
     */
    @JSONField(name = "work_time")
    private String volunteerTime ;
    @JSONField(name = "hobby")
    private String interest ;
    @JSONField(name = "note")
    private String remark ;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAge() {
        return age;
    }
    public void setAge(String age) {
        this.age = age;
    }
    public String getOccupation() {
        return occupation;
    }
    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getWechat() {
        return wechat;
    }
    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getQq() {
        return qq;
    }
    public void setQq(String qq) {
        this.qq = qq;
    }
    public String getVolunteerTime() {
        return volunteerTime;
    }
    public void setVolunteerTime(String volunteerTime) {
        this.volunteerTime = volunteerTime;
    }
    public String getInterest() {
        return interest;
    }
    public void setInterest(String interest) {
        this.interest = interest;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
