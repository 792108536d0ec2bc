/*
 * Drives the discovery tab, the search screen and the more-albums screen against the test server,
 * checking list sizes and which activity each tap starts with which extras. The word goes as the
 * ss extra from the tab's box to the search screen and on to the more-albums screen, and blank
 * words are refused with a toast.
 */
package com.zaldevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldevia.beauty.myapp.activity.HeadimgDetailActivity;
import com.zaldevia.beauty.myapp.activity.MainActivity;
import com.zaldevia.beauty.myapp.activity.MoreDetailActivity;
import com.zaldevia.beauty.myapp.activity.ShowBigImgActivity;
import com.zaldevia.beauty.myapp.activity.SousuoDeActivity;
import com.zaldevia.beauty.myapp.bean.AlbumListBean;
import com.zaldevia.beauty.myapp.bean.WallpaperListBean;
import com.zaldevia.beauty.myapp.customview.MyFluText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The 发现 tab, the search results and the more-albums screen.
 */
public class FaxianTest extends AppTestCase {

    /**
     * MyFluText holds one ViewGroup per line of words; this flattens the lines' TextViews into
     * reading order so tests can count and tap single words.
     */
    private static List<TextView> labels(MyFluText words) {
        List<TextView> labels = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) words.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                labels.add((TextView) line.getChildAt(j));
            }
        }
        return labels;
    }

    private static List<String> texts(List<TextView> labels) {
        List<String> texts = new ArrayList<>();
        for (TextView label : labels) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    @Test
    public void faxianShowsKeywordsAndSearchesTheWordInTheBox() {
        MainActivity activity = mainOn(R.id.tv_main_faxian);
        MyFluText words = activity.findViewById(R.id.myfletext);
        // The first group has eight words; waiting on the count also waits out the network call
        // that fetches them.
        waitFor(() -> labels(words).size() == 8);
        List<String> first = texts(labels(words));
        assertEquals("风景", first.get(0));

        EditText box = activity.findViewById(R.id.et_faxian);
        // Tapping the second word copies it into the box; the assertNull checks below also prove
        // that this tap started no activity.
        labels(words).get(1).performClick();
        assertEquals("动漫", box.getText().toString());
        // Refresh shows another group, here six words that differ from the first group.
        activity.findViewById(R.id.tv_faxian_refresh).performClick();
        waitFor(() -> labels(words).size() == 6);
        assertNotEquals(first, texts(labels(words)));

        // Spaces alone are refused like an empty box: each shows the toast and starts nothing.
        for (String blank : new String[]{"", "   "}) {
            box.setText(blank);
            activity.findViewById(R.id.iv_sousuo).performClick();
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        box.setText("风景");
        activity.findViewById(R.id.iv_sousuo).performClick();
        assertEquals("风景", started(activity, SousuoDeActivity.class).getStringExtra("ss"));
    }

    @Test
    public void sousuoShowsTheWallpapersAndAlbumsOfAWordAndSearchesAgain() {
        SousuoDeActivity search = start(SousuoDeActivity.class, intent(SousuoDeActivity.class).putExtra("ss", "风景"));
        RecyclerView wallpapers = search.findViewById(R.id.rcl_sousuo_bz);
        waitForData(wallpapers, 30);
        RecyclerView albums = search.findViewById(R.id.rcl_sousuo_zj);
        assertEquals(3, count(albums));

        WallpaperListBean.ResBean.WallpaperBean wallpaper = (WallpaperListBean.ResBean.WallpaperBean) data(wallpapers).get(2);
        // The wallpaper adapter puts one row ahead of its data, so data index 2 sits at adapter
        // position 3; the screen passes that item's full picture, not its thumbnail, as url.
        row(wallpapers, 1 + 2).performClick();
        assertEquals(wallpaper.getImg(), started(search, ShowBigImgActivity.class).getStringExtra("url"));
        // Reaching the end asks for the next page, which adds four wallpapers to reach 34.
        scrollToEnd(wallpapers);
        waitForData(wallpapers, 34);

        // Scrolls the wallpaper list back to its top first, so that the album rows are laid out
        // and findViewHolderForAdapterPosition finds one.
        row(wallpapers, 0);
        AlbumListBean.ResBean.AlbumBean album = (AlbumListBean.ResBean.AlbumBean) data(albums).get(1);
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(search, HeadimgDetailActivity.class);
        assertEquals(album.getId(), intent.getStringExtra("target"));
        assertEquals(album.getName(), intent.getStringExtra("name"));
        search.findViewById(R.id.rl_sousuo_more).performClick();
        assertEquals("风景", started(search, MoreDetailActivity.class).getStringExtra("ss"));

        EditText box = search.findViewById(R.id.et_sousuo_ss);
        box.setText(" ");
        search.findViewById(R.id.iv_sousuo_ss).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A new word from the screen's own box replaces both lists: 16 wallpapers and a single
        // album.
        box.setText("汽车");
        search.findViewById(R.id.iv_sousuo_ss).performClick();
        waitForData(wallpapers, 16);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(albums));
        // The more-albums screen now gets the new word, so it is read from the last search, not
        // from the ss extra the screen started with.
        search.findViewById(R.id.rl_sousuo_more).performClick();
        assertEquals("汽车", started(search, MoreDetailActivity.class).getStringExtra("ss"));
    }

    @Test
    public void moreDetailListsEveryAlbumOfTheWord() {
        MoreDetailActivity more = start(MoreDetailActivity.class, intent(MoreDetailActivity.class).putExtra("ss", "风景"));
        RecyclerView albums = more.findViewById(R.id.rcl_more_detail);
        waitForData(albums, 3);
        // The more-albums screen makes exactly one album search request, with a limit of 30.
        assertEquals(1, requests("/v1/search/album/resource/%E9%A3%8E%E6%99%AF?limit=30"));
        AlbumListBean.ResBean.AlbumBean album = (AlbumListBean.ResBean.AlbumBean) data(albums).get(2);
        row(albums, 2).performClick();
        Intent intent = started(more, HeadimgDetailActivity.class);
        assertEquals(album.getId(), intent.getStringExtra("target"));
        assertEquals(album.getName(), intent.getStringExtra("name"));
    }
}
