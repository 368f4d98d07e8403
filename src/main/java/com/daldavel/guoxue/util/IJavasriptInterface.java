package com.daldavel.guoxue.util;

/**
 * Has no members, so implementing it adds no methods.
 */
public interface IJavasriptInterface{}
