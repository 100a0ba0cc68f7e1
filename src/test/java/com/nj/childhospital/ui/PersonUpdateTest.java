/*
 * Follows whole user flows: login, the person centre with log-out, library mode, and the app
 * update check with its two download paths. Each flow starts activities with Robolectric and
 * follows the intents they start. click fills up to two edit cells, clicks a view and settles.
 * When a class is given, click also asserts the next started activity and starts it with that
 * intent. The RxJava IO scheduler is made immediate before each test, and the hooks and
 * HLog.ISLIBRARY are restored after, so nothing carries over to other tests.
 */
package com.nj.childhospital.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.autoupdate.AppInnerDownLoder;
import com.nj.childhospital.common.HLog;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.person.LoginActivity;
import com.nj.childhospital.ui.person.PersonCenterActivity;
import com.nj.childhospital.ui.person.UpdatePersonActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PersonUpdateTest extends AppTestBase {

    /** The update check asks the server on the calling thread. */
    @Before
    public void checkInline() {
        // Every request for the IO scheduler gets Schedulers.immediate, so work subscribed on IO
        // runs synchronously and settle sees its result.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // ISLIBRARY is a static flag, so it must be reset here or library mode would leak into
        // later tests.
        RxJavaHooks.reset();
        HLog.ISLIBRARY = false;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * values[0] goes to v_cell1 and every later value to v_cell2, so two values fill both cells.
     */
    private <T extends Activity> T click(Activity activity, int id, Class<T> cls, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((CellLeftRightEdit) activity.findViewById(i == 0 ? R.id.v_cell1 : R.id.v_cell2)).setValue(values[i]);
        }
        activity.findViewById(id).performClick();
        settle();
        if (cls == null) {
            return null;
        }
        // getNextStartedActivity removes the intent it returns, so each click sees only the
        // activity started by that click or later.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    @Test
    public void loginRefusesThenMainShowsUser() {
        LoginActivity login = click(start(CHMainActivity.class, null), R.id.v_login, LoginActivity.class);
        // An empty password is refused on the screen itself, "bad" is refused after the request,
        // and only the right password returns to CHMainActivity showing the user.
        click(login, R.id.btn_ok, null, "13800000001", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_ok, null, "13800000001", "bad");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        CHMainActivity main = click(login, R.id.btn_ok, CHMainActivity.class, "13800000001", "123456");
        assertEquals("陈静", main.txtName.getText().toString());
    }

    @Test
    public void personCentreLogsOut() {
        login();
        PersonCenterActivity centre = click(start(CHMainActivity.class, null), R.id.v_haslogin, PersonCenterActivity.class);
        // Logging out from the centre restarts the main screen on switcher child 0 and clears the
        // login flag.
        assertEquals(0, click(centre, R.id.btn_ok, CHMainActivity.class).viewSwitcher.getDisplayedChild());
        assertFalse(HPrefenceHelp.userHasLogin(centre));
    }

    @Test
    public void libraryModeSyncsHostUserAndEditsIt() {
        // In library mode the userid extra drives the login: an empty id stays logged out, a
        // non-empty id with a name logs that user in, and a later empty id logs out again, so the
        // grid asks for login.
        HLog.ISLIBRARY = true;
        assertEquals(0, start(CHMainActivity.class, new Intent().putExtra("userid", "")).viewSwitcher.getDisplayedChild());
        CHMainActivity main = start(CHMainActivity.class, new Intent().putExtra("userid", "h42").putExtra("name", "王芳"));
        assertEquals("王芳", main.txtName.getText().toString());
        UpdatePersonActivity edit = click(main, R.id.v_haslogin, UpdatePersonActivity.class);
        click(edit, R.id.btn_ok, null, "王芳", "13900000043");
        assertEquals("13900000043", HPrefenceHelp.getUserData(edit).MOBILE_NO);
        start(CHMainActivity.class, new Intent().putExtra("userid", "")).gridview.performItemClick(null, 0, 0);
        assertEquals("请先点击登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionDownloadsThenInstalls() {
        start(CHMainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        // The first start shows no dialog; after serverVersion changes on the server, the next
        // start shows the update dialog.
        server.state.getAsJsonObject("app").addProperty("serverVersion", "7");
        CHMainActivity main = start(CHMainActivity.class, null);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // The downloads provider package is registered before the positive button is clicked; the
        // DownloadManager request checked below is expected only with it present.
        shadowOf(main.getPackageManager()).installPackage(downloads);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The app keeps the download id in default preferences under the EXTRA_DOWNLOAD_ID key; -1
        // means it was never saved.
        long id = PreferenceManager.getDefaultSharedPreferences(main).getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager.Request request = shadowOf(main.getSystemService(DownloadManager.class)).getRequest(id);
        assertEquals("http://127.0.0.1:" + server.port + "/download/childhospital.apk", shadowOf(request).getUri().toString());
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        main.sendBroadcast(done);
        settle();
        // The first completion broadcast, with the request still at its default status, gives the
        // failure toast; after setStatus SUCCESSFUL the same broadcast starts the installer, which
        // is recognised by the APK MIME type.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(done);
        settle();
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void unreadableAnswerShowsNothing() {
        server.state.getAsJsonObject("app").addProperty("serverVersion", "7");
        // With a newer serverVersion but a changed key on the server, the answer cannot be read
        // and no dialog appears.
        server.state.getAsJsonObject("app").addProperty("key", "another-key-0000");
        start(CHMainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void innerDownloadStartsInstaller() {
        CHMainActivity main = start(CHMainActivity.class, null);
        // This path fetches the APK directly from the server; peek leaves the intent queued until
        // it appears, then get takes it off for the MIME check.
        AppInnerDownLoder.downLoadApk(main, "http://127.0.0.1:" + server.port + "/download/childhospital.apk", "app");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }
}
