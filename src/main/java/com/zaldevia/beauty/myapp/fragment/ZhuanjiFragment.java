/*
 * Shows a paged vertical list of wallpaper albums under a banner header, and fetches the first
 * page only when the fragment first becomes visible. onCreateView builds the list, the adapter and
 * the header. initData requests the page chosen by the shared page counter, and its callback
 * either replaces the list (page 1) or appends to it, sets the load-more state and advances page.
 * Reaching the list end calls initData again through the adapter's load-more listener. Tapping an
 * album or a banner slide opens the detail screen with that entry's target and name.
 */
package com.zaldevia.beauty.myapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GlideImageLoader;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.activity.HeadimgDetailActivity;
import com.zaldevia.beauty.myapp.adapter.ZhuanjiAdapter;
import com.zaldevia.beauty.myapp.bean.ZhuanjiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ZhuanjiFragment extends ViewPagerLazyFragment
{

    RecyclerView rcl_zhuanji;
    /**
     * Starts as the empty list given to the adapter; each successful response reassigns it to that
     * page's albums.
     */
    List<ZhuanjiBean.ResBean.AlbumBean> album = new ArrayList<>();

    View headview;
    Banner banner;

    ZhuanjiAdapter zhuanjiAdapter;
    View emptyview;

    /**
     * Next page to request, starting at 1; it advances only after a success, so a failed page is
     * requested again on retry.
     */
    int page = 1;
    Activity activity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.zhuanji_fragment, container, false);
        // The cached activity serves as the context for requests, the layout manager and intents.
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible()
    {
        super.onFirstUserVisible();
        // Loading here rather than in onCreateView means pages not yet shown in a ViewPager make
        // no request.
        initData();
    }

    private void initView(View inflate) {

        rcl_zhuanji = inflate.findViewById(R.id.rcl_zhuanji);
        // Inflated now but attached only after a first-page failure.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter()
    {

        zhuanjiAdapter = new ZhuanjiAdapter(R.layout.item_zhuanji, album);
        rcl_zhuanji.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rcl_zhuanji.setAdapter(zhuanjiAdapter);

        // The banner header is attached before any data arrives; the success path re-adds it only
        // if a first-page failure removed it.
        headview = getLayoutInflater().inflate(R.layout.head_jinxuan, null, false);
        banner = headview.findViewById(R.id.banner_jinxuan);
        zhuanjiAdapter.addHeaderView(headview);

        zhuanjiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page the last success advanced the counter to.
                initData();
            }
        });

        zhuanjiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(activity,HeadimgDetailActivity.class);
            // The id and name are concatenated onto an empty string so they are passed as strings.
            intent.putExtra("target",""+zhuanjiAdapter.getData().get(position).getId());
            intent.putExtra("name",""+zhuanjiAdapter.getData().get(position).getName());
            startActivity(intent);
            }
        });
    }

    String url = "";
    private void initData()
    {

            // Offsets are derived from the page size of 10: page 1 sends first=1 with no skip,
            // page 2 gives skip 10 and page 3 gives skip 20.
            if (page == 1)
            {
                url = "http://service.picasso.adesk.com/v1/wallpaper/album?limit=10&adult=false&first=1&order=new";
            }
            else {
                    int i = page - 1;
                    int skip = i * 10;
                    url = "http://service.picasso.adesk.com/v1/wallpaper/album?limit=10&skip="+skip+"&adult=false&first=0&order=new";
            }



        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {

                // The response text is parsed into the bean, whose res part holds both the album
                // list and the banner entries.
                ZhuanjiBean zhuanjiBean = GsonUtil.GsonToBean(result.toString(), ZhuanjiBean.class);

                ZhuanjiBean.ResBean res = zhuanjiBean.getRes();
                album = res.getAlbum();
                // The first page replaces the data and restarts the banner, while later pages only
                // append.
                if (page == 1) {

                    if (zhuanjiAdapter.getHeaderLayoutCount() < 1) {
                        zhuanjiAdapter.addHeaderView(headview);
                    }

                    List<ZhuanjiBean.ResBean.BannerBean> banner = res.getBanner();


                    startlunbo(banner);
                    zhuanjiAdapter.setNewData(album);
                    zhuanjiAdapter.setEnableLoadMore(true);
                } else {
                    zhuanjiAdapter.addData(album);
                }
                // A page with fewer than 10 albums means nothing follows, so load-more is ended; a
                // full page keeps it available.
                if (album.size() < 10) {
                    zhuanjiAdapter.loadMoreEnd();
                } else {
                    zhuanjiAdapter.loadMoreComplete();
                }
                page++;

            }

            @Override
            public void onReqFail(String errormsg) {

                // On a first-page failure the header is swapped for the empty view, and tapping
                // that view resets page to 1 and retries.
                if (page == 1) {
                    zhuanjiAdapter.setEnableLoadMore(true);
                    zhuanjiAdapter.removeAllHeaderView();
                    zhuanjiAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            initData();
                        }
                    });
                } else {
                    if (zhuanjiAdapter != null) {
                        // Load-more is marked as failed while page stays the same, so the same
                        // page is fetched on the next attempt.
                        zhuanjiAdapter.loadMoreFail();
                    }
                }
            }
        });


    }
    /**
     * Loads the entries' thumbnails into the header banner and starts it; clicking a slide opens
     * the detail screen with that entry's target and name.
     */
    private void startlunbo(final List<ZhuanjiBean.ResBean.BannerBean> focus)
    {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        for (int i = 0; i < focus.size(); i++) {
            images.add(focus.get(i).getThumb());
        }
        banner.setImages(images);

        //设置轮播动画
        banner.setBannerAnimation(Transformer.Default);

        //轮播响应事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored when there are no entries.
                if (focus != null && focus.size() > 0) {
                    Intent intent = new Intent(activity, HeadimgDetailActivity.class);
                    intent.putExtra("target", focus.get(position).getTarget());
                    intent.putExtra("name", focus.get(position).getValue().getName());
                    startActivity(intent);
                }
            }
        });
        //开始
        banner.start();
    }
}
