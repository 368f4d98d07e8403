/*
 * Checked exception with no members, so it has only the implicit no-argument constructor.
 */
package com.daldavel.guoxue.util.exception;

public class UnloginException extends Exception {
    // 未登录异常
}
