package com.nj.childhospital.ui.card;

import com.nj.childhospital.ui.CHBaseActivity;

public class JZCardInfoActivity extends CHBaseActivity {
}
