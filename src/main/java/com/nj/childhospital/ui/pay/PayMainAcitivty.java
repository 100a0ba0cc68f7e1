package com.nj.childhospital.ui.pay;

import com.nj.childhospital.ui.CHBaseActivity;

public class PayMainAcitivty extends CHBaseActivity {
}
