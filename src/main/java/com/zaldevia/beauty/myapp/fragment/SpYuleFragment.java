/*
 * Shows a three-column grid of video entries from one fixed remote category ordered newest first,
 * loading 30 per request and opening a video screen on tap. onCreateView builds the view and
 * adapter, and the first request is held back until onFirstUserVisible. All loading runs through
 * getAllinfo, which uses the shared page counter both to form the URL and, when the response
 * arrives, to choose between replacing and appending rows. Only a successful response moves the
 * counter on.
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
import com.zaldevia.beauty.myapp.adapter.SpyuleAdapter;
import com.zaldevia.beauty.myapp.bean.SpyuleBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpYuleFragment extends ViewPagerLazyFragment {

    Activity activity;
    RecyclerView rcl_spyule;
    SpyuleAdapter spyuleAdapter;
    /**
     * Takes the grid's place when the first page fails; a tap on it reloads from page 1.
     */
    View emptyview;
    /**
     * Empty backing list given to the adapter at first; each successful response reassigns it to
     * the page just parsed.
     */
    List<SpyuleBean.ResBean.VideowpBean> videowp = new ArrayList<>();
    /**
     * Next page to request, from 1; read by getAllinfo for the URL and again in its callbacks.
     */
    int page = 1;
    String url = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.spyule_fragment, container, false);
        // Cached activity is the context for the grid, the HTTP call and the video launch.
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first request is sent from this callback, not from onCreateView.
        initData();
    }

    private void initView(View inflate) {
        rcl_spyule = (RecyclerView)inflate.findViewById(R.id.rcl_spyule);
        // No parent is given, so the adapter can attach the view itself as its empty view.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        inintAdapter();
    }

    private void inintAdapter() {
        spyuleAdapter = new SpyuleAdapter(R.layout.item_tuijian, videowp);
        rcl_spyule.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_spyule.setAdapter(spyuleAdapter);
        // Near the list's end the adapter requests more, and getAllinfo fetches the page the
        // counter currently holds.
        spyuleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        spyuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the item up in the adapter's current data so the position matches the
                // displayed rows; its image and video fields are passed to the video screen.
                Startutil.startVideoAc(activity, spyuleAdapter.getData().get(position).getImg(), spyuleAdapter.getData().get(position).getView_video());
            }
        });
    }

    private void initData() {
        // Counter back at 1 makes getAllinfo fetch the first page and replace existing rows.
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The first page sends first=1 without skip; later ones skip loaded rows, e.g. page 2
        // gives skip = 1 * 30 = 30.
        if (page == 1) {
            url = "https://service.videowp.adesk.com/v1/videowp/category/59b25abbe7bce76bc834198a?limit=30&adult=false&first=1&order=new";
        }else{
            int skip = (page - 1) * 30;
            url = "https://service.videowp.adesk.com/v1/videowp/category/59b25abbe7bce76bc834198a?limit=30&skip=" + skip + "&adult=false&first=0&order=new";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                SpyuleBean spyuleBean = GsonUtil.GsonToBean(result.toString(), SpyuleBean.class);
                SpyuleBean.ResBean res = spyuleBean.getRes();
                videowp = res.getVideowp();

                // The first page replaces all rows and re-enables load-more; later pages are
                // appended.
                if (page == 1) {
                    spyuleAdapter.setNewData(videowp);
                    spyuleAdapter.setEnableLoadMore(true);
                }else{
                    spyuleAdapter.addData(videowp);
                }

                // Fewer than 30 items means the category is exhausted, so load-more ends; exactly
                // 30 keeps it open for another page.
                if (videowp.size() < 30){
                    spyuleAdapter.loadMoreEnd();
                }else{
                    spyuleAdapter.loadMoreComplete();
                }

                // The counter moves on only after rows are placed, so the next load-more requests
                // the following page.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // With no first page there is nothing to show, so the empty view appears and its
                // click restarts at page 1; a failed later page just marks load-more as failed,
                // letting the user retry it.
                if (page == 1) {
                    spyuleAdapter.setEnableLoadMore(true);
                    spyuleAdapter.removeAllHeaderView();
                    spyuleAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                }else{
                    if (spyuleAdapter != null) {
                        spyuleAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
