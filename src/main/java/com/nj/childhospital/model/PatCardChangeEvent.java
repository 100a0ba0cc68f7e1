/*
 * An empty marker event, posted on EventBus together with JZCardChangeEvent after a bind or
 * unbind.
 */
package com.nj.childhospital.model;

public class PatCardChangeEvent {
}
