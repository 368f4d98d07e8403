/*
 * Bean holding one int state.
 */
package com.daldavel.guoxue.api.dto;

/**
 * Volunteer application state, 0 to 4.
 */
public class IsVolunteerDto {
    /**
     * Defaults to 0 when the key is absent.
     */
    private int status ;

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
