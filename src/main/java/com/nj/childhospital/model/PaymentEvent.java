/*
 * Carries a transaction state; CHListActivity reloads its list only when the state is "2".
 */
package com.nj.childhospital.model;

public class PaymentEvent {
    /** 交易状态，"2" 为已支付 */
    public String DEAL_STATES;

    public PaymentEvent(String DEAL_STATES) {
        this.DEAL_STATES = DEAL_STATES;
    }
}
