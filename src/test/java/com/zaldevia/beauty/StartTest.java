/*
 * Checks that MainActivity's four bottom tabs each show exactly one screen. It also checks that a
 * recreated activity restores only the open tab, with no duplicate fragments. The tabs are
 * clicked, and the main looper is idled after each change so that fragment transactions are
 * committed before visibility is read.
 */
package com.zaldevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldevia.beauty.myapp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestCase {

    @Test
    public void mainActivityShowsFourTabsAndEachShowsItsScreen() {
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rcl_tuijian);
        waitForData(grid, 30);
        assertTrue(shown(grid));

        int[] tabs = {R.id.tv_main_shouye, R.id.tv_main_hentu, R.id.tv_main_shipin, R.id.tv_main_faxian};
        String[] names = {"首页", "横图", "视频", "发现"};
        int[] screens = {R.id.vp_shouye, R.id.vp_hentu, R.id.vp_shipin, R.id.et_faxian};
        // The order 1, 2, 3, 0 ends on the first tab, which was already created, so returning to
        // an existing fragment is checked too.
        for (int i : new int[]{1, 2, 3, 0}) {
            TextView tab = activity.findViewById(tabs[i]);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            // Without idling, the tab's fragment transaction may not be committed yet, and the
            // visibility checks would see the old screen.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < screens.length; j++) {
                // Screen j must be visible only when it belongs to tab i.
                assertEquals(names[i] + " shows " + names[j], i == j, shown(activity.findViewById(screens[j])));
            }
        }
    }

    @Test
    public void aRecreatedMainActivityShowsOnlyTheTabThatWasOpen() {
        // setup() takes the activity through create, start and resume before the tab is clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        controller.get().findViewById(R.id.tv_main_faxian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and rebuilds it from saved state, so the fragment
        // manager restores the fragments already added.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home and discover fragments were both added before recreation. A count above 2 means
        // a restored fragment was added again.
        assertEquals("one fragment per tab", 2, tabFragments(activity));
        assertTrue(shown(activity.findViewById(R.id.et_faxian)));
        assertFalse(shown(activity.findViewById(R.id.vp_shouye)));

        activity.findViewById(R.id.tv_main_shouye).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to the home tab must reuse its restored fragment, so the count stays 2.
        assertEquals(2, tabFragments(activity));
        assertTrue(shown(activity.findViewById(R.id.vp_shouye)));
        assertFalse(shown(activity.findViewById(R.id.et_faxian)));
    }

    /**
     * Counts only fragments whose container is fl_main, leaving out fragments placed in any other
     * container.
     */
    private static long tabFragments(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_main).count();
    }
}
