package com.zaldevia.beauty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldevia.beauty.myapp.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app inside Robolectric against the stand-in server, started on a free loopback port
 * with beauty.server pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        System.setProperty("beauty.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("beauty.server");
        Glide.tearDown();
    }

    /** Points the app at a port where nothing answers, so that every request fails. */
    protected void serverDown() {
        System.setProperty("beauty.server", "http://127.0.0.1:9");
    }

    protected void serverUp() {
        System.setProperty("beauty.server", server.base());
    }

    /** Runs the main looper until the condition holds, the HTTP threads working meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app and taps one of its bottom tabs. */
    protected static MainActivity mainOn(int tabId) {
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The next activity the given one started, checked to be of the expected type. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The items a list's adapter holds, header and footer rows left out. */
    protected static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits until a list holds this many items. */
    protected static void waitForData(RecyclerView list, int size) {
        waitFor(() -> data(list).size() == size);
    }

    /** The row view at an adapter position, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many requests the stand-in server has had whose path and query contain the text. */
    protected int requests(String text) {
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(r -> r.contains(text)).count();
        }
    }

    /** Shows a page of a ViewPager, as a swipe to it does. */
    protected static void page(Activity activity, int pagerId, int index) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its last row, so that its load-more footer asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
