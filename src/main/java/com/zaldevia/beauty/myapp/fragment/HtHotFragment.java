/*
 * Shows the hot-ordered wallpaper feed as a paged three-column grid and opens a large view for a
 * tapped item. The view and adapter are ready after onCreateView, but the first request starts
 * from onFirstUserVisible. getAllinfo uses the page counter to choose between the first-page
 * request and a request with a skip offset. The callback then replaces or appends data, ends or
 * completes load more, and advances page. Scroll-triggered load more and the empty-view retry both
 * re-enter getAllinfo.
 */
package com.zaldevia.beauty.myapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.adapter.HtHotAdapter;
import com.zaldevia.beauty.myapp.bean.HtHotBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HtHotFragment extends ViewPagerLazyFragment {
    Activity activity;
    RecyclerView rcl_hthot;
    HtHotAdapter htHotAdapter;
    /**
     * One-based page index. It is read when the request is built and again in the callback, and it
     * is incremented only on success.
     */
    int page = 1;
    /**
     * Seeds the adapter, then is reassigned to each response's page, so it holds one page at a
     * time.
     */
    List<HtHotBean.ResBean.WallpaperBean> wallpaper = new ArrayList<>();
    String url = "";
    View emptyview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.hthot_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }


    private void initView(View inflate) {
        rcl_hthot = (RecyclerView) inflate.findViewById(R.id.rcl_hthot);
        // Inflated once with no parent and attached only when page 1 fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
        htHotAdapter = new HtHotAdapter(R.layout.item_hthot, wallpaper);
        rcl_hthot.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_hthot.setAdapter(htHotAdapter);
        htHotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the page after the last successful one.
                getAllinfo();
            }
        });
        htHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from getData(), which holds all loaded pages, so position indexes the full
                // grid.
                Startutil.startbigAc(activity,htHotAdapter.getData().get(position).getThumb());
            }
        });
    }

    private void initData() {
        // Forces a fresh first page.
        page = 1;
        getAllinfo();

    }

    private void getAllinfo() {
        // Page 1 sends first=1 and no skip; page n sends skip = (n - 1) * 30, so page 2 skips 30.
        if (page == 1) {
            url = "http://service.picasso.adesk.com/v3/homepage?limit=30&adult=false&did=DEVICE_ID&first=1&order=hot";
        } else {
            int i = page - 1;
            int skip = i * 30;
            url = "http://service.picasso.adesk.com/v3/homepage?limit=30&skip=" + skip + "&adult=false&did=DEVICE_ID&first=0&order=hot";
        }
        HttpUtil.doGet(activity,url,new ReqCallback<Object>(){

            @Override
            public void onReqSuccess(Object result) throws JSONException {
                    HtHotBean htHotBean = GsonUtil.GsonToBean(result.toString(), HtHotBean.class);
                    HtHotBean.ResBean res = htHotBean.getRes();
                    wallpaper = res.getWallpaper();
                    // The first page replaces the data and re-enables load more; later pages are
                    // appended.
                    if (page == 1) {
                        htHotAdapter.setNewData(wallpaper);
                        htHotAdapter.setEnableLoadMore(true);
                    } else {
                        htHotAdapter.addData(wallpaper);
                    }
                    // Fewer than 30 items means the feed is exhausted, so loadMoreEnd stops
                    // further requests; a full 30 allows another request.
                    if (wallpaper.size() < 30) {
                        htHotAdapter.loadMoreEnd();
                    } else {
                        htHotAdapter.loadMoreComplete();
                    }
                    // Advanced after the adapter update, so the next call builds the following
                    // offset.
                    page++;

            }

            @Override
            public void onReqFail(String errormsg) {
                // A failure on page 1 leaves nothing to show, so the empty view offers a retry
                // from page 1. A later failure marks load more as failed and keeps page, so the
                // same offset is requested again.
                if (page == 1) {
                    htHotAdapter.setEnableLoadMore(true);
                    htHotAdapter.removeAllHeaderView();
                    htHotAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (htHotAdapter != null) {
                        htHotAdapter.loadMoreFail();
                    }
                }
            }
        });

    }


}
