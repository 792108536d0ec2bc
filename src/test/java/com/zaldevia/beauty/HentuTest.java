/*
 * Checks the landscape tab's three pages and the category detail screen against the test server:
 * each grid must load its first page with one exact request, lay out the expected columns and open
 * the tapped picture. Pages are switched through their ViewPager, and a second fetch of the same
 * page would fail the single-request count.
 */
package com.zaldevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zaldevia.beauty.myapp.activity.HtFenleiDetailActivity;
import com.zaldevia.beauty.myapp.activity.MainActivity;
import com.zaldevia.beauty.myapp.activity.ShowBigImgActivity;
import com.zaldevia.beauty.myapp.bean.CategoryListBean;
import com.zaldevia.beauty.myapp.bean.ThumbBean;

import org.junit.Test;

/**
 * The 横图 tab: 热门, 分类 with its detail screen, and 最新.
 */
public class HentuTest extends AppTestCase {

    /** MainActivity on the 横图 tab, showing the page of that index. */
    private MainActivity hentu(int index) {
        MainActivity activity = mainOn(R.id.tv_main_hentu);
        // Index 0, 1 and 2 are the hot, category and newest pages, as the tests below use them.
        page(activity, R.id.vp_hentu, index);
        return activity;
    }

    /** A grid of 30 wallpapers in 3 columns, asked for with this request, whose pictures open big. */
    private void assertWallpaperGrid(android.app.Activity activity, RecyclerView grid, String request) {
        waitForData(grid, 30);
        // Exactly one request: a repeated first-page fetch would double the count.
        assertEquals(1, requests(request));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Landscape grids pass the tapped item's thumbnail url, not a full picture, to the
        // big-picture screen.
        String thumb = ((ThumbBean) data(grid).get(5)).getThumb();
        row(grid, 5).performClick();
        assertEquals(thumb, started(activity, ShowBigImgActivity.class).getStringExtra("url"));
    }

    @Test
    public void remenShowsTheMostLikedWallpapers() {
        MainActivity activity = hentu(0);
        assertWallpaperGrid(activity, activity.findViewById(R.id.rcl_hthot),
                "/v3/homepage?limit=30&adult=false&did=DEVICE_ID&first=1&order=hot");
    }

    @Test
    public void fenleiOpensACategoryWithItsNewestAndHottestTabs() {
        MainActivity activity = hentu(1);
        RecyclerView categories = activity.findViewById(R.id.rcl_htfenlei);
        waitForData(categories, 4);
        for (Object category : data(categories)) {
            assertFalse(((CategoryListBean.ResBean.CategoryBean) category).getName().equals("美女"));
        }
        assertEquals(2, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
        row(categories, 0).performClick();
        Intent intent = started(activity, HtFenleiDetailActivity.class);
        assertEquals("w_fengjing", intent.getStringExtra("id"));
        assertEquals("风景", intent.getStringExtra("name"));

        // The detail screen is started from the very intent the tap produced, so it reads the same
        // extras; its action bar shows the name.
        HtFenleiDetailActivity detail = start(HtFenleiDetailActivity.class, intent);
        assertEquals("风景", detail.getSupportActionBar().getTitle());
        // Its first page lists the category's newest wallpapers in the same grid form.
        assertWallpaperGrid(detail, detail.findViewById(R.id.rcl_htfenleide),
                "/v1/wallpaper/category/w_fengjing/wallpaper?limit=30&adult=false&first=1&order=new");
        // Swiping to the second page asks for the same category ordered by hot.
        page(detail, R.id.vp_htfenlei_detail, 1);
        waitFor(() -> requests("/v1/wallpaper/category/w_fengjing/wallpaper?limit=30&adult=false&first=1&order=hot") == 1);
    }

    @Test
    public void zuixinShowsTheNewestWallpapers() {
        MainActivity activity = hentu(2);
        assertWallpaperGrid(activity, activity.findViewById(R.id.rcl_htnew),
                "/v1/wallpaper/wallpaper?limit=30&adult=false&first=1&order=new");
    }
}
