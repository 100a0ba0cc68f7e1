package com.nj.childhospital.ui.hospitalized;

public enum PaymentState {
    OrderRegister
}
