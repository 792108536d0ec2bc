/*
 * Shows a paged three-column grid of videos requested with order=hot, 30 per request, and opens a
 * video screen when a cell is tapped. Once the fragment first becomes visible, initData resets
 * page to 1 and calls getAllinfo; further pages are fetched when the adapter's load-more listener
 * fires. The page field is shared by the URL builder and the response callback: it decides between
 * replacing and appending data and advances only after a successful response. Failures show an
 * empty view with retry for the first page, or a load-more failure for later pages.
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
import com.zaldevia.beauty.myapp.adapter.SphotAdapter;
import com.zaldevia.beauty.myapp.bean.SphotBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpHotFragment extends ViewPagerLazyFragment {
    RecyclerView rcl_sphot;
    Activity activity;
    SphotAdapter sphotAdapter;
    /**
     * 1-based page to request next; it stays put after a failed request so a retry fetches the
     * same offset.
     */
    int page = 1;
    /**
     * Empty list given to the adapter at creation; each successful response reassigns the field to
     * that page's items.
     */
    List<SphotBean.ResBean.VideowpBean> videowp = new ArrayList<>();
    String url = "";
    View emptyview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.sphot_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    /**
     * Fetching starts here rather than in onCreateView, so the grid and adapter already exist when
     * the callback writes to them.
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        rcl_sphot = inflate.findViewById(R.id.rcl_sphot);
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        inintAdapter();
    }

    private void inintAdapter() {
        sphotAdapter = new SphotAdapter(R.layout.item_tuijian, videowp);
        rcl_sphot.setLayoutManager(new GridLayoutManager(activity,3));
        rcl_sphot.setAdapter(sphotAdapter);
        sphotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current page value, which the success callback has already moved past
                // the last loaded page.
                getAllinfo();
            }
        });
        sphotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Startutil.startVideoAc(activity,sphotAdapter.getData().get(position).getImg(),sphotAdapter.getData().get(position).getView_video());
            }
        });
    }

    private void initData() {
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // Page 1 sends first=1 without skip; page n sends skip = (n - 1) × 30, so page 2 gives
        // skip = 30 and page 4 gives skip = 90.
        if (page==1){
            url = "https://service.videowp.adesk.com/v1/videowp/videowp?limit=30&adult=false&first=1&order=hot";
        }else{
            int i = page - 1;
            int skip = i * 30;
            url="https://service.videowp.adesk.com/v1/videowp/videowp?limit=30&skip="+skip+"&adult=false&first=0&order=hot";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                SphotBean sphotBean = GsonUtil.GsonToBean(result.toString(), SphotBean.class);
                SphotBean.ResBean res = sphotBean.getRes();
                videowp = res.getVideowp();
                // Replaces the data on the first page, including a retry from the empty view, and
                // turns load-more on; later pages are appended.
                if (page == 1) {
                    sphotAdapter.setNewData(videowp);
                    sphotAdapter.setEnableLoadMore(true);
                }else{
                    sphotAdapter.addData(videowp);
                }
                // Fewer than 30 items means no further page, so loadMoreEnd stops the listener;
                // exactly 30 lets it fire again. An empty page also ends loading.
                if (videowp.size()<30){
                    sphotAdapter.loadMoreEnd();
                }else{
                    sphotAdapter.loadMoreComplete();
                }
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // Nothing is shown yet after a first-page failure, so the empty view appears and a
                // tap resets page to 1 and retries; later failures call loadMoreFail so the
                // adapter shows its own failed state.
                if (page==1){
                    sphotAdapter.setEnableLoadMore(true);
                    sphotAdapter.removeAllHeaderView();
                    sphotAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    if (sphotAdapter!=null){
                        sphotAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
