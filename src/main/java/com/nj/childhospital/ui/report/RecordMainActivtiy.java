package com.nj.childhospital.ui.report;

import com.nj.childhospital.ui.CHBaseActivity;

public class RecordMainActivtiy extends CHBaseActivity {
}
