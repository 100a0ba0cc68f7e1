/*
 * Two-level schedule picker driven by the order Bundle. Without SCH_DATE it lists dates. A tapped
 * date row, which holds the order's fields plus the reply fields, reopens this screen as the new
 * order, and that screen lists periods. A tapped period, or a full date that allows waiting, goes
 * to OrderDetailAcivity. Subclasses supply the start order and filter rows through schOrder and
 * keep.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.*;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBasePullActivity;

import java.util.Map;

/** 排班日期(extras type，dept 或 doc)；带 order(某日排班)时为该日的时段。每行是一份 order */
public class SchListActivity extends CHBasePullActivity {
    OrderType type;
    /**
     * The context row for this level. It is copied into every row so that department, doctor and
     * YY_TYPE carry on to later screens.
     */
    Bundle order;
    TextListAdapter<Bundle> adapter = new TextListAdapter<Bundle>() {
        @Override
        public String text(Bundle b) {
            // Period rows show "start-end"; date rows show date, time and fee. Both end with the
            // remaining count.
            return (b.containsKey("PERIOD_START") ? b.getString("PERIOD_START") + "-" + b.getString("PERIOD_END")
                    : b.getString("SCH_DATE") + "  " + b.getString("SCH_TIME") + "  ￥" + b.getString("GH_FEE")) + "  剩余 " + b.getString("COUNT_REM");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before schOrder, which uses type to pick YY_TYPE.
        type = (OrderType) getIntent().getSerializableExtra("type");
        order = getIntent().getBundleExtra("order");
        if (order == null) {
            order = schOrder();
        }
        setContentView(R.layout.ch_order_list);
        setTitles(order.containsKey("SCH_DATE") ? "选择时段" : "选择日期");
        setRightHome();
        initpullListVeiw(adapter);
        pullListVeiwContainer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle row = (Bundle) parent.getAdapter().getItem(position);
                // full is true only when COUNT_REM is exactly "0". A missing count counts as
                // available.
                boolean period = row.containsKey("PERIOD_START"), full = "0".equals(row.getString("COUNT_REM"));
                // Waiting applies only to date rows marked CAN_WAIT "1", and never inside the
                // wait-booking flow itself.
                boolean wait = full && !period && "1".equals(row.getString("CAN_WAIT")) && type != OrderType.RegisterWait;
                if (full && !wait) {
                    Toast.makeText(getBaseContext(), "号源已满", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copied to FEE for the next screen; a period row without GH_FEE gets a null FEE.
                row.putString("FEE", row.getString("GH_FEE"));
                // A plain date row reopens this activity, and its SCH_DATE switches that screen to
                // periods.
                startActivity(new Intent(SchListActivity.this, period || wait ? OrderDetailAcivity.class : SchListActivity.class)
                        .putExtra("type", type).putExtra("order", row).putExtra("wait", wait));
            }
        });
    }

    Bundle schOrder() {
        HosDept dept = getIntent().getParcelableExtra("dept");
        HosDoctor doc = getIntent().getParcelableExtra("doc");
        // The doctor wins when both extras are present.
        Bundle b = doc != null ? put(new Bundle(), "DEPT_CODE", doc.DEPT_CODE, "DEPT_NAME", doc.DEPT_NAME, "DOC_NO", doc.DOC_NO, "DOC_NAME", doc.DOC_NAME)
                : put(new Bundle(), "DEPT_CODE", dept.DEPT_CODE, "DEPT_NAME", dept.DEPT_NAME);
        // YY_TYPE is "1" for the two advance-booking types and "0" for all others.
        return put(b, "YY_TYPE", type == OrderType.OrderDept || type == OrderType.OredeExpert ? "1" : "0");
    }

    boolean keep(Bundle row) {
        return true;
    }

    /**
     * keyValues must alternate key and value. An odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    static Bundle put(Bundle b, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    @Override
    public void netData(int pageNum) {
        String DEPT_CODE = order.getString("DEPT_CODE"), DOC_NO = order.getString("DOC_NO"), YY_TYPE = order.getString("YY_TYPE");
        // The request follows the order's contents. SCH_DATE fetches periods, and otherwise an
        // empty DOC_NO fetches the department schedule and a doctor number fetches that doctor's
        // schedule.
        Object param = order.containsKey("SCH_DATE") ? GetSchPeriodParam.build(this, DEPT_CODE, DOC_NO, order.getString("SCH_DATE"),
                order.getString("SCH_TIME"), order.getString("SCH_TYPE")) : TextUtils.isEmpty(DOC_NO) ? GetSchDeptParam.build(this, DEPT_CODE, YY_TYPE)
                : GetSchDocParam.build(this, DEPT_CODE, DOC_NO, YY_TYPE);
        // Must pick the same branch as param, or the reply casts in uiSucess fail.
        Class clazz = order.containsKey("SCH_DATE") ? GetSchPeriodBean.class : TextUtils.isEmpty(DOC_NO) ? GetSchDeptBean.class : GetSchDocBean.class;
        addRequest(new XMLRequest.Builder().param(param).clazz(clazz).callback(new PullUICallBack<BaseBean>(this) {
            @Override
            public void uiSucess(BaseBean response) {
                Object list = response instanceof GetSchPeriodBean ? ((GetSchPeriodBean) response).root.body.list
                        : response instanceof GetSchDeptBean ? ((GetSchDeptBean) response).root.body.list : ((GetSchDocBean) response).root.body.list;
                adapter.getDatas().clear();
                // Gson turns the reply list into JSON so any bean's fields can be copied
                // uniformly. A null list yields an empty array, which leaves the screen empty.
                for (JsonElement item : new Gson().toJsonTree(list == null ? new Object[0] : list).getAsJsonArray()) {
                    // Each row starts as a copy of order, so reply fields with the same key
                    // override the order's.
                    Bundle row = new Bundle(order);
                    for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                        // Every field becomes a string, so each must be a JSON primitive. Fields
                        // Gson drops as null stay absent.
                        row.putString(field.getKey(), field.getValue().getAsString());
                    }
                    // Rows are filtered before adding, so the base class keeps every row and the
                    // wait subclass keeps only one slot.
                    if (keep(row)) {
                        adapter.getDatas().add(row);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }.hide()).build());
    }
}
