/*
 * Declares no fields, so JSON decoded into it keeps no values.
 */
package com.daldavel.guoxue.api.dto;

public class BlankDto {
}
