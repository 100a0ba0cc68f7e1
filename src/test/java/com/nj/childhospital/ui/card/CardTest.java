/*
 * Covers the patient and visit-card flows: choosing a patient through PATCardSelectView, adding,
 * editing and deleting a patient with each validation toast, and binding and unbinding a visit
 * card. It also checks the ID-number and phone rules. open starts an activity and settles, and
 * next opens whatever the given activity just started. save clicks navi_right, settles, and checks
 * for the toast when one is given.
 */
package com.nj.childhospital.ui.card;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.common.SFZ.IdcardInfoExtractor;
import com.nj.childhospital.common.SFZ.IdcardValidator;
import com.nj.childhospital.widget.PATCardSelectView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CardTest extends AppTestBase {

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    private <T extends Activity> T next(Activity from, Class<T> c) {
        return open(c, shadowOf(from).getNextStartedActivity());
    }

    private void save(Activity a, String toast) {
        a.findViewById(R.id.navi_right).performClick();
        settle();
        // showedToast searches every toast shown so far in the test, not only the latest.
        assertTrue(toast == null || ShadowToast.showedToast(toast));
    }

    @Test
    public void selectViewPicksPatient() {
        login();
        Activity host = open(Activity.class, null);
        PATCardSelectView view = new PATCardSelectView(host, null);
        // setContentView attaches the view, which registers it on the EventBus so it receives the
        // PatSelectEvent sent by the picker.
        host.setContentView(view);
        view.performClick();
        CardMainActivity main = next(host, CardMainActivity.class);
        // Choosing the entry at position 2 finishes the picker, and the attached view then shows
        // that patient's name.
        main.listView.performItemClick(null, 2, 2);
        assertTrue(main.isFinishing());
        assertEquals("陈小红", view.getValue());
    }

    @Test
    public void addEditDeletePatient() {
        login();
        CardEditActivity a = open(CardEditActivity.class, null);
        // Each save checks one rule in turn: missing name, a too-short phone, a patient who
        // already exists, and a missing gender.
        save(a, "请输入姓名");
        a.v_cell1.setValue("王小");
        a.v_cell7.setValue("320102201805120039");
        a.v_cell5.setValue("1390000000");
        save(a, "请输入正确手机号");
        a.v_cell5.setValue("13900000002");
        save(a, "该就诊人已存在");
        a.v_cell7.setValue("3201");
        a.v_cell7.setValue("320102202106150019");
        save(a, "请选择性别");
        a.v_cell7.setValue("320102202106150014");
        a.v_cell8.setValue("3201");
        // A valid ID number fills gender and birth date and shows framily_layout; the three are
        // compared as one concatenated string.
        assertEquals("男2021-06-15" + View.VISIBLE, a.v_cell2.getValue() + a.v_cell3.getValue() + a.framily_layout.getVisibility());
        save(a, "添加成功");
        a.v_cell1.setValue("欧阳小红");
        // The second save on the same screen edits the added patient, so the server then holds
        // exactly one patient with the new name.
        save(a, "保存成功");
        assertEquals(1, server.where(server.array("patients"), "PAT_NAME", "欧阳小红").size());

        CardMainActivity m = open(CardMainActivity.class, null);
        m.listView.performItemClick(null, 2, 2);
        a = next(m, CardEditActivity.class);
        a.btn_del_card.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, server.array("patients").size());
    }

    @Test
    public void bindAndUnbindVisitCard() {
        login();
        CardMainActivity main = open(CardMainActivity.class, null);
        main.listView.performItemClick(null, 1, 1);
        CardEditActivity edit = next(main, CardEditActivity.class);
        edit.v_addcard.performClick();
        JZCardAddActivity add = next(edit, JZCardAddActivity.class);
        add.sp_type.setSelection(1);
        add.v_cardno.setText("Y778899");
        save(add, null);
        assertEquals(2, edit.jzCardAdapter.getCount());
        PatYLCard c = HPrefenceHelp.getYLPatCards(main).get(1);
        // Spinner index 1 is saved as card type 2, and the new card is the second visit card in
        // preferences, with PAT_ID, card number and type compared as one string.
        assertEquals("P1Y778899/2", c.PAT_ID + c.YLCARD_NO + "/" + c.YLCARTD_TYPE);

        edit.jzcardlist.performItemClick(null, 1, 1);
        // Saving on the card info screen unbinds the card, bringing the edit list back to one.
        save(next(edit, JZCardInfoActivity.class), null);
        assertEquals(1, edit.jzCardAdapter.getCount());
    }

    @Test
    public void idAndPhoneRules() {
        IdcardValidator v = new IdcardValidator();
        // A lowercase x is accepted as the last character of an 18-digit number.
        assertTrue(v.is18Idcard("11010520150101005x"));
        assertFalse(v.is18Idcard("110105201501010050"));
        assertFalse(v.is18Idcard("32010220210229001X"));
        assertFalse(v.is18Idcard("320102209912310010"));
        assertFalse(v.is18Idcard("000102201805120034"));
        assertTrue(v.is15Idcard("320102880101002"));
        assertFalse(v.is15Idcard("320102000229002"));
        IdcardInfoExtractor e = new IdcardInfoExtractor("320102880101002");
        // The 15-digit form yields the gender and a four-digit year, joined with month and day for
        // a single comparison.
        assertEquals("女19880101", e.getGender() + e.getYear() + e.getMonth() + e.getDay());
        assertEquals(0, e.getAge("110105201501010050"));
        assertTrue(HUtils.checkPhone("19912345678"));
        assertFalse(HUtils.checkPhone("12012345678"));
        // checkPhone returns false for null instead of throwing.
        assertFalse(HUtils.checkPhone(null));
    }
}
