/*
 * Plain bean with no annotations; keys match the three property names.
 */
package com.daldavel.guoxue.api.dto;

/**
 * One certificate of an owner: its name, number and date of issue, as shown in a detail row.
 */
public class CertificateDto {
    private String name ;
    private String number ;
    /**
     * The date is kept as the server's text and is not parsed.
     */
    private String issueDate ;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getIssueDate() {
        return issueDate;
    }
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }
}
