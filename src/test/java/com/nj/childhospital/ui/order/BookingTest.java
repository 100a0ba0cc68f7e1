package com.nj.childhospital.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.ActualWait;
import com.nj.childhospital.bean.HosDoctor;
import com.nj.childhospital.ui.CHBasePullActivity;
import com.nj.childhospital.ui.actual.ActualMainActivity;
import com.nj.childhospital.ui.actual.ActualRegisterActivtiy;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PullListVeiwContainer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Queue, department and doctor lists, and booking. */
public class BookingTest extends AppTestBase {
    String day0 = LocalDate.now().toString(), day2 = LocalDate.now().plusDays(2).toString();

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Robolectric's setup() runs the activity through create, start, resume and becoming
        // visible, so its first requests are already sent when settle() runs.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity returns a recorded start and removes it, so each call yields a
        // different Intent.
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** Taps a row of a list screen (row 0 is the pull header). */
    <T extends CHBasePullActivity> T click(T activity, int row) {
        // The pull header takes position 0, so row 1 is the first data row; position and id are
        // both passed as row.
        activity.pullListVeiwContainer.getListView().performItemClick(null, row, row);
        settle();
        return activity;
    }

    /** P1's visit to D01 (seed: number 1 at 08:30) moved to today; another patient's number 2 at 09:30. */
    void visitsToday(String now) {
        // Moves the user's seeded visit onto today, since the queue screens are tested on today's
        // visits.
        server.array("bookings").get(0).getAsJsonObject().addProperty("SCH_DATE", day0);
        // JsonParser.parseString reads leniently, which is why unquoted keys and single-quoted
        // values are accepted. This visit belongs to P9, so it moves the queue but is not listed
        // for the user.
        server.array("bookings").add(JsonParser.parseString("{HOS_ID:9,DEPT_CODE:101,DOC_NO:D01,SCH_DATE:'" + day0
                + "',PERIOD_START:'09:30',APPT_ORDER:2,APPT_TYPE:0,PAT_ID:P9}"));
        server.state.addProperty("NOW", now);
    }

    @Test
    public void myQueueListsTodaysVisits() {
        login();
        visitsToday("09:40");
        PullListVeiwContainer pull = open(ActualMainActivity.class, null).findViewById(R.id.pullcontainer);
        ListView list = pull.getListView();
        // Position 1 is the user's visit, because the pull header sits at 0.
        ActualWait row = (ActualWait) list.getItemAtPosition(1);
        // Worked case at 09:40: the count is 2, the header plus the user's one visit (P9's is not
        // listed). The user holds number 1 while number 2 is current, because its 09:30 start has
        // passed. The deadline shows today's date with the NOW time.
        assertEquals("2 南京市儿童医院 张明 1 2 " + day0 + " 09:40",
                list.getCount() + " " + row.HOS_NAME + " " + row.DOC_NAME + " " + row.QUENUN_MY + " " + row.QUENUN_NOW + " " + row.DEADLINE);
        // Deleting the user's visit and refreshing must leave only the header. This shows that the
        // list is rebuilt from a new request.
        server.array("bookings").remove(0);
        pull.manualRefresh();
        settle();
        assertEquals(1, list.getCount());
    }

    @Test
    public void expertQueueGoesThroughDepartmentsAndDoctors() {
        login();
        ActualMainActivity main = open(ActualMainActivity.class, null);
        // The expert entry starts DepartMentsListActivity. That same class lists first the
        // departments and then, after a tap, the chosen department's doctors, so both screens are
        // reached through next.
        main.findViewById(R.id.layout_zhuanjia).performClick();
        DepartMentsListActivity depts = click(next(main, DepartMentsListActivity.class), 1);
        DepartMentsListActivity docs = click(next(depts, DepartMentsListActivity.class), 1);
        // The register screen opened from the doctor list shows the doctor's name in its third
        // cell.
        assertEquals("张明", next(docs, ActualRegisterActivtiy.class).<CellLeftRightView>findViewById(R.id.v_cell3).getValue());
    }

    @Test
    public void queueNumberFollowsVisitsAndTime() {
        login();
        visitsToday("09:00");
        // Only HOS_ID, DEPT_CODE and DOC_NO are filled; the other fields of the bean are left
        // empty.
        HosDoctor doc = new Gson().fromJson("{HOS_ID:9,DEPT_CODE:101,DOC_NO:D01}", HosDoctor.class);
        ActualRegisterActivtiy activity = open(ActualRegisterActivtiy.class, new Intent().putExtra("doc", doc));
        TextView number = activity.findViewById(R.id.txt_outnum);
        // At 09:00 only the 08:30 number has started, so 1 is current.
        assertEquals("1", number.getText().toString());
        server.state.addProperty("NOW", "09:30");
        // The refresh tap asks again with the clock at 09:30, when number 2 begins.
        activity.findViewById(R.id.layout_refresh).performClick();
        settle();
        assertEquals("2", number.getText().toString());
    }

    @Test
    public void orderMainOpensBookingTypesAndRecords() {
        login();
        OrderMainActivity activity = open(OrderMainActivity.class, null);
        String opened = "";
        // This menu list has no pull header, so position 0 is its first entry.
        for (int i = 0; i < 7; i++) {
            activity.<ListView>findViewById(R.id.listview).performItemClick(null, i, i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The short class name begins with the ten characters .ui.order., so substring(10, 20)
            // keeps the first ten letters of the class name. For example, DepartMentsListActivity
            // with type OrderDept and no yy_type gives DepartMentOrderDept0. MyOrderListActivity
            // with no type and yy_type 1 gives MyOrderLisnull1.
            opened += intent.getComponent().getShortClassName().substring(10, 20) + intent.getSerializableExtra("type") + intent.getIntExtra("yy_type", 0) + " ";
        }
        assertEquals("DepartMentOrderDept0 DepartMentOredeExpert0 DepartMentRegisterDept0 DepartMentRegisterExpert0 "
                + "MyOrderLisnull1 MyOrderLisnull0 MyOrderWainull0 ", opened);
    }

    @Test
    public void doctorScheduleOpensPeriodsOrWait() {
        login();
        // Opens the department list in expert mode and taps its first department. The doctor list
        // that this starts is then opened and tapped the same way, which leads to that doctor's
        // schedules.
        DepartMentsListActivity depts = click(open(DepartMentsListActivity.class, new Intent().putExtra("type", OrderType.OredeExpert)), 1);
        SchListActivity sch = next(click(next(depts, DepartMentsListActivity.class), 1), SchListActivity.class);
        // adapter.text renders one schedule as date, half-day, fee and remaining numbers,
        // separated by spaces.
        assertEquals(day2 + "  上午  ￥15.00  剩余 3", sch.adapter.text(sch.adapter.getItem(0)));
        // Tapping the second schedule does not open periods. It starts a screen with the wait
        // extra set to true.
        assertEquals(true, shadowOf(click(sch, 2)).getNextStartedActivity().getBooleanExtra("wait", false));
        // Tapping the first schedule opens its period list, which is another SchListActivity. A
        // tap on that list's second period starts the confirm screen, with the chosen 09:30
        // booking packed into the order Bundle.
        Bundle order = shadowOf(click(next(click(sch, 1), SchListActivity.class), 2)).getNextStartedActivity().getBundleExtra("order");
        assertEquals("张明 " + day2 + " 上午 09:30 15.00", order.getString("DOC_NAME") + " " + order.getString("SCH_DATE") + " "
                + order.getString("SCH_TIME") + " " + order.getString("PERIOD_START") + " " + order.getString("FEE"));
    }

    @Test
    public void confirmBooksWithChosenCardOnce() {
        login();
        // Adds a second card that belongs to patient P2. Choosing it therefore changes the booked
        // patient as well as the card used.
        server.array("cards").add(JsonParser.parseString("{PAT_ID:P2,YLCARD_NO:'0007654321',YLCARTD_TYPE:1}"));
        // SchListActivity.put takes alternating keys and values. This Bundle takes the place of
        // the order extra that the period list would pass.
        Bundle order = SchListActivity.put(new Bundle(), "DEPT_CODE", "101", "DOC_NO", "D01", "SCH_TYPE", "2", "SCH_DATE", day2, "SCH_TIME", "上午",
                "PERIOD_START", "08:30");
        OrderDetailAcivity detail = open(OrderDetailAcivity.class, new Intent().putExtra("type", OrderType.OredeExpert).putExtra("order", order));
        detail.view_patylcard.performClick();
        // Row 2 is the added card, one past the header and the seeded card.
        click(next(detail, PatYLCardListActivity.class), 2);
        assertEquals("0007654321", detail.view_patylcard.<TextView>findViewById(R.id.cell_value).getText() + "");
        detail.btn_ok.performClick();
        settle();
        assertEquals("您的预约序号为 2，请在15分钟内完成支付！", ((AlertDialog) ShadowDialog.getLatestDialog()).<TextView>findViewById(android.R.id.message)
                .getText() + "");
        // The stored booking belongs to P2, and the first period of the third seeded schedule has
        // dropped to 1 number left.
        assertEquals("P2 1", server.where(server.array("bookings"), "YLCARD_NO", "0007654321").get(0).get("PAT_ID").getAsString() + " "
                + server.array("schedules").get(2).getAsJsonObject().getAsJsonArray("periods").get(0).getAsJsonObject().get("COUNT_REM"));
        // A second confirm for the same patient and schedule is refused, and the refusal text
        // appears as a toast.
        detail.btn_ok.performClick();
        settle();
        assertEquals("该就诊人已预约此排班", ShadowToast.getTextOfLatestToast());
    }
}
