/*
 * Edits the logged-in user's name, phone and ID number. The cells are filled from stored user
 * data, and on submit the server's reply is saved back. The cell fields and submit are
 * package-visible so PersonCenterActivity can lock the cells and replace the button's action.
 */
package com.nj.childhospital.ui.person;

import android.os.Bundle;
import android.view.View;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.bean.GetreistermynjParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.UserData;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;

public class UpdatePersonActivity extends CHBaseActivity {
    CellLeftRightEdit vName, vPhone, vIdcard;
    /**
     * Never null after onCreate; an empty UserData stands in when nothing is stored.
     */
    UserData user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_person_info);
        setTitles("个人信息");
        user = HPrefenceHelp.getUserData(this);
        if (user == null) {
            user = new UserData();
        }
        vName = findView(R.id.v_cell1);
        vPhone = findView(R.id.v_cell2);
        vIdcard = findView(R.id.v_cell3);
        vName.setValue(user.PAT_NAME);
        vPhone.setValue(user.MOBILE_NO);
        vIdcard.setValue(user.SFZ_NO);
        findView(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through submit so that subclasses override only the action, not the
                // listener.
                submit();
            }
        });
    }

    void submit() {
        addRequest(new XMLRequest.Builder<GetreistermynjBean>()
                .param(GetreistermynjParam.build(user.UserId, vPhone.getValue(), "", vName.getValue(), vIdcard.getValue()))
                .clazz(GetreistermynjBean.class)
                .callback(new UICallBack<GetreistermynjBean>(this) {
                    @Override
                    public void uiSucess(GetreistermynjBean response) {
                        HPrefenceHelp.saveUserData(getBaseContext(), response);
                        finish();
                    }
                }).build());
    }
}
