/*
 * Logs in with a username and password. On success it stores the returned user data and the typed
 * credentials in the default shared preferences, then returns to the main screen.
 */
package com.nj.childhospital.ui.person;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.ActivityHelper;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;

public class LoginActivity extends CHBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_person_login);
        setTitles("登录");
        // Both cells trim their values, so input made only of spaces counts as empty.
        final CellLeftRightEdit vName = findView(R.id.v_cell1), vPassword = findView(R.id.v_cell2);
        // Only the password cell is masked; the name cell keeps its layout input type.
        vPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findView(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as finals so the success callback stores exactly what was sent, even if
                // the fields change meanwhile.
                final String username = vName.getValue(), password = vPassword.getValue();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                addRequest(new XMLRequest.Builder<GetreistermynjBean>()
                        .param(GetReisterappParam.build(username, password))
                        .clazz(GetreistermynjBean.class)
                        .callback(new UICallBack<GetreistermynjBean>(LoginActivity.this) {
                            @Override
                            public void uiSucess(GetreistermynjBean response) {
                                HPrefenceHelp.saveUserData(getBaseContext(), response);
                                // Saved only after a successful reply, so failed attempts leave
                                // stored credentials unchanged.
                                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                                        .putString("username", username).putString("password", password).apply();
                                ActivityHelper.startToMain(LoginActivity.this);
                            }
                        }).build());
            }
        });
    }
}
