/*
 * Base for the app tests run under Robolectric. Each test gets a fresh WatchServer, its address is
 * handed to the app through the watch.server system property, and both are undone afterwards. The
 * static helpers drive activities and poll with deadlines while idling the main looper, which the
 * test thread owns. The account helpers build on each other in order: register, then loggedIn,
 * then loggedInWithWatch. Each one writes the same ConfigUtils keys the screens later read.
 */
package com.android.mumu.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.BindWatchResultEntity;
import com.android.mumu.watch.entity.LoginEntity;
import com.android.mumu.watch.http.HttpUtils;
import com.android.mumu.watch.params.BindWatchParam;
import com.android.mumu.watch.params.CheckRegCodeParams;
import com.android.mumu.watch.params.LoginParams;
import com.android.mumu.watch.params.RegisterParam;
import com.android.mumu.watch.stub.WatchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the watch server stand-in on a free loopback port for each test and points the app at it.
 * Helpers make accounts and bindings through the app's own HttpService, as its screens would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A fixed account and watch used by the helpers, so tests can compare against these values.
     */
    public static final String PHONE = "13812345678";
    public static final String PASSWORD = "secret1";
    public static final String WATCH = "86012345678901";

    protected WatchServer server;
    protected Context context;

    @Before
    public void startServer() {
        // Port 0 lets the server pick any free port, so tests never clash on one.
        server = WatchServer.start(0);
        // Must be set before any request is made. ApiTest relies on the app reading it per
        // request, since it changes the value between calls.
        System.setProperty("watch.server", server.address());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test without a server cannot reach this stopped one.
        System.clearProperty("watch.server");
    }

    /** Runs the main looper until the condition holds (replies arrive on it from OkHttp's threads). */
    public static void until(Callable<Boolean> condition) {
        // The deadline is 10 s from now. The condition is checked before each idle, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // fail throws AssertionError, which is an Error and not an Exception, so it
                // escapes the catch below instead of being wrapped.
                if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions from the condition or the sleep are rethrown as AssertionError, so
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, for replies that should change nothing. */
    public static void settle() {
        // Thirty rounds of idling plus a 10 ms sleep, about 300 ms, with no condition to stop
        // early.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, asserted to be of the given class. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // Takes the head of the queue of started activities, so each call consumes one and a
        // second call sees the next.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        // Compares full class names, so a same-named class in another package fails.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the given activity to start another, of the given class. */
    public static Intent waitStarted(final Activity from, Class<? extends Activity> type) {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it pulled off the queue, since a
        // lambda cannot assign a local variable.
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        // Only the latest toast is compared, so a matching toast followed by a different one never
        // satisfies this.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + id, v != null);
        // performClick returns false when the view has no click listener, so tapping a view
        // without one fails the test.
        assertTrue(v.performClick());
    }

    public static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps send code again during the countdown: one countdown goes on, a second a second. */
    public static void resendKeepsOneCountdown(Activity a) throws InterruptedException {
        // Reads the activity's private timer field by reflection before tapping, so the wait below
        // can see it change to a new Timer.
        Timer first = ReflectionHelpers.getField(a, "timer");
        click(a, R.id.send_code);
        until(() -> ReflectionHelpers.getField(a, "timer") != first);
        // Lets the countdown run for 2.5 s before the remaining seconds are read.
        Thread.sleep(2500);
        int left = ReflectionHelpers.getField(a, "number");
        // The 55 floor fails the test if the count dropped faster than one timer would in that
        // time.
        assertTrue(left + " s left", left >= 55);
    }

    public String pref(String key) {
        return ConfigUtils.getString(context, key);
    }

    /** Registers PHONE/PASSWORD on the server with a code it sent. */
    public void register() throws Exception {
        CheckRegCodeParams check = new CheckRegCodeParams();
        check.setMsgType("CheckRegCode");
        check.setPhone(PHONE);
        // execute runs each call synchronously on the test thread, so these helpers need no looper
        // idling.
        HttpUtils.getInstance().checkRegCode(check).execute();
        RegisterParam reg = new RegisterParam();
        reg.setMsgType("Register");
        reg.setUserPhone(PHONE);
        reg.setUserIdex("mumu");
        reg.setUserPsw(PASSWORD);
        // server.code reads back the code the server issued for PHONE in the request above, so the
        // two calls must stay in this order.
        reg.setUserCheckCode(server.code(PHONE));
        HttpUtils.getInstance().registerUserInfo(reg).execute();
    }

    /** Registers and logs in, storing the session as LoginActivity does. */
    public void loggedIn() throws Exception {
        register();
        LoginParams login = new LoginParams();
        login.setMsgType("Login");
        login.setLoginid(PHONE);
        login.setUserpsw(PASSWORD);
        LoginEntity entity = HttpUtils.getInstance().login(login).execute().body();
        // The clientKey and userId stored here are what later helpers and app requests read back.
        ConfigUtils.setString(context, "phone", entity.getUserPhone());
        ConfigUtils.setString(context, "userIndex", entity.getUserIdex());
        ConfigUtils.setString(context, "userId", entity.getUserid());
        ConfigUtils.setString(context, "clientKey", entity.getClientKey());
    }

    /** Logs in and binds WATCH, storing its keys as the bind screens and LoginActivity do. */
    public void loggedInWithWatch() throws Exception {
        loggedIn();
        // The server must know the watch before the bind request, or the bind has nothing to
        // match.
        server.addWatch(WATCH, "860123456789012", "5001", "7001");
        BindWatchParam bind = new BindWatchParam();
        bind.setMsgType("BoundUserMs");
        bind.setClientKey(pref("clientKey"));
        bind.setUserId(pref("userId"));
        // The bind names the watch only by the WATCH string; the ids later requests need come back
        // in the reply.
        bind.setMsInfo(WATCH);
        BindWatchResultEntity entity = HttpUtils.getInstance().bindWatch(bind).execute().body();
        // msId, msImei and esId are the keys PositionFragment reads to build its location and
        // battery requests.
        ConfigUtils.setString(context, "msId", entity.getMsInfo().getMsid());
        ConfigUtils.setString(context, "msImei", entity.getMsInfo().getMsimei());
        ConfigUtils.setString(context, "esId", entity.getMsInfo().getEsid());
        // Both flags are set last, after the ids they go with are stored.
        ConfigUtils.setBoolean(context, "bind_phone", true);
        ConfigUtils.setBoolean(context, "isLogin", true);
    }
}
