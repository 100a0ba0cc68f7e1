/*
 * Serves as the base for Robolectric tests that run the app against a HospitalServer. Before each
 * test it starts the server, resets its state and drops the default EventBus. settle and await
 * repeatedly run the main looper so that OkHttp callbacks and posted work can finish. login writes
 * a logged-in user straight into preferences without any request.
 */
package com.nj.childhospital;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.stub.HospitalServer;
import com.squareup.okhttp.Dispatcher;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the hospital stand-in on the port of -Dhospital.url and resets it before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HospitalServer server;

    @Before
    public void startServer() throws Exception {
        // The hospital.url system property must be set, since URI.create throws on null.
        server = HospitalServer.start(URI.create(System.getProperty("hospital.url")).getPort());
        server.reset();
        // screens of earlier tests stay registered on the default bus: start each test with a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until no request is under way and nothing is left to run. */
    protected void settle() {
        Dispatcher dispatcher = OkHttps.getInstance().client.getDispatcher();
        // All three checks must hold at once: a finished call may just have posted its callback to
        // the looper, so idleness of the looper is checked as well.
        await(() -> dispatcher.getRunningCallCount() == 0 && dispatcher.getQueuedCallCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void await(Callable<Boolean> condition) {
        // The deadline is 10000 ms of wall-clock time; each pass runs queued main-looper work
        // before checking, then sleeps 10 ms so network threads can progress.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupted sleep, becomes an AssertionError
            // carrying the cause, so the test fails instead of erroring out.
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Logs in as the stand-in's seed user, as a successful log-in leaves it. */
    protected void login() {
        GetreistermynjBean bean = new GetreistermynjBean();
        bean.root = new GetreistermynjBean.ROOT();
        bean.root.body = new GetreistermynjBean.Body();
        // These ids and the saved username and password must match the server's seeded user;
        // refusedSyncLoginShowsLogin changes that user's PASSWORD to show what happens when they
        // no longer match.
        bean.root.body.USER_ID = "u1001";
        bean.root.body.REGPAT_ID = "1001";
        bean.root.body.PAT_NAME = "陈静";
        bean.root.body.MOBILE_NO = "13800000001";
        bean.root.body.SFZ_NO = "320102198801010022";
        HPrefenceHelp.saveUserData(RuntimeEnvironment.getApplication(), bean);
        // apply writes to disk later, but the in-memory preferences change at once, so activities
        // started next already read these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", "13800000001").putString("password", "123456").apply();
    }
}
