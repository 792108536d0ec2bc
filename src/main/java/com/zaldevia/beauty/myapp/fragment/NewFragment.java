/*
 * Shows a three-column grid of vertical images that are fetched from a remote endpoint thirty at a
 * time. onCreateView builds the grid and its adapter, but the first request waits until
 * onFirstUserVisible. After that, the adapter's load-more listener asks for each further page.
 * Every request goes through getAllinfo, where the shared page counter chooses the URL and decides
 * whether the response replaces or is appended to the adapter data. The counter moves forward only
 * on success. A failed first page shows an empty view, and tapping it retries from page one.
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
import com.zaldevia.beauty.myapp.adapter.NewAdapter;
import com.zaldevia.beauty.myapp.bean.NewBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewFragment extends ViewPagerLazyFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment, container, false);
        // The activity is stored once and reused as the context for the layout manager, the item
        // clicks and each HTTP call.
        activity = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    RecyclerView rcl_new;
    private void initView(View view) {
        rcl_new = view.findViewById(R.id.rcl_new);
        // The empty view is inflated without a parent so it can be given to the adapter only when
        // the first request fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    NewAdapter newAdapter;
    private void initAdapter() {
        newAdapter = new NewAdapter(R.layout.item_tuijian, vertical);
        rcl_new.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_new.setAdapter(newAdapter);
        // This listener runs when the grid scrolls near its end and reuses getAllinfo, which reads
        // the page value the last success left behind.
        newAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position refers to the adapter's accumulated data across all loaded pages,
                // and only that item's thumb value is passed on.
                Startutil.startbigAc(activity, newAdapter.getData().get(position).getThumb());
            }
        });
    }

    Activity activity;
    /**
     * This is the one-based number of the next page to fetch; it rises by one after each
     * successful response.
     */
    int page = 1;
    List<NewBean.ResBean.VerticalBean> vertical = new ArrayList<>();
    View emptyview;
    private void initData() {
        // initData only calls getAllinfo, so it fetches whatever page the counter holds. On the
        // first call that is 1, from the field initializer.
        getAllinfo();
    }

    String url = "";
    private void getAllinfo() {
        if (page == 1) {
            url ="http://service.picasso.adesk.com/v1/vertical/vertical?limit=30&adult=false&first=1&order=new";
        } else {
            // later pages skip the 30 items per page already loaded
            int skip = (page-1) * 30;
            // For page 2 the skip value is (2-1)*30 = 30, so the request starts right after the
            // first 30 images already in the grid.
            url ="http://service.picasso.adesk.com/v1/vertical/vertical?limit=30&skip="+skip+"&adult=false&first=0&order=new";
        }
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                NewBean newBean = GsonUtil.GsonToBean(result.toString(), NewBean.class);
                NewBean.ResBean res = newBean.getRes();
                // The field is reassigned to this page's items alone, which is what the following
                // size comparison depends on.
                vertical = res.getVertical();
                if (page == 1) {
                    newAdapter.setNewData(vertical);
                    newAdapter.setEnableLoadMore(true);
                } else {
                    newAdapter.addData(vertical);
                }
                // Thirty items means more may exist, so loadMoreComplete allows another request.
                // Anything less, for example 7 items, calls loadMoreEnd and stops paging.
                if (vertical.size() < 30) {
                    newAdapter.loadMoreEnd();
                } else {
                    newAdapter.loadMoreComplete();
                }
                // Incrementing only after success means a failed page is requested again with the
                // same skip.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // When the very first page fails there are no rows to keep, so the empty view is
                // shown and becomes the retry button.
                if (page == 1) {
                    newAdapter.setEnableLoadMore(true);
                    newAdapter.removeAllHeaderView();
                    newAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting page back to 1 makes the retry use the first-page URL and
                            // replace, rather than append to, the adapter data.
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    if (newAdapter != null) {
                        // On a later page, loadMoreFail puts the adapter into its failed load-more
                        // state while the rows already shown stay visible.
                        newAdapter.loadMoreFail();
                    }
                }
            }
        });
    }
}
