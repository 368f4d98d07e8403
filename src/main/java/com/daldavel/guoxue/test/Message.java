/*
 * Carries a single text value as the event payload that EventBusActivity posts and shows.
 */
package com.daldavel.guoxue.test;

public class Message {
    public String text;
    public Message(String str)
    {
        text=str;
    }
}
