package com.nj.childhospital.ui.news;

import com.nj.childhospital.ui.CHBaseActivity;

public class NewsMainActivity extends CHBaseActivity {
}
