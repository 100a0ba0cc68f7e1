/*
 * Reuses the profile-edit screen as a read-only personal centre. The three fields are locked, and
 * the button is turned into logout through a submit override.
 */
package com.nj.childhospital.ui.person;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.ActivityHelper;

public class PersonCenterActivity extends UpdatePersonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitles("个人中心");
        // These fields are created in the parent's onCreate, so they can only be touched after
        // super.onCreate.
        vName.getEditText().setEnabled(false);
        vPhone.getEditText().setEnabled(false);
        vIdcard.getEditText().setEnabled(false);
        ((Button) findView(R.id.btn_ok)).setText("退出登录");
    }

    @Override
    void submit() {
        HPrefenceHelp.clearUserData(this);
        // Only the password is removed. The username stays in preferences after logout.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("password").apply();
        ActivityHelper.startToMain(this);
    }
}
