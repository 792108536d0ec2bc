/*
 * Shows a three-column grid of video entries fetched page by page from a remote featured feed
 * ordered by popularity, 30 per request, and opens a video screen when one is tapped. onCreateView
 * inflates the layout and wires the adapter, but the first request waits for onFirstUserVisible.
 * Every request goes through getAllinfo, which reads the shared page counter to build the URL and,
 * in its callback, to decide whether to replace or append rows. The counter then advances only on
 * success.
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
import com.zaldevia.beauty.myapp.adapter.SpTuijianAdapter;
import com.zaldevia.beauty.myapp.bean.SpTuijianBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpTuijianFragment extends ViewPagerLazyFragment {

    RecyclerView rcl_sptuijian;
    Activity activity;
    SpTuijianAdapter spTuijianAdapter;
    /**
     * Number of the next page to request, starting at 1; getAllinfo reads it when building the URL
     * and again inside its callbacks.
     */
    int page = 1;
    /**
     * Starts as the empty backing list handed to the adapter; each successful response reassigns
     * it to the page just parsed.
     */
    List<SpTuijianBean.ResBean.VideowpBean> videowp = new ArrayList<>();
    /**
     * Shown by the adapter in place of the grid when the first page fails; tapping it retries from
     * page 1.
     */
    View emptyview;
    String url = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sptuijian_fragment, container, false);
        // Cached host activity is the context for the grid layout, the HTTP call and the video
        // launch.
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Loading starts here rather than in onCreateView, so no request is sent until this
        // callback fires.
        initData();
    }

    private void initView(View inflate) {
        rcl_sptuijian = (RecyclerView)inflate.findViewById(R.id.rcl_sptuijian);
        // Inflated with no parent so the adapter can attach it itself as its empty view.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        inintAdapter();
    }

    private void inintAdapter() {
        spTuijianAdapter = new SpTuijianAdapter(R.layout.item_tuijian, videowp);
        rcl_sptuijian.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_sptuijian.setAdapter(spTuijianAdapter);
        // When the user scrolls near the end, the adapter asks for more and getAllinfo fetches
        // whichever page the counter names.
        spTuijianAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        spTuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data, so the position matches the rows
                // shown after appends; its image and video fields go to the video screen.
                Startutil.startVideoAc(activity, spTuijianAdapter.getData().get(position).getImg(), spTuijianAdapter.getData().get(position).getView_video());
            }
        });
    }

    private void initData() {
        // Resetting the counter makes getAllinfo request the first page and replace any existing
        // rows.
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // Page 1 sends first=1 with no skip; later pages skip the rows already loaded, e.g. page 3
        // gives skip = 2 * 30 = 60.
        if (page == 1) {
            url = "https://service.videowp.adesk.com/v1/videowp/featured?limit=30&adult=false&first=1&order=hot";
        }else{
            int skip = (page - 1) * 30;
            url = "https://service.videowp.adesk.com/v1/videowp/featured?limit=30&skip=" + skip + "&adult=false&first=0&order=hot";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                SpTuijianBean spTuijianBean = GsonUtil.GsonToBean(result.toString(), SpTuijianBean.class);
                SpTuijianBean.ResBean res = spTuijianBean.getRes();
                videowp = res.getVideowp();

                // A first page replaces all rows and turns load-more back on; later pages append
                // to the end.
                if (page == 1) {
                    spTuijianAdapter.setNewData(videowp);
                    spTuijianAdapter.setEnableLoadMore(true);
                }else{
                    spTuijianAdapter.addData(videowp);
                }

                // A page shorter than 30 means the feed has run out, so load-more is ended; a full
                // page leaves it ready for the next request.
                if (videowp.size() < 30){
                    spTuijianAdapter.loadMoreEnd();
                }else{
                    spTuijianAdapter.loadMoreComplete();
                }

                // Advancing only after the rows are placed makes the next load-more ask for the
                // following page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // A failed first page leaves nothing to show, so the empty view takes over and its
                // click restarts from page 1; a failed later page only marks load-more as failed
                // so the user can retry it.
                if (page == 1) {
                    spTuijianAdapter.setEnableLoadMore(true);
                    spTuijianAdapter.removeAllHeaderView();
                    spTuijianAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    if (spTuijianAdapter != null) {
                        spTuijianAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
