/*
 * Fetches the daily picks one page at a time and feeds them to JinXuanAdapter. initData and the
 * adapter's load-more listener both call getAllinfo, which builds the URL from page. The callback
 * replaces or appends rows, tells the adapter whether more pages exist, and only then advances
 * page. page is the only state carried between requests; initData and a tap on the empty view
 * reset it to 1.
 */
package com.zaldevia.beauty.myapp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.base.BaseActivity;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.adapter.JinXuanAdapter;
import com.zaldevia.beauty.myapp.bean.JinxuanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily picks, newest first, 10 per request with load-more paging. Each row shows its date,
 * title and pictures through JinXuanAdapter.
 */
public class JinxuanActivity extends BaseActivity {
    RecyclerView rcl_jinxuan;
    JinXuanAdapter jinXuanAdapter;
    /**
     * This list is handed to the adapter at creation, but each response points the field at a
     * fresh list holding only that page. It never holds all rows, so read the adapter's data for
     * those.
     */
    List<JinxuanBean> jinxuan = new ArrayList<>();
    /**
     * Inflated without a parent so the adapter can attach it as its empty view later.
     */
    View emptyview;
    /**
     * 1-based number of the next page to request. It advances only after a successful response.
     */
    int page = 1;
    String url = "";

    @Override
    public String setTitle() {
        return "精选";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_jinxuan;
    }

    @Override
    public void initView() {
        rcl_jinxuan = (RecyclerView) findViewById(R.id.rcl_jinxuan);
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        jinXuanAdapter = new JinXuanAdapter(R.layout.item_jinxuan, jinxuan);
        rcl_jinxuan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_jinxuan.setAdapter(jinXuanAdapter);
        jinXuanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // The first page sends first=1 and no skip. Page n skips (n-1)*10 items, matching limit=10.
        if (page == 1) {
            url = "http://service.picasso.adesk.com/v1/vertical/jinxuan?limit=10&adult=false&first=1&order=new";
        } else {
            // Page 3 gives a skip of 20, so the request starts after the 20 rows already shown.
            int skip = (page - 1) * 10;
            url = "http://service.picasso.adesk.com/v1/vertical/jinxuan?limit=10&skip=" + skip + "&adult=false&first=0&order=new";
        }
        HttpUtil.doGet(this, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // Each element of res.jinxuan is turned back into text and parsed by Gson into a
                // JinxuanBean. A missing res or jinxuan throws JSONException, which
                // HttpUtils.succeed routes to onReqFail, so on page 1 the empty view appears.
                JSONArray jinxuan1 = new JSONObject(result.toString()).getJSONObject("res").getJSONArray("jinxuan");
                jinxuan = new ArrayList<>();
                for (int i = 0; i < jinxuan1.length(); i++) {
                    jinxuan.add(GsonUtil.GsonToBean(jinxuan1.get(i).toString(), JinxuanBean.class));
                }
                if (page == 1) {
                    jinXuanAdapter.setNewData(jinxuan);
                    jinXuanAdapter.setEnableLoadMore(true);
                } else {
                    jinXuanAdapter.addData(jinxuan);
                }
                // A page shorter than the limit of 10 ends paging.
                if (jinxuan.size() < 10) {
                    jinXuanAdapter.loadMoreEnd();
                } else {
                    jinXuanAdapter.loadMoreComplete();
                }
                // page is incremented last, so a failed request leaves it unchanged and the next
                // load-more asks for the same skip again. A first page of 10 rows leaves page at
                // 2, so the next request skips 10.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // A failed first page shows the empty view, which reloads page 1 when tapped.
                if (page == 1) {
                    jinXuanAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    jinXuanAdapter.loadMoreFail();
                }
            }
        });
    }
}
