/*
 * An empty marker event; CHListActivity refreshes its list each time one arrives.
 */
package com.nj.childhospital.model;

public class PatSelectChangeEvent {
}
