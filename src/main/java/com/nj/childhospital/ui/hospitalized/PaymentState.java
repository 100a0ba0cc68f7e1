/*
 * Payment kinds, each carrying the label shown beside the amount on the payment screen.
 */
package com.nj.childhospital.ui.hospitalized;

public enum PaymentState {
    OrderRegister("挂号费"), ClinicPay("门诊费用"), HosPrepay("住院预交金");

    public final String NAME;

    PaymentState(String NAME) {
        this.NAME = NAME;
    }
}
