package com.nj.childhospital.ui.hospitalized;

import com.nj.childhospital.ui.CHBaseActivity;

public class HosMainActivity extends CHBaseActivity {
}
