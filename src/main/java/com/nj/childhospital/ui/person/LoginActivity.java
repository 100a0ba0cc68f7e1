package com.nj.childhospital.ui.person;

import com.nj.childhospital.ui.CHBaseActivity;

public class LoginActivity extends CHBaseActivity {
}
