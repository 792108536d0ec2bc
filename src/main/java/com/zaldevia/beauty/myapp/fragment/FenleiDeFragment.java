/*
 * Lists one category's items in a three-column grid with paged load-more. The first time the page
 * becomes visible, initData reads type and id from the arguments and fetches page 1. The adapter's
 * load-more callback then fetches later pages of 30 items each, offset by skip. Each reply is
 * parsed with Gson into FenleiDeBean. Page 1 replaces the adapter's data and later pages are
 * appended. Tapping an item opens the large view for that item's thumb.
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
import com.zaldevia.beauty.myapp.adapter.FenleiDeAdapter;
import com.zaldevia.beauty.myapp.bean.FenleiDeBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FenleiDeFragment extends ViewPagerLazyFragment {


    Activity activity;
    RecyclerView rcl_fenleide;
    FenleiDeAdapter fenleiDeAdapter;
    View emptyview;
    /**
     * Holds the 1-based index of the next page to request. It advances only after a successful
     * reply, so a failed page is requested again with the same offset on retry.
     */
    int page = 1;

    /**
     * The initial list handed to the adapter. It is later reassigned to each reply's list.
     */
    List<FenleiDeBean.ResBean.VerticalBean> vertical = new ArrayList<>();

    String url = "";
    String type = "";
    String id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fenleide_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        // Data is loaded only on the first visible call, not in onCreateView.
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {

        rcl_fenleide = inflate.findViewById(R.id.rcl_fenleide);
        initAdapter();
    }

    private void initAdapter() {
        fenleiDeAdapter = new FenleiDeAdapter(R.layout.item_tuijian, vertical);
        // Inflated once here and reused whenever a page-1 request fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        rcl_fenleide.setLayoutManager(new GridLayoutManager(activity, 3));
        rcl_fenleide.setAdapter(fenleiDeAdapter);
        fenleiDeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the page that page currently points to, which is the one after the last
                // successful reply.
                getAllinfo();
            }
        });
        /*启动放大视图*/
        fenleiDeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which includes every appended page.
                Startutil.startbigAc(activity, fenleiDeAdapter.getData().get(position).getThumb());
            }
        });


    }


    //网络请求数据
    private void initData() {
        // Without arguments, id and type stay empty strings and are inserted into the URL as they
        // are.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            id = getArguments().getString("id");
        }
        // Restarting at page 1 makes the next reply replace the adapter's data instead of
        // appending to it.
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        if (page == 1) {
            url = "http://service.picasso.adesk.com/v1/vertical/category/" + id + "/vertical?limit=30&adult=false&first" +
                    "=1&order=" + type;
        } else {
            // The offset skips the pages already loaded. For example, page 3 gives i = 2 and skip
            // = 60.
            int i = page - 1;
            int skip = i * 30;
            url = "http://service.picasso.adesk.com/v1/vertical/category/" + id + "/vertical?limit=30&skip=" + skip +
                    "&adult=false&first" + "=0&order=" + type;
        }

        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                FenleiDeBean fenleiDeBean = GsonUtil.GsonToBean(result.toString(), FenleiDeBean.class);
                FenleiDeBean.ResBean res = fenleiDeBean.getRes();
                vertical = res.getVertical();
                if (page == 1) {
                    fenleiDeAdapter.setNewData(vertical);
                    // Re-enables load-more, which may have been ended by a short reply to an
                    // earlier request.
                    fenleiDeAdapter.setEnableLoadMore(true);
                } else {
                    fenleiDeAdapter.addData(vertical);
                }
                // Fewer than 30 items marks the end of the list. Exactly 30 keeps load-more
                // active, so one more request is made, and an empty reply to it then ends the
                // list.
                if (vertical.size() < 30) {
                    fenleiDeAdapter.loadMoreEnd();
                } else {
                    fenleiDeAdapter.loadMoreComplete();
                }
                page++;

            }

            @Override
            public void onReqFail(String errormsg) {
                // A first-page failure shows the empty view, and tapping it retries from page 1. A
                // failure on a later page lets the adapter offer its load-more retry, with page
                // unchanged.
                if (page == 1) {
                    fenleiDeAdapter.setEnableLoadMore(true);
                    // Header views are removed before the empty view is set.
                    fenleiDeAdapter.removeAllHeaderView();
                    fenleiDeAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });

                } else {
                    if (fenleiDeAdapter != null) {
                        fenleiDeAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

}
