/*
 * Tests the service screens against server data: booking payment, guide and news lists, report
 * results, bill payment and deposit prepayment. The list screens are CHListActivity, and click
 * adds 1 to the row because the container's header holds position 0. pay starts PaymentActivity
 * with the given intent and clicks pay, first telling PayPlugin to succeed if paid is true. It
 * then settles and returns APPT_TYPE of the server's first booking.
 */
package com.nj.childhospital.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.plugin.PayPlugin;
import com.nj.childhospital.ui.guide.GuideMainActivtiy;
import com.nj.childhospital.ui.hospitalized.*;
import com.nj.childhospital.ui.news.NewsMainActivity;
import com.nj.childhospital.ui.order.MyOrderInfoActivity;
import com.nj.childhospital.ui.pay.PayMainAcitivty;
import com.nj.childhospital.ui.report.RecordMainActivtiy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTestBase {

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    private void pickP1() {
        login();
        // Makes P1 the current patient so the screens that need one ask the server for P1's data.
        HPrefenceHelp.saveCurPatId(RuntimeEnvironment.getApplication(), "P1");
    }

    private Intent click(CHListActivity a, int row) {
        // Row 0 becomes list position 1, skipping the header; the started intent is returned for
        // the caller to follow.
        a.pullListVeiwContainer.getListView().performItemClick(null, row + 1, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    private String pay(Intent intent, boolean paid) {
        Activity a = start(PaymentActivity.class, intent);
        if (paid) {
            // payNext must come before the click; without it the payment does not complete.
            PayPlugin.payNext();
        }
        a.findViewById(R.id.btn_pay).performClick();
        settle();
        return server.state.getAsJsonArray("bookings").get(0).getAsJsonObject().get("APPT_TYPE").getAsString();
    }

    @Test
    public void bookingPaidOnlyWhenPluginPays() {
        pickP1();
        // Gson parses leniently here, so the unquoted keys and values are accepted.
        MyRegister order = new Gson().fromJson("{APPT_SN:A1001,APPT_PAY:15,APPT_TYPE:0}", MyRegister.class);
        Activity a = start(MyOrderInfoActivity.class, new Intent().putExtra("order", order));
        a.findViewById(R.id.btn_pay).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The same intent is used twice: the unpaid try leaves the type at "0" and shows the
        // not-completed toast, and the paid try changes it to "1".
        assertEquals("0", pay(intent, false));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("1", pay(intent, true));
    }

    @Test
    public void guide() {
        CHListActivity a = start(GuideMainActivtiy.class, null);
        // The first guide row opens a second GuideMainActivtiy level, and that level's first row
        // opens a web address.
        a = start(GuideMainActivtiy.class, click(a, 0));
        assertEquals("http://guide.example/g2", click(a, 0).getDataString());
    }

    @Test
    public void newsAndNotices() {
        CHListActivity a = start(NewsMainActivity.class, null);
        assertEquals("http://news.example/n1", click(a, 0).getDataString());
        a.findViewById(R.id.navi_right).performClick();
        // navi_right opens NewsMainActivity again for notices, whose rows are compared through
        // datas.toString.
        assertEquals("[元旦门诊安排]", start(NewsMainActivity.class, shadowOf(a).getNextStartedActivity()).datas.toString());
    }

    @Test
    public void reportResults() {
        pickP1();
        CHListActivity a = start(RecordMainActivtiy.class, null);
        a = start(RecordMainActivtiy.class, click(a, 0));
        assertEquals("[白细胞  6.5 10^9/L  4-10, 尿蛋白  阴性   阴性, 肺炎链球菌  氨苄西林  耐药]", a.datas.toString());
    }

    @Test
    public void paidBillLeavesList() {
        pickP1();
        CHListActivity a = start(PayMainAcitivty.class, null);
        pay(click(a, 0), true);
        // The bill list started before payment must be empty once the payment has settled.
        assertEquals("[]", a.datas.toString());
    }

    @Test
    public void prepayRaisesDeposit() {
        pickP1();
        CHListActivity a = start(HosMainActivity.class, null);
        pay(click(a, 1), true);
        // After prepaying through row 1, the first inpatient entry must show the raised deposit.
        assertEquals("儿内科  12床  2026-12-08入院  预交金2500.00", a.datas.get(0).toString());
    }
}
