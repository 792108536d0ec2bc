/*
 * Shows a paged three-column grid of videos requested with order=new, 30 per request, and opens a
 * video screen for a tapped cell. The first request is sent from onFirstUserVisible through
 * initData, which resets page to 1; the adapter's load-more listener then calls getAllinfo for
 * each further page. The shared page field picks the URL form, tells the callback whether to
 * replace or append, and is advanced only when a response succeeds. A first-page failure swaps in
 * a tappable empty view that retries; later failures are reported through the adapter's load-more
 * state.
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
import com.zaldevia.beauty.myapp.adapter.SpNewAdapter;
import com.zaldevia.beauty.myapp.bean.SpnewBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpNewFragment extends ViewPagerLazyFragment {
    RecyclerView rcl_spnew;
    Activity activity;
    SpNewAdapter spNewAdapter;
    /**
     * Next page to request, counting from 1; a failed request leaves it unchanged so the same
     * offset is requested again.
     */
    int page = 1;
    /**
     * The adapter is built over this initially empty list; successful responses reassign the field
     * to the newly parsed page.
     */
    List<SpnewBean.ResBean.VideowpBean> videowp = new ArrayList<>();
    String url = "";
    View emptyview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.spnew_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    /**
     * The first request is deferred to this callback, after onCreateView has built the grid and
     * adapter that the response updates.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        rcl_spnew = inflate.findViewById(R.id.rcl_spnew);
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        inintAdapter();
    }

    private void inintAdapter() {
        spNewAdapter = new SpNewAdapter(R.layout.item_tuijian, videowp);
        rcl_spnew.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_spnew.setAdapter(spNewAdapter);
        spNewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page the counter points at, which the last successful response
                // already advanced.
                getAllinfo();
            }
        });
        spNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Startutil.startVideoAc(activity,spNewAdapter.getData().get(position).getImg(),spNewAdapter.getData().get(position).getView_video());
            }
        });
    }

    private void initData() {
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The first request sends first=1 and no offset; later ones skip (page - 1) × 30 items, so
        // page 5 gives skip = 120.
        if (page==1){
            url = "https://service.videowp.adesk.com/v1/videowp/videowp?limit=30&adult=false&first=1&order=new";
        }else{
            int i = page - 1;
            int skip = i * 30;
            url="https://service.videowp.adesk.com/v1/videowp/videowp?limit=30&skip="+skip+"&adult=false&first=0&order=new";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                SpnewBean spnewBean = GsonUtil.GsonToBean(result.toString(), SpnewBean.class);
                SpnewBean.ResBean res = spnewBean.getRes();
                videowp = res.getVideowp();
                // A first page, whether from initData or an empty-view retry, replaces the list
                // and enables load-more; other pages are appended.
                if (page == 1) {
                    spNewAdapter.setNewData(videowp);
                    spNewAdapter.setEnableLoadMore(true);
                }else{
                    spNewAdapter.addData(videowp);
                }
                // A short page (under 30 items, including zero) ends load-more; a full page of 30
                // leaves it ready for the next request.
                if (videowp.size()<30){
                    spNewAdapter.loadMoreEnd();
                }else{
                    spNewAdapter.loadMoreComplete();
                }
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // With no items loaded, a failure shows the empty view whose tap resets page to 1
                // and retries; with items already shown, loadMoreFail marks only the pending load
                // as failed.
                if (page==1){
                    spNewAdapter.setEnableLoadMore(true);
                    spNewAdapter.removeAllHeaderView();
                    spNewAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    if (spNewAdapter!=null){
                        spNewAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
