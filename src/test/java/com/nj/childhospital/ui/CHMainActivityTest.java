/*
 * Checks the main screen: the hospital title and the picker that saves the chosen hospital id, and
 * the user name, phone and grid badge counts when logged in. It also checks the fall-back to the
 * logged-out page when the server refuses the saved password, and the grid's refusals. start
 * builds a fresh activity each time and settles its requests, so every call sees the server state
 * as it is at that moment.
 */
package com.nj.childhospital.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.order.OrderMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CHMainActivityTest extends AppTestBase {

    private CHMainActivity start() {
        CHMainActivity activity = Robolectric.buildActivity(CHMainActivity.class).setup().get();
        settle();
        return activity;
    }

    private String text(CHMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void titleShowsHospitalAndPickerSavesChoice() {
        CHMainActivity activity = start();
        assertEquals("南京市儿童医院", text(activity, R.id.navi_title));

        activity.findViewById(R.id.navi_title).performClick();
        // Picks the second popup entry; the title and the saved current hospital id must both
        // follow it.
        activity.listPopupWindow.performItemClick(1);
        assertEquals("南京市儿童医院河西院区", text(activity, R.id.navi_title));
        assertEquals("10", HPrefenceHelp.getCurHospitalID(activity));
    }

    @Test
    public void loggedInShowsUserAndBadges() {
        login();
        CHMainActivity activity = start();
        assertEquals("陈静", text(activity, R.id.txt_name));
        assertEquals("13800000001", text(activity, R.id.txt_phone));
        GridView grid = activity.findViewById(R.id.gridview);
        // Item views are built straight from the adapter with no convertView, so badge counts can
        // be read without laying out the grid.
        View first = grid.getAdapter().getView(0, null, grid);
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("2", ((TextView) first.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.txt_count)).getText().toString());
    }

    @Test
    public void refusedSyncLoginShowsLogin() {
        login();
        // With the server-side password changed, the saved credentials fail; the switcher must
        // stay on child 0 and the login flag must be cleared.
        server.state.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("PASSWORD", "changed");
        CHMainActivity activity = start();
        assertEquals(0, activity.viewSwitcher.getDisplayedChild());
        assertEquals(false, HPrefenceHelp.userHasLogin(activity));
    }

    @Test
    public void gridRefusesWithoutLoginOrService() {
        CHMainActivity activity = start();
        // Without a login, even the first grid item only shows the login prompt.
        activity.gridview.performItemClick(null, 0, 0);
        assertEquals("请先点击登录", ShadowToast.getTextOfLatestToast());

        login();
        JsonObject hospital = server.state.getAsJsonArray("hospitals").get(0).getAsJsonObject();
        // After FUN_ENABLED is changed on the first hospital, a freshly started screen refuses the
        // third item with the not-yet-available toast.
        hospital.addProperty("FUN_ENABLED", "1");
        activity = start();
        activity.gridview.performItemClick(null, 2, 2);
        assertEquals("该医院暂未开通此功能！", ShadowToast.getTextOfLatestToast());

        // With an empty hospital list, the first item is no longer refused and starts
        // OrderMainActivity.
        server.state.add("hospitals", new JsonArray());
        activity = start();
        activity.gridview.performItemClick(null, 0, 0);
        assertEquals(OrderMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
