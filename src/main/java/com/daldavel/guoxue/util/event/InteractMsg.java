/*
 * Declares no members, so an instance holds no state of its own.
 */
package com.daldavel.guoxue.util.event;

public class InteractMsg {
}
