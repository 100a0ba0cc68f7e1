package com.nj.childhospital.ui.person;

import com.nj.childhospital.ui.CHBaseActivity;

public class PersonCenterActivity extends CHBaseActivity {
}
