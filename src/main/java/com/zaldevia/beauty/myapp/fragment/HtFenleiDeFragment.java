/*
 * Shows a paged three-column grid of wallpapers for one category, with the category id and sort
 * order taken from the fragment arguments. The adapter and its listeners are set up when the view
 * is created, but the first request waits for onFirstUserVisible. getAllinfo builds the request
 * from the shared page counter. Its callback replaces or appends items, tells the adapter whether
 * more pages may exist, and advances page only on success. The load-more listener and the
 * empty-view retry both call back into getAllinfo, so page alone decides which slice is fetched.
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
import com.zaldevia.beauty.myapp.adapter.HtfenleideAdapter;
import com.zaldevia.beauty.myapp.bean.HtFenleiDeBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HtFenleiDeFragment extends ViewPagerLazyFragment{
    Activity activity;
    RecyclerView rcl_htfenleide;
    HtfenleideAdapter htfenleideAdapter;
    List<HtFenleiDeBean.ResBean.WallpaperBean> wallpaper = new ArrayList<>();
    /**
     * One-based page counter. It advances only after a page arrives, so a failed page is requested
     * again with the same offset.
     */
    int page = 1;
    /**
     * Rebuilt on every request from page, id and type.
     */
    String url ="";
    /**
     * type and id stay empty strings when no arguments are set, which leaves the id path segment
     * and the order value empty in the request.
     */
    String type="";
    String id="";
    View emptyview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.htfenleide_fragment, container, false);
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
        rcl_htfenleide = (RecyclerView) inflate.findViewById(R.id.rcl_htfenleide);
        initAdapter();
    }
    private void initAdapter() {
        htfenleideAdapter = new HtfenleideAdapter(R.layout.item_hthot, wallpaper);
        // Inflated once without a parent and shown only when the first page fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        rcl_htfenleide.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_htfenleide.setAdapter(htfenleideAdapter);
        htfenleideAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        htfenleideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the thumb value from the adapter's current data, which holds every loaded
                // page, rather than from the wallpaper field, which holds only the last fetched
                // page.
                Startutil.startbigAc(activity,htfenleideAdapter.getData().get(position).getThumb());
            }
        });

    }
    private void initData() {
        if(getArguments() != null) {
            type = getArguments().getString("type");
            id= getArguments().getString("id");
        }
        // Reset so that initData always starts from the first page.
        page=1;
        getAllinfo();
    }
    private void getAllinfo() {
        // The first page sends first=1 and no skip; later pages skip the earlier items, so page 3
        // gives skip = (3 - 1) * 30 = 60.
        if (page == 1) {
            url = "http://service.picasso.adesk.com/v1/wallpaper/category/"+id+"/wallpaper?limit=30&adult=false&first=1&order="+type;

        } else {
            int i = page - 1;
            int skip = i * 30;
            url = "http://service.picasso.adesk.com/v1/wallpaper/category/"+id+"/wallpaper?limit=30&skip=" + skip + "&adult=false&first=0&order="+type;
        }
        HttpUtil.doGet(activity,url,new ReqCallback<Object>(){
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                HtFenleiDeBean htFenleiDeBean = GsonUtil.GsonToBean(result.toString(), HtFenleiDeBean.class);
                HtFenleiDeBean.ResBean res = htFenleiDeBean.getRes();
                // Holds only this response's items; the adapter keeps the accumulated list.
                wallpaper = res.getWallpaper();
                if (page == 1) {
                    // Page 1 replaces any earlier data, as after an empty-view retry, and
                    // re-enables load more.
                    htfenleideAdapter.setNewData(wallpaper);
                    htfenleideAdapter.setEnableLoadMore(true);
                } else {
                    htfenleideAdapter.addData(wallpaper);
                }
                // A page shorter than the limit of 30 is taken as the last one, so load more is
                // ended; a full page lets the next scroll request page + 1.
                if (wallpaper.size() < 30) {
                    htfenleideAdapter.loadMoreEnd();
                } else {
                    htfenleideAdapter.loadMoreComplete();
                }
                page++;

            }

            @Override
            public void onReqFail(String errormsg) {
                // A failed first page shows the empty view with a tap-to-retry that restarts from
                // page 1. A failed later page marks load more as failed and leaves page unchanged.
                if (page == 1) {
                    htfenleideAdapter.setEnableLoadMore(true);
                    htfenleideAdapter.removeAllHeaderView();
                    htfenleideAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (htfenleideAdapter != null) {
                        htfenleideAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
