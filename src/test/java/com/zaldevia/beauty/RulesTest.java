/*
 * Exercises shared list and banner behaviour on MainActivity by changing what the app talks to: a
 * dead port, an unreadable body, edited banner rows or a replaced route. Each test waits on the
 * main looper for the effect, and settle() lets late callbacks run before something is asserted to
 * stay absent.
 */
package com.zaldevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;
import com.zaldevia.beauty.myapp.activity.MainActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The rules the lists and the banner rest on: paging and its end, a failed page and its retry, the
 * empty view, and the banner's branches.
 */
public class RulesTest extends AppTestCase {

    /**
     * The last adapter row is the load-more footer, read as a TextView to check its failure text.
     */
    private static TextView lastRow(RecyclerView list) {
        return (TextView) row(list, count(list) - 1);
    }

    @Test
    public void pagingAsksForTheNextPageRetriesAFailedOneAndEndsOnAShortPage() {
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        page(activity, R.id.vp_shouye, 2);
        RecyclerView grid = activity.findViewById(R.id.rcl_new);
        waitForData(grid, 30);

        // With the server down, the second page fails: the footer shows its failure text and the
        // 30 rows stay.
        serverDown();
        scrollToEnd(grid);
        waitFor(() -> lastRow(grid).getText().toString().contains("失败"));
        assertEquals(30, data(grid).size());
        serverUp();
        // The failed try went to the dead port, so the server counts only the retry that this
        // footer tap sends.
        lastRow(grid).performClick();
        waitForData(grid, 60);
        assertEquals("the failed page is asked for again", 1, requests("skip=30&"));

        scrollToEnd(grid);
        // The third page brings only 15 rows, which ends paging.
        waitForData(grid, 75);
        scrollToEnd(grid);
        // Gives a request for skip=90 time to arrive before the count is checked.
        settle();
        assertEquals("a short page ends paging", 0, requests("skip=90&"));
        assertEquals(75, data(grid).size());
    }

    @Test
    public void aFailedOrUnreadableFirstPageShowsTheEmptyViewAndATapLoadsItAgain() throws Exception {
        serverDown();
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rcl_tuijian);
        // The empty view replaces the rows: one adapter item, laid out as one child holding one
        // view.
        waitFor(() -> count(grid) == 1 && grid.getChildCount() == 1 && ((ViewGroup) grid.getChildAt(0)).getChildCount() == 1);
        View empty = ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertEquals("加载失败，点击重试", ((TextView) empty).getText().toString());

        serverUp();
        // Tapping the empty view loads the first page again, and the four-item header list returns
        // with it.
        empty.performClick();
        waitForData(grid, 30);
        assertEquals("the header is back", 4, count(activity.findViewById(R.id.rcl_tuijian_head)));

        // A second local server answers every path with an empty JSON object, which the grid must
        // treat like a failure: empty view and no data.
        HttpServer unreadable = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        unreadable.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        unreadable.start();
        try {
            System.setProperty("beauty.server", "http://127.0.0.1:" + unreadable.getAddress().getPort());
            MainActivity second = start(MainActivity.class, intent(MainActivity.class));
            RecyclerView secondGrid = second.findViewById(R.id.rcl_tuijian);
            waitFor(() -> count(secondGrid) == 1 && secondGrid.getChildCount() == 1
                    && ((ViewGroup) secondGrid.getChildAt(0)).getChildCount() == 1);
            assertTrue(data(secondGrid).isEmpty());
        } finally {
            unreadable.stop(0);
        }
    }

    @Test
    public void theBannerShowsAnOpenFirstRowAndStaysHiddenOnAnErrorAClosedOrNoRow() throws Exception {
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        Banner banner = activity.findViewById(R.id.banner_headtuijian);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());

        // Closing the first row alone hides the banner; the wait counts the second banner request,
        // made by the activity started inside.
        server.data.getAsJsonArray("GoldBanner").get(0).getAsJsonObject().addProperty("isOpen", false);
        assertBannerHidden(() -> requests("/1/classes/GoldBanner") == 2);
        // Giving every row another bundleID hides it as well.
        for (JsonElement row : server.data.getAsJsonArray("GoldBanner")) {
            row.getAsJsonObject().addProperty("bundleID", "com.example.other");
        }
        assertBannerHidden(() -> requests("/1/classes/GoldBanner") == 3);

        AtomicInteger refused = new AtomicInteger();
        // Replacing the route makes the server answer 401 with no body, as a length of -1 means no
        // response body to HttpServer.
        server.server.createContext("/1/classes/GoldBanner", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            refused.incrementAndGet();
        });
        assertBannerHidden(() -> refused.get() == 1);
    }

    /** Starts the app, waits until the banner has had its answer and checks that it stays hidden. */
    private void assertBannerHidden(BooleanSupplier answered) {
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        // Waits for the banner answer rather than a fixed time, then settles so that a late show
        // would still be caught.
        waitFor(() -> answered.getAsBoolean() && activity.findViewById(R.id.banner_headtuijian) != null);
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner_headtuijian).getVisibility());
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
