/*
 * Lists the hospital's departments. In the expert flows it reopens itself with the chosen
 * department to list that department's doctors. The order type passed in decides where a tapped
 * row goes next, and the chosen department or doctor travels on with it.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetDeptListBean;
import com.nj.childhospital.bean.GetDeptListParam;
import com.nj.childhospital.bean.HosDept;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.actual.ActualRegisterActivtiy;

/** 当前医院的科室；专家类型时带 dept 再打开本界面，列出该科室的医生 */
public class DepartMentsListActivity extends CHBasePullActivity {
    OrderType type;
    HosDept dept;
    /**
     * Holds HosDept or HosDoctor rows, depending on whether dept is set.
     */
    TextListAdapter<Object> adapter = new TextListAdapter<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (OrderType) getIntent().getSerializableExtra("type");
        dept = getIntent().getParcelableExtra("dept");
        setContentView(R.layout.ch_order_list);
        setTitles(dept == null ? "选择科室" : dept.DEPT_NAME);
        setRightHome();
        initpullListVeiw(adapter);
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // actual marks the same-day real-time flows; expert marks the flows that need a
                // doctor chosen.
                boolean actual = type == OrderType.ActuralDept || type == OrderType.ActuralExpert;
                boolean expert = type == OrderType.OredeExpert || type == OrderType.RegisterExpert || type == OrderType.ActuralExpert;
                // For example, RegisterExpert without dept reopens this screen with the
                // department. Tapping a doctor there sends it as "doc" to SchListActivity.
                // ActuralDept goes straight to ActualRegisterActivtiy with "dept".
                startActivity(new Intent(DepartMentsListActivity.this, expert && dept == null ? DepartMentsListActivity.class
                        : actual ? ActualRegisterActivtiy.class : SchListActivity.class)
                        .putExtra("type", type).putExtra(item instanceof HosDoctor ? "doc" : "dept", (Parcelable) item));
            }
        });
    }

    @Override
    public void netData(int pageNum) {
        // An empty code requests the department list. A department code requests that department,
        // whose docs list is shown instead.
        addRequest(new XMLRequest.Builder<GetDeptListBean>().param(GetDeptListParam.build(this, dept == null ? "" : dept.DEPT_CODE))
                .clazz(GetDeptListBean.class).callback(new PullUICallBack<GetDeptListBean>(this) {
                    @Override
                    public void uiSucess(GetDeptListBean response) {
                        // Clearing first makes a refresh replace the rows instead of appending to
                        // them.
                        adapter.getDatas().clear();
                        adapter.getDatas().addAll(dept == null ? response.root.body.list : response.root.body.docs);
                        adapter.notifyDataSetChanged();
                    }
                }.hide()).build());
    }
}
