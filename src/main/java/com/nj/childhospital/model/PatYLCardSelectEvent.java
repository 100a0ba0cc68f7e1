/*
 * An event wrapping a single PatYLCard, the row type that joins a patient with one card.
 */
package com.nj.childhospital.model;

import com.nj.childhospital.bean.PatYLCard;

public class PatYLCardSelectEvent {
    public PatYLCard patYLCard;

    public PatYLCardSelectEvent(PatYLCard patYLCard) {
        this.patYLCard = patYLCard;
    }
}
