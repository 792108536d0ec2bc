/*
 * Shows a three-column grid of wallpaper items that are fetched from a remote endpoint thirty at a
 * time. onCreateView builds the grid and its adapter, but the first request waits until
 * onFirstUserVisible. After that, the adapter's load-more listener asks for each further page, and
 * both paths go through getAllinfo. The shared page counter chooses the URL, decides whether the
 * response replaces or extends the adapter data, and advances only after a successful response. If
 * the first page fails, the empty view is shown, and tapping it starts again from page one.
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
import com.zaldevia.beauty.myapp.adapter.HtNewAdapter;
import com.zaldevia.beauty.myapp.bean.HtNewBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HtNewFragment extends ViewPagerLazyFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.htnew_fragment, container, false);
        // The activity is kept in a field because the grid layout manager, the item clicks and
        // every HTTP call use it as their context.
        activity = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Loading starts here rather than in onCreateView, so building the view alone sends no
        // request.
        initData();
    }
    RecyclerView rcl_htnew;
    private void initView(View view) {
        rcl_htnew = view.findViewById(R.id.rcl_htnew);
        // The empty view is inflated once, with no parent, so the first-page failure path can hand
        // the same instance to the adapter each time it fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }
    HtNewAdapter htNewAdapter;
    private void initAdapter() {
        // This is the list the adapter holds before any response arrives; each success later
        // points the wallpaper field at the freshly parsed page instead.
        htNewAdapter = new HtNewAdapter(R.layout.item_hthot,wallpaper);
        rcl_htnew.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_htnew.setAdapter(htNewAdapter);
        // When the grid scrolls near its end, getAllinfo is called with the current page value,
        // which the last success has already advanced.
        htNewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        htNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, which holds every page appended so
                // far, and only that item's thumb value is passed on.
                Startutil.startbigAc(activity,htNewAdapter.getData().get(position).getThumb());
            }
        });
    }

    Activity activity;
    List<HtNewBean.ResBean.WallpaperBean> wallpaper = new ArrayList<>();
    /**
     * This is the one-based number of the next page to request. A success increments it, and
     * initData and the empty-view retry set it back to 1.
     */
    int page = 1;
    View emptyview;
    private void initData() {
        page = 1;
        getAllinfo();
    }

    String url = "";
    private void getAllinfo() {
        if (page == 1) {
            url ="http://service.picasso.adesk.com/v1/wallpaper/wallpaper?limit=30&adult=false&first=1&order=new";
        } else {
            // later pages skip the 30 items per page already loaded
            int skip = (page-1) * 30;
            // The skip value is (page-1)*30, so for page 3 it is 60, and the request starts after
            // the two pages already shown.
            url ="http://service.picasso.adesk.com/v1/wallpaper/wallpaper?limit=30&skip="+skip+"&adult=false&first=0&order=new";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                HtNewBean htNewBean = GsonUtil.GsonToBean(result.toString(), HtNewBean.class);
                HtNewBean.ResBean res = htNewBean.getRes();
                // The field now refers only to this response's items, so the size check below
                // measures this page and not the running total.
                wallpaper = res.getWallpaper();
                if (page == 1) {
                    htNewAdapter.setNewData(wallpaper);
                    // A fresh first page turns load-more on, so scrolling to the end can then
                    // request page 2.
                    htNewAdapter.setEnableLoadMore(true);
                } else {
                    htNewAdapter.addData(wallpaper);
                }
                // A short page means there is nothing further. With 12 items, loadMoreEnd stops
                // further requests, while a full 30 calls loadMoreComplete so that scrolling can
                // ask for the next page.
                if (wallpaper.size() < 30) {
                    htNewAdapter.loadMoreEnd();
                } else {
                    htNewAdapter.loadMoreComplete();
                }
                // The counter advances only here, so after a failure the next attempt asks for the
                // same page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // Only a failed first page swaps the grid for the empty view; a failure on a later
                // page keeps the rows already loaded.
                if (page == 1) {
                    htNewAdapter.setEnableLoadMore(true);
                    htNewAdapter.removeAllHeaderView();
                    htNewAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry resets to page 1, so the first-page URL is used and a
                            // success replaces the adapter data.
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (htNewAdapter != null) {
                        // loadMoreFail puts the adapter into its failed load-more state. Because
                        // page was not advanced, the next load-more requests the same offset.
                        htNewAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
