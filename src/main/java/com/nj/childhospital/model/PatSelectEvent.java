/*
 * An event carrying one selected patient position as a plain int.
 */
package com.nj.childhospital.model;

public class PatSelectEvent {
    public int position;

    public PatSelectEvent(int position) {
        this.position = position;
    }
}
