/*
 * Covers the video tab's five pages, the video category detail screen and the video screen. The
 * grid tests share assertVideoGrid: one exact first-page request, three columns, and a tap that
 * passes the item's cover and video url to the video screen. The video screen tests start it
 * directly with a cover and url on the test server, then check playback through the VideoView
 * shadow and downloads through the files and toasts they leave.
 */
package com.zaldevia.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.zaldevia.beauty.myapp.activity.MainActivity;
import com.zaldevia.beauty.myapp.activity.ShowVedioActivity;
import com.zaldevia.beauty.myapp.activity.SpFenleiDetailActivity;
import com.zaldevia.beauty.myapp.bean.VideowpListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The 视频 tab: 推荐, 娱乐, 最新, 热门 and 分类 with its detail screen, and the video screen.
 */
public class ShipinTest extends AppTestCase {

    /** MainActivity on the 视频 tab, showing the page of that index. */
    private MainActivity shipin(int index) {
        MainActivity activity = mainOn(R.id.tv_main_shipin);
        // Index 0 to 4 are the featured, entertainment, newest, hot and category pages, as the
        // tests below use them.
        page(activity, R.id.vp_shipin, index);
        return activity;
    }

    /** A grid of 30 videos in 3 columns, asked for with this request, each opening the video screen. */
    private void assertVideoGrid(Activity activity, RecyclerView grid, String request) {
        waitForData(grid, 30);
        assertEquals(1, requests(request));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Data index 4 is also adapter position 4 here, so the video grids put no row ahead of
        // their data.
        VideowpListBean.ResBean.VideowpBean video = (VideowpListBean.ResBean.VideowpBean) data(grid).get(4);
        row(grid, 4).performClick();
        Intent intent = started(activity, ShowVedioActivity.class);
        assertEquals(video.getImg(), intent.getStringExtra("img"));
        assertEquals(video.getView_video(), intent.getStringExtra("videourl"));
    }

    @Test
    public void tuijianShowsTheFeaturedVideos() {
        MainActivity activity = shipin(0);
        assertVideoGrid(activity, activity.findViewById(R.id.rcl_sptuijian),
                "/v1/videowp/featured?limit=30&adult=false&first=1&order=hot");
    }

    @Test
    public void yuleShowsTheEntertainmentVideos() {
        MainActivity activity = shipin(1);
        assertVideoGrid(activity, activity.findViewById(R.id.rcl_spyule),
                "/v1/videowp/category/59b25abbe7bce76bc834198a?limit=30&adult=false&first=1&order=new");
    }

    @Test
    public void zuixinShowsTheNewestVideos() {
        MainActivity activity = shipin(2);
        assertVideoGrid(activity, activity.findViewById(R.id.rcl_spnew),
                "/v1/videowp/videowp?limit=30&adult=false&first=1&order=new");
    }

    @Test
    public void remenShowsTheMostLikedVideos() {
        MainActivity activity = shipin(3);
        assertVideoGrid(activity, activity.findViewById(R.id.rcl_sphot),
                "/v1/videowp/videowp?limit=30&adult=false&first=1&order=hot");
    }

    @Test
    public void fenleiOpensACategoryWithItsNewestAndHottestTabs() {
        MainActivity activity = shipin(4);
        RecyclerView categories = activity.findViewById(R.id.rcl_spfenlei);
        // Three categories in two columns; the first carries the same category id that the
        // entertainment page requests.
        waitForData(categories, 3);
        assertEquals(2, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
        row(categories, 0).performClick();
        Intent intent = started(activity, SpFenleiDetailActivity.class);
        assertEquals("59b25abbe7bce76bc834198a", intent.getStringExtra("id"));
        assertEquals("娱乐", intent.getStringExtra("name"));

        // Started from the tap's own intent, the detail screen titles itself with the name and
        // first loads the category's newest videos.
        SpFenleiDetailActivity detail = start(SpFenleiDetailActivity.class, intent);
        assertEquals("娱乐", detail.getSupportActionBar().getTitle());
        assertVideoGrid(detail, detail.findViewById(R.id.rcl_spfenleide),
                "/v1/videowp/category/59b25abbe7bce76bc834198a?limit=30&adult=false&first=1&order=new");
        // Its second page asks for the same category ordered by hot.
        page(detail, R.id.vp_spfenlei_detail, 1);
        waitFor(() -> requests("/v1/videowp/category/59b25abbe7bce76bc834198a?limit=30&adult=false&first=1&order=hot") == 1);
    }

    /**
     * Starts the video screen straight from an intent, with a cover from the server and the given
     * video url.
     */
    private ShowVedioActivity video(String videourl) {
        Intent intent = intent(ShowVedioActivity.class)
                .putExtra("img", server.base() + "/pic/60x90/s001/336699.png").putExtra("videourl", videourl);
        return start(ShowVedioActivity.class, intent);
    }

    @Test
    public void playHidesTheCoverAndStartsTheVideo() {
        String url = server.base() + "/video/s001.mp4";
        ShowVedioActivity screen = video(url);
        View cover = screen.findViewById(R.id.iv_show_video);
        View play = screen.findViewById(R.id.iv_vediodetail_play);
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.vv_show_video));
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The VideoView already holds the url before play is tapped, while the cover is shown.
        assertEquals(url, video.getVideoURIString());

        play.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Ending the video brings the play button back; only the button, not the cover, is checked
        // here.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void downloadSavesTheVideoToDcimOrSaysItFailed() throws Exception {
        ShowVedioActivity screen = video(server.base() + "/video/s002.mp4");
        // The download lands in DCIM under external storage; any .mp4 file there counts.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        screen.findViewById(R.id.tv_show_video_xiazai).performClick();
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = dcim.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        // The saved file must match the served bytes exactly, so a partial or altered download
        // fails.
        try (InputStream served = new URL(server.base() + "/video/s002.mp4").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }

        // A video url whose download fails must end in the failure toast.
        ShowVedioActivity missing = video(server.base() + "/video-missing/s003.mp4");
        for (int i = 0; i < 2; i++) {
            // The toast is reset before each try, so the second click must raise a fresh failure
            // toast rather than reuse the first.
            ShadowToast.reset();
            missing.findViewById(R.id.tv_show_video_xiazai).performClick();
            waitFor(() -> "下载异常".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
