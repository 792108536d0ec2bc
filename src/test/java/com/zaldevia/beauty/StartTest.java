package com.zaldevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldevia.beauty.myapp.activity.MainActivity;

import org.junit.Test;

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
        for (int i : new int[]{1, 2, 3, 0}) {
            TextView tab = activity.findViewById(tabs[i]);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < screens.length; j++) {
                assertEquals(names[i] + " shows " + names[j], i == j, shown(activity.findViewById(screens[j])));
            }
        }
    }
}
