/*
 * Shows the current called number and its update time for one department or one doctor, chosen by
 * the dept or doc parcelable extra. The extras fill the header cells, and netData builds a query
 * from whichever extra was given. The query runs once on open and again each time the refresh area
 * is tapped.
 */
package com.nj.childhospital.ui.actual;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetoutQueuelNowBean;
import com.nj.childhospital.bean.GetoutQueuelNowParam;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

public class ActualRegisterActivtiy extends CHBaseActivity {

    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    TextView txt_time;
    TextView txt_outnum;

    HosDept hosDept;
    HosDoctor hosDoctor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_actual_register);

        setTitles("实时叫号");
        setRightHome();

        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        txt_time = findView(R.id.txt_time);
        txt_outnum = findView(R.id.txt_outnum);

        findView(R.id.layout_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netData();
            }
        });
        // With a department only, the third cell is hidden because there is no doctor to show.
        hosDept = getIntent().getParcelableExtra("dept");
        if (hosDept != null) {
            v_cell1.setValue(hosDept.HOS_NAME);
            v_cell2.setValue(hosDept.DEPT_NAME);
            v_cell3.setVisibility(View.GONE);
        }
        // Read after the department so that, when both extras are present, the doctor's values
        // overwrite the cells and the third cell is shown again.
        hosDoctor = getIntent().getParcelableExtra("doc");
        if (hosDoctor != null) {
            v_cell1.setValue(hosDoctor.HOS_NAME);
            v_cell2.setValue(hosDoctor.DEPT_NAME);
            v_cell3.setValue(hosDoctor.DOC_NAME);
            v_cell3.setVisibility(View.VISIBLE);
        }

        netData();
    }

    private void netData() {
        // Stays null when neither extra was sent, in which case no request is made.
        GetoutQueuelNowParam param = null;
        if (hosDept != null) {
            param = GetoutQueuelNowParam.build(getBaseContext(), "诊间就诊", hosDept.HOS_ID, hosDept.DEPT_CODE, "");
        }
        if (hosDoctor != null) {
            // A doctor takes precedence over a department and adds the doctor number, which the
            // department query leaves as an empty string.
            param = GetoutQueuelNowParam.build(getBaseContext(), "诊间就诊", hosDoctor.HOS_ID, hosDoctor.DEPT_CODE, hosDoctor.DOC_NO);
        }
        if (param != null) {
            XMLRequest xmlRequest = new XMLRequest
                    .Builder<GetoutQueuelNowBean>()
                    .param(param)
                    .clazz(GetoutQueuelNowBean.class)
                    .callback(new UICallBack<GetoutQueuelNowBean>(this) {
                        @Override
                        public void uiSucess(GetoutQueuelNowBean response) {
                            txt_time.setText(String.format("更新时间：%s", response.root.body.DEADLINE));
                            // Only the time and current number change on a refresh; the header
                            // cells keep the values set from the extras.
                            txt_outnum.setText(response.root.body.QUENUN_NOW);
                        }
                    }).build();
            addRequest(xmlRequest);
        }
    }
}
