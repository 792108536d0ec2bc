/*
 * Shows the videos of one category in a three-column grid, fetched 30 at a time from a remote JSON
 * endpoint. initData reads the category id and ordering from the fragment arguments, resets page
 * to 1 and calls getAllinfo. Later pages are requested by the adapter's load-more listener, which
 * calls getAllinfo again. getAllinfo builds each URL from the shared page counter, and its
 * callback either replaces or appends the adapter data, decides whether more pages remain, and
 * advances page only on success. Tapping a cell opens a video screen with that item's image and
 * video values.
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
import com.zaldevia.beauty.myapp.adapter.SpfenleideAdapter;
import com.zaldevia.beauty.myapp.bean.SpfenleideBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpFenleiDeFragment extends ViewPagerLazyFragment {
    RecyclerView rcl_spfenleide;
    Activity activity;
    SpfenleideAdapter spfenleideAdapter;
    View emptyview;
    /**
     * Holds the most recently parsed page; the adapter starts with this empty list and each
     * successful response reassigns the field.
     */
    List<SpfenleideBean.ResBean.VideowpBean> videowp = new ArrayList<>();
    /**
     * 1-based number of the next page to fetch; it is incremented only after a successful
     * response, so a failed request repeats the same page.
     */
    int page = 1;
    String url = "";
    /**
     * Filled from the "type" and "id" arguments and put into every request URL; both stay empty
     * strings if no arguments were set.
     */
    String type = "";
    String id = "";

    /**
     * Data is loaded here, not in onCreateView, so the request waits until the base class reports
     * the fragment as first visible.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.spfenleide_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        rcl_spfenleide = inflate.findViewById(R.id.rcl_spfenleide);
        initAdapter();
    }

    private void initAdapter() {
        spfenleideAdapter = new SpfenleideAdapter(R.layout.item_tuijian, videowp);
        // Inflated once and reused: after a first-page failure it becomes the adapter's empty
        // view, and clicking it retries from page 1.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        rcl_spfenleide.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_spfenleide.setAdapter(spfenleideAdapter);
        // Fired by the adapter when the user reaches the end of the list; each call fetches
        // whatever page the counter currently names.
        spfenleideAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        spfenleideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data, so the position matches what is
                // on screen even after pages have been appended.
                Startutil.startVideoAc(activity,spfenleideAdapter.getData().get(position).getImg(),spfenleideAdapter.getData().get(position).getView_video());
            }
        });
    }

    /**
     * Arguments must be read before the first request, or the category id and order parts of the
     * URL stay empty.
     */
    private void initData() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            id = getArguments().getString("id");
        }
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The first page omits skip and sends first=1; later pages use an offset of (page - 1) ×
        // 30, so page 3 gives skip = 60, matching the limit of 30 per request.
        if (page==1){
            url = "https://service.videowp.adesk.com/v1/videowp/category/" + id + "?limit=30&adult=false&first=1&order=" + type + "";
        }else {
            int i = page - 1;
            int skip = i * 30;
            url = "https://service.videowp.adesk.com/v1/videowp/category/" + id + "?limit=30&skip=" + skip + "&adult=false&first=0&order=" + type + "";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                SpfenleideBean spfenleideBean = GsonUtil.GsonToBean(result.toString(), SpfenleideBean.class);
                SpfenleideBean.ResBean res = spfenleideBean.getRes();
                videowp = res.getVideowp();
                // The first page replaces the list and switches load-more on; any later page is
                // appended to what is already shown.
                if (page == 1) {
                    spfenleideAdapter.setNewData(videowp);
                    spfenleideAdapter.setEnableLoadMore(true);
                }else{
                    spfenleideAdapter.addData(videowp);
                }
                // A page with fewer than 30 items is treated as the last, so loadMoreEnd stops
                // further requests; a full page of 30 keeps load-more active.
                if (videowp.size()<30){
                    spfenleideAdapter.loadMoreEnd();
                }else{
                    spfenleideAdapter.loadMoreComplete();
                }
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // A first-page failure leaves nothing to show, so the empty view appears with a
                // handler that restarts at page 1; a later failure marks load-more as failed, and
                // since page did not advance a retry asks for the same offset.
                if (page==1){
                    spfenleideAdapter.setEnableLoadMore(true);
                    spfenleideAdapter.removeAllHeaderView();
                    spfenleideAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    if (spfenleideAdapter!=null){
                        spfenleideAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
