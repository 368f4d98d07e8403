/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.daldavel.guoxue.util.event;

public class BookMsg {
}
