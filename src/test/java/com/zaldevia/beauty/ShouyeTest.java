/*
 * Runs the home tab of the app and its detail screens under Robolectric, against the test server
 * whose base is server.base(). Each test starts a fresh MainActivity through main(), or starts a
 * detail activity directly. It waits for a list's adapter to fill, then checks how many times a
 * URL was requested, so a duplicate or missing page load fails the test. It taps a row or banner
 * page and reads the intent that was started. The last two tests build their own intents and skip
 * the main screen.
 */
package com.zaldevia.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevia.beauty.myapp.activity.FenleiDetailActivity;
import com.zaldevia.beauty.myapp.activity.HeadimgDetailActivity;
import com.zaldevia.beauty.myapp.activity.JinxuanActivity;
import com.zaldevia.beauty.myapp.activity.MainActivity;
import com.zaldevia.beauty.myapp.activity.ShowBigImgActivity;
import com.zaldevia.beauty.myapp.bean.JinxuanBean;
import com.zaldevia.beauty.myapp.bean.ThumbBean;
import com.zaldevia.beauty.myapp.bean.ZhuanjiBean;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The 首页 tab: 推荐 with its header and banner, 精选, 分类, 最新, 专辑 and the album screen.
 */
public class ShouyeTest extends AppTestCase {

    /**
     * Each call starts a new MainActivity from a new intent, so no state carries over between
     * tests.
     */
    private MainActivity main() {
        return start(MainActivity.class, intent(MainActivity.class));
    }

    /**
     * The index is a data index, not an adapter position. The cast throws ClassCastException if
     * that list holds beans other than ThumbBean.
     */
    private static String thumb(RecyclerView list, int index) {
        return ((ThumbBean) data(list).get(index)).getThumb();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void tuijianShowsTheGridUnderAlbumShortcutsAndTheDailyPick() {
        MainActivity activity = main();
        RecyclerView grid = activity.findViewById(R.id.rcl_tuijian);
        waitForData(grid, 30);
        // The query fixes the first page at 30 items ordered by hot, and exactly one such request
        // is allowed. A second load of the same page gives 2 and fails.
        assertEquals(1, requests("/v3/homepage/vertical?limit=30&adult=false&did=864414038698492&first=1&order=hot"));

        RecyclerView shortcuts = activity.findViewById(R.id.rcl_tuijian_head);
        assertEquals(4, count(shortcuts));
        assertEquals(2, ((GridLayoutManager) shortcuts.getLayoutManager()).getSpanCount());
        row(shortcuts, 0).performClick();
        // The first shortcut's album id travels in the "target" extra.
        assertEquals("a01", started(activity, HeadimgDetailActivity.class).getStringExtra("target"));
        row(shortcuts, 3).performClick();
        // A null here means that tapping the fourth shortcut queued no start at all.
        assertNull("only type 7 opens an album", shadowOf(activity).getNextStartedActivity());

        // The pick's epoch seconds are turned into a date in the JVM's default zone, so the
        // expected texts follow that zone. Both are two-digit: day 7 gives "07", and month 3 gives
        // "/03" with a leading slash.
        LocalDate day = Instant.ofEpochSecond(1765929600L).atZone(ZoneId.systemDefault()).toLocalDate();
        assertEquals(String.format("%02d", day.getDayOfMonth()), text(activity.getWindow().getDecorView(), R.id.tv_tuijian_hao));
        assertEquals(String.format("/%02d", day.getMonthValue()), text(activity.getWindow().getDecorView(), R.id.tv_tuijian_yue));
        assertEquals("每日精选 第12期", text(activity.getWindow().getDecorView(), R.id.tv_tuijian_data_name));
        RecyclerView pick = activity.findViewById(R.id.rcl_yuijian_date);
        assertEquals(6, count(pick));
        row(pick, 2).performClick();
        assertEquals(thumb(pick, 2), started(activity, ShowBigImgActivity.class).getStringExtra("url"));

        // The header views share one row at adapter position 0, so position 1 + 4 = 5 is data
        // index 4.
        row(grid, 1 + 4).performClick();
        assertEquals(thumb(grid, 4), started(activity, ShowBigImgActivity.class).getStringExtra("url"));
    }

    @Test
    public void bannerTapDownloadsTheApkAndOpensTheInstaller() throws Exception {
        MainActivity activity = main();
        Banner banner = activity.findViewById(R.id.banner_headtuijian);
        // The Banner shown here adds its ViewPager as child 0 in its constructor.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The pager has no children until start() sets an adapter and the pager lays out its first
        // page.
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);

        pages.getChildAt(0).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The lambda cannot assign to a plain local, so a one-slot array holds the intent that the
        // poll finds.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The progress dialog must be gone by the time the installer intent is fired.
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed out through the app's FileProvider authority, and the read grant flag
        // lets the installer open that content URI.
        assertEquals("com.zaldevia.beauty.fileprovider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file saved under external storage must equal, byte for byte, what the server serves
        // for the APK path.
        File apk = new File(Environment.getExternalStorageDirectory(), "summer/sdsd.apk");
        try (InputStream served = new URL(server.base() + "/apk/beauty.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void jinxuanShowsTheDailyPicksAndOpensThePictureTappedInItsOwnRow() {
        MainActivity activity = main();
        waitForData(activity.findViewById(R.id.rcl_tuijian), 30);
        activity.findViewById(R.id.rl_kl).performClick();
        // The intent that MainActivity fired is used to actually start JinxuanActivity.
        JinxuanActivity jinxuan = start(JinxuanActivity.class, started(activity, JinxuanActivity.class));
        RecyclerView picks = jinxuan.findViewById(R.id.rcl_jinxuan);
        waitForData(picks, 10);

        View first = picks.findViewHolderForAdapterPosition(0).itemView;
        // Row 1 must also be bound, so the check below shows that binding a later row does not
        // disturb the pictures of row 0.
        assertTrue("a later row was bound after the first", picks.findViewHolderForAdapterPosition(1) != null);
        assertEquals("每日精选 第12期", text(first, R.id.tv_jinxuan_data_name));
        assertTrue(text(first, R.id.tv_jinxuan_yue).startsWith("/"));
        RecyclerView pictures = first.findViewById(R.id.rcl_item_jinxuan);
        // Each day row holds its own nested three-column grid of pictures.
        assertEquals(3, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The expected URL is item 1 of day 0's own items, so a tap that resolves against another
        // row's list fails.
        String expected = ((JinxuanBean) data(picks).get(0)).getItems().get(1).getThumb();
        assertEquals(expected, started(jinxuan, ShowBigImgActivity.class).getStringExtra("url"));

        // Scrolling to the end binds the load-more footer, and the count of 12 means the next page
        // added two days.
        scrollToEnd(picks);
        waitForData(picks, 12);
    }

    @Test
    public void fenleiOpensACategoryWithItsNewestAndHottestTabs() {
        MainActivity activity = main();
        // Page 1 of the home pager is the category list.
        page(activity, R.id.vp_shouye, 1);
        RecyclerView categories = activity.findViewById(R.id.rcl_fenlei);
        waitForData(categories, 4);
        // The row label and the "name" extra differ. The detail title checked below follows the
        // extra.
        assertEquals("Scenery", text(row(categories, 0), R.id.tv_item_fenlei));
        row(categories, 0).performClick();
        Intent intent = started(activity, FenleiDetailActivity.class);
        assertEquals("c_fengjing", intent.getStringExtra("id"));
        assertEquals("风景", intent.getStringExtra("name"));

        FenleiDetailActivity detail = start(FenleiDetailActivity.class, intent);
        assertEquals("风景", detail.getSupportActionBar().getTitle());
        RecyclerView newest = detail.findViewById(R.id.rcl_fenleide);
        waitForData(newest, 30);
        assertEquals(1, requests("/v1/vertical/category/c_fengjing/vertical?limit=30&adult=false&first=1&order=new"));
        // Switching the detail pager to page 1 must trigger exactly one hot-ordered first-page
        // request for the same category.
        page(detail, R.id.vp_fenlei_detail, 1);
        waitFor(() -> requests("c_fengjing/vertical?limit=30&adult=false&first=1&order=hot") == 1);
        // The tap goes to the newest list that was taken before paging, so that list must still
        // react after the pager moved.
        row(newest, 0).performClick();
        assertEquals(thumb(newest, 0), started(detail, ShowBigImgActivity.class).getStringExtra("url"));
    }

    @Test
    public void zuixinShowsTheNewestWallpapers() {
        MainActivity activity = main();
        // Page 2 is the newest list. It has no header row, so position 7 is data index 7.
        page(activity, R.id.vp_shouye, 2);
        RecyclerView grid = activity.findViewById(R.id.rcl_new);
        waitForData(grid, 30);
        assertEquals(1, requests("/v1/vertical/vertical?limit=30&adult=false&first=1&order=new"));
        row(grid, 7).performClick();
        assertEquals(thumb(grid, 7), started(activity, ShowBigImgActivity.class).getStringExtra("url"));
    }

    @Test
    public void zhuanjiOpensAnAlbumFromTheListOrTheBanner() {
        MainActivity activity = main();
        // Page 3 lists albums, with a banner in the header row.
        page(activity, R.id.vp_shouye, 3);
        RecyclerView albums = activity.findViewById(R.id.rcl_zhuanji);
        waitForData(albums, 10);
        ViewPager banner = (ViewPager) ((Banner) activity.findViewById(R.id.banner_jinxuan)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // The first banner page must open album a01 and pass its name along.
        banner.getChildAt(0).performClick();
        Intent fromBanner = started(activity, HeadimgDetailActivity.class);
        assertEquals("a01", fromBanner.getStringExtra("target"));
        assertEquals("山水之间", fromBanner.getStringExtra("name"));

        ZhuanjiBean.ResBean.AlbumBean second = (ZhuanjiBean.ResBean.AlbumBean) data(albums).get(1);
        // The header row sits at position 0, so album index 1 is at adapter position 2.
        row(albums, 1 + 1).performClick();
        Intent intent = started(activity, HeadimgDetailActivity.class);
        assertEquals(second.getId(), intent.getStringExtra("target"));
        assertEquals(second.getName(), intent.getStringExtra("name"));

        // The album is started from the banner's intent, so it carries both the "target" and the
        // "name" extras.
        HeadimgDetailActivity album = start(HeadimgDetailActivity.class, fromBanner);
        RecyclerView grid = album.findViewById(R.id.rcl_headimg_detail);
        waitForData(grid, 30);
        assertEquals("山水之间", text(album.getWindow().getDecorView(), R.id.tv_toolbar));
        // The title joins the album name and its category with " · ".
        assertEquals("山水之间 · 风景", text(album.getWindow().getDecorView(), R.id.tv_headimg_title));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 29 is the last item of the 30-item first page. The grid has no header, so it is
        // also data index 29.
        row(grid, 29).performClick();
        assertEquals(thumb(grid, 29), started(album, ShowBigImgActivity.class).getStringExtra("url"));
        scrollToEnd(grid);
        // The next page adds 5 pictures, for 35 in all.
        waitForData(grid, 35);
    }

    @Test
    public void anAlbumOpenedWithoutANameShowsItsOwn() {
        Intent intent = intent(HeadimgDetailActivity.class).putExtra("target", "a02");
        HeadimgDetailActivity album = start(HeadimgDetailActivity.class, intent);
        // With no "name" extra, the toolbar title can only come from loaded data, so the test
        // waits for rows before reading it.
        waitFor(() -> data(album.findViewById(R.id.rcl_headimg_detail)).size() > 0);
        assertEquals("Album 2", text(album.getWindow().getDecorView(), R.id.tv_toolbar));
    }

    @Test
    public void showBigImgShowsThePictureOfItsUrl() {
        String url = server.base() + "/pic/360x240/w001/544ca1.png";
        ShowBigImgActivity big = start(ShowBigImgActivity.class, intent(ShowBigImgActivity.class).putExtra("url", url));
        // The image URL must be fetched exactly once before the drawable is set.
        waitFor(() -> requests("/pic/360x240/w001/544ca1.png") == 1);
        ImageView picture = big.findViewById(R.id.iv_show_big_img);
        waitFor(() -> picture.getDrawable() != null);
    }
}
