package com.nj.childhospital.ui.guide;

import com.nj.childhospital.ui.CHBaseActivity;

public class GuideMainActivtiy extends CHBaseActivity {
}
