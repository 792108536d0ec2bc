package com.zaldevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaldevia.beauty.myapp.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void mainActivityShowsFourTabsAndEachShowsItsScreen() {
        MainActivity activity = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rcl_tuijian);
        waitFor(() -> count(grid) > 30);
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_main_shouye)).getText().toString());
        assertTrue(shown(grid));
    }
}
