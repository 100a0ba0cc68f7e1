package com.nj.childhospital.ui.order;

import com.nj.childhospital.ui.CHBaseActivity;

public class PatYLCardListActivity extends CHBaseActivity {
}
