package com.nj.childhospital.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderTest extends AppTestBase {

    /** P1 chosen, as CardMainActivity with type 1 leaves it. */
    private void pickP1() {
        login();
        Context c = RuntimeEnvironment.getApplication();
        // The JSON follows the root/body/list nesting that GetregpatinfoBean expects: one patient,
        // P1, with one card.
        HPrefenceHelp.savePatCards(c, new Gson().fromJson("{root:{body:{list:[{PAT_ID:P1,PAT_NAME:陈小明,list:[{YLCARD_NO:'0001234567'}]}]}}}", GetregpatinfoBean.class));
        // Without a current patient id, the list screen shows only the select-patient hint, as
        // listByPatientAndMonth checks first.
        HPrefenceHelp.saveCurPatId(c, "P1");
    }

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    /** What a tap on appointment row `row` (0 = pull header) starts. */
    private Intent record(int row) {
        // Each call builds a new list, so the rows reflect the server state at that moment.
        MyOrderListActivity a = start(MyOrderListActivity.class, new Intent().putExtra("yy_type", 1));
        // The tap goes to the wrapped inner list, where the pull header occupies position 0.
        a.pullListVeiwContainer.getListView().getWrappedList().performItemClick(null, row, row);
        // Gives null if the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private String state(String array, String key, String id, String field) {
        // Returns the first matching object's field as text. get(0) throws if nothing matches,
        // which fails the test outright.
        return server.where(server.array(array), key, id).get(0).get(field).getAsString();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void listByPatientAndMonth() {
        login();
        MyOrderListActivity a = start(MyOrderListActivity.class, new Intent().putExtra("yy_type", 1));
        // Opened before any patient is chosen, the list shows only the select-patient hint.
        assertEquals(a.getString(R.string.ch_hint_select_patcard), ShadowToast.getTextOfLatestToast());
        pickP1();
        // Posting PatSelectEvent on the default EventBus makes the list that is already open
        // reload for the new current patient.
        EventBus.getDefault().post(new PatSelectEvent(0));
        settle();
        MyOrderListAdapter ad = a.mAdapter;
        assertEquals(3, ad.getCount());
        // Adapter items 1 and 2 are an unpaid and a paid appointment, and their header ids differ,
        // so they fall under separate headings.
        assertEquals("未支付已支付", ad.getItem(1).getAppType() + ad.getItem(2).getAppType());
        assertTrue(ad.getHeaderId(1) != ad.getHeaderId(2));
        // record(1) opens a second list, and its first row after the header is A1004.
        assertEquals("A1004", ((MyRegister) record(1).getParcelableExtra("order")).APPT_SN);
    }

    @Test
    public void cancelRefundPay() {
        pickP1();
        MyOrderInfoActivity a = start(MyOrderInfoActivity.class, record(1));
        // Cancelling A1004 sets its APPT_TYPE to 2 and returns its number to the first period of
        // schedule S4. It also flags wait entry W1 with IS_ADD 1.
        a.btn_canclefee.performClick();
        confirm();
        assertTrue(ShadowToast.showedToast("取消成功！"));
        assertEquals("2", state("bookings", "APPT_SN", "A1004", "APPT_TYPE"));
        assertEquals("1", server.where(server.array("schedules"), "SCH_ID", "S4").get(0)
                .getAsJsonArray("periods").get(0).getAsJsonObject().get("COUNT_REM").getAsString());
        assertEquals("1", state("waits", "WAIT_ID", "W1", "IS_ADD"));

        a = start(MyOrderInfoActivity.class, record(2));
        // The second row, A1001, leads to the pay screen, which receives the appointment number as
        // BIZ_SN.
        a.btn_pay.performClick();
        assertEquals("A1001", shadowOf(a).getNextStartedActivity().getStringExtra("BIZ_SN"));

        a = start(MyOrderInfoActivity.class, record(3));
        // Cancelling the third row, A1002, ends in APPT_TYPE 3 rather than 2.
        a.btn_canclefee.performClick();
        confirm();
        assertEquals("3", state("bookings", "APPT_SN", "A1002", "APPT_TYPE"));
    }

    @Test
    public void complaintEditableBeforeVisitDay() {
        pickP1();
        MyOrderInfoActivity info = start(MyOrderInfoActivity.class, record(2));
        // The info cell starts the complaint screen. Its Intent is kept so that the same screen
        // can be reopened afterwards.
        info.cell_info.performClick();
        Intent action = shadowOf(info).getNextStartedActivity();
        MyOrderInfoActionActivity a = start(MyOrderInfoActionActivity.class, action);
        a.et_cell1.setText("发热两天");
        a.btn_submit.performClick();
        settle();
        assertEquals("保存信息成功", ShadowToast.getTextOfLatestToast());
        // Reopening from the same Intent shows the saved text, so the text outlived the first
        // screen.
        assertEquals("发热两天", start(MyOrderInfoActionActivity.class, action).et_cell1.getText().toString());

        // putExtras copies only the extras of record(3) into a new Intent. For this third record
        // the screen is read-only, with submit hidden.
        a = start(MyOrderInfoActionActivity.class, new Intent().putExtras(record(3)));
        assertEquals(View.GONE, a.btn_submit.getVisibility());
    }

    @Test
    public void waitBookAndCancel() {
        pickP1();
        MyOrderWaitListActivity list = start(MyOrderWaitListActivity.class, new Intent());
        // Row 1 of the wait list, just after the header, is entry W2.
        list.pullListVeiwContainer.getListView().getWrappedList().performItemClick(null, 1, 1);
        MyOrderWaitInfoActivity a = start(MyOrderWaitInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // Booking from a wait entry starts the booking flow with that entry and type RegisterWait.
        a.btn_order.performClick();
        Intent book = shadowOf(a).getNextStartedActivity();
        assertEquals("W2", ((RegisterWait) book.getParcelableExtra("wait")).WAIT_ID);
        assertEquals(OrderType.RegisterWait, book.getSerializableExtra("type"));
        // Cancelling sets the entry's STATE to 2 and also empties the wait list that is still
        // open, without reopening it.
        a.btn_canclefee.performClick();
        settle();
        assertEquals("2", state("waits", "WAIT_ID", "W2", "STATE"));
        assertEquals(0, list.mAdapter.getCount());
    }

    @Test
    public void bookFromWaitEntryClosesIt() {
        pickP1();
        RegisterWait wait = new Gson().fromJson(server.where(server.array("waits"), "WAIT_ID", "W2").get(0), RegisterWait.class);
        SchListActivity sch = start(SCHWaitOrderAcivity.class, new Intent().putExtra("wait", wait).putExtra("type", OrderType.RegisterWait));
        // The wait's own schedule list shows exactly one schedule.
        assertEquals(1, sch.adapter.getCount());
        sch.pullListVeiwContainer.getListView().performItemClick(null, 1, 1);
        sch = start(SchListActivity.class, shadowOf(sch).getNextStartedActivity());
        sch.pullListVeiwContainer.getListView().performItemClick(null, 1, 1);
        OrderDetailAcivity detail = start(OrderDetailAcivity.class, shadowOf(sch).getNextStartedActivity());
        detail.btn_ok.performClick();
        settle();
        assertEquals("1", state("waits", "WAIT_ID", "W2", "STATE"));
    }
}
