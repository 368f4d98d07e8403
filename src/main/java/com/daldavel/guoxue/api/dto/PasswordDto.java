package com.daldavel.guoxue.api.dto;

/**
 * No fields are declared, so decoding keeps nothing from the JSON.
 */
public class PasswordDto {
}
