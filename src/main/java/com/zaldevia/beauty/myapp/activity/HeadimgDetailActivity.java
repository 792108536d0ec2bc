/*
 * Shows one album: a header with cover image, title and description above a three-column grid of
 * thumbnails, fetched 30 at a time from a remote wallpaper endpoint. onCreate hides the action
 * bar, wires the views and the adapter, then initData reads the album "target" from the Intent and
 * requests page 1. getAllinfo builds the request URL from page, and its callback either replaces
 * or appends the grid data, then advances page. The adapter's load-more listener calls getAllinfo
 * again for the next page. Tapping a thumbnail opens its thumb URL through Startutil.startbigAc.
 */
package com.zaldevia.beauty.myapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.myapp.adapter.HeadImgDeAdapter;
import com.zaldevia.beauty.myapp.bean.HeadimgdeSSBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadimgDetailActivity extends AppCompatActivity {
    ImageView iv_headimgdetail_bg;
    RecyclerView rcl_headimg_detail;
    TextView tv_toolbar;
    ImageView iv_toolbar;
    TextView tv_headimg_title;
    /**
     * 1-based page that the next getAllinfo call requests; it advances only after a successful
     * response.
     */
    int page = 1;
    List<HeadimgdeSSBean> wallerlist = new ArrayList<>();
    String url = "http://service.picasso.adesk.com/v1/wallpaper/album/546c39cf69401b239105bce6/wallpaper?limit=30&adult=false&first=1&order=new";
    HeadImgDeAdapter headImgDeAdapter;
    String target = "";
    String newurl = "";
    String name = "";
    /**
     * Rebuilt on each response and then assigned to wallerlist, so both hold only the latest page,
     * not the accumulated items.
     */
    ArrayList arrayList = new ArrayList();
    View emptyview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_headimg_detail);
        initView();
        initData();
    }

    private void initView() {
        iv_headimgdetail_bg = (ImageView) findViewById(R.id.iv_headimgdetail_bg);
        rcl_headimg_detail = (RecyclerView) findViewById(R.id.rcl_headimg_detail);
        tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        iv_toolbar = (ImageView) findViewById(R.id.iv_toolbar);
        tv_headimg_title = (TextView) findViewById(R.id.tv_headimg_title);
        iv_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated once with no parent and attached as the adapter's empty view only when the
        // first page fails.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
        headImgDeAdapter = new HeadImgDeAdapter(R.layout.item_girl_img, wallerlist);
        rcl_headimg_detail.setLayoutManager(new GridLayoutManager(this, 3));
        rcl_headimg_detail.setAdapter(headImgDeAdapter);

        // Each load-more request reuses page as already advanced by the previous success.
        headImgDeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });

        headImgDeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own accumulated data, not wallerlist, which holds
                // only the most recent page.
                Startutil.startbigAc(HeadimgDetailActivity.this, headImgDeAdapter.getData().get(position).getThumb());
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        target = intent.getStringExtra("target");
        // name is replaced only when the extra is present; otherwise it stays "" and the toolbar
        // shows the album's ename.
        if (intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
        }
        page = 1;
        getAllinfo();

    }

    private void getAllinfo() {
        // Page 1 sends first=1 with no skip; later pages send first=0 and skip (page - 1) * 30,
        // e.g. page 3 gives skip 60. The 30 must match the limit parameter and the size check
        // below.
        if (page == 1) {
            newurl = "http://service.picasso.adesk.com/v1/wallpaper/album/" + target + "/wallpaper?limit=30&adult=false&first=1&order=new";
        } else {
            int i = page - 1;
            int skip = i * 30;
            newurl = "http://service.picasso.adesk.com/v1/wallpaper/album/" + target + "/wallpaper?limit=30&skip=" + skip + "&adult=false&first=0&order=new";
        }
        Map<String, String> headmap = new HashMap<>();
        headmap.put("User-Agent", "User-Agent: picasso,210,wandoujia");
        Headers headers = HttpUtil.SetHeaders(headmap);
        HttpUtil.doGetheader(this, newurl, headers, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The response must hold "res" with a "wallpaper" array; a missing key throws
                // JSONException before page++ runs, so the page is not advanced.
                JSONObject jsonObject = new JSONObject(result.toString()).getJSONObject("res");
                JSONArray wallpaper1 = jsonObject.getJSONArray("wallpaper");
                arrayList = new ArrayList();
                for (int i = 0; i < wallpaper1.length(); i++) {
                    JSONObject jsonObject1 = wallpaper1.getJSONObject(i);
                    HeadimgdeSSBean headimgdeSSBean = new HeadimgdeSSBean();
                    headimgdeSSBean.setThumb(jsonObject1.getString("thumb"));
                    arrayList.add(headimgdeSSBean);

                }
                wallerlist = arrayList;
                // Only the first response is read for the "album" header fields: cover, English
                // name and description.
                if (page == 1) {
                    JSONObject album = jsonObject.getJSONObject("album");
                    String lcover = album.getString("lcover");
                    String ename = album.getString("ename");
                    String desc = album.getString("desc");
                    if (name.equals("") || name == null) {
                        tv_toolbar.setText(ename);
                    } else {
                        tv_toolbar.setText(name);
                    }
                    GlideApp.with(getApplicationContext()).load(lcover).into(iv_headimgdetail_bg);
                    tv_headimg_title.setText(desc);
                    // setNewData replaces whatever the grid held, and load-more is switched on
                    // again for the fresh list.
                    headImgDeAdapter.setNewData(wallerlist);
                    headImgDeAdapter.setEnableLoadMore(true);
                } else {
                    headImgDeAdapter.addData(wallerlist);
                }
                // A short page, e.g. 12 items, means the album is exhausted and loadMoreEnd stops
                // further requests; a full page of 30 allows another.
                if (wallerlist.size() < 30) {
                    headImgDeAdapter.loadMoreEnd();
                } else {
                    headImgDeAdapter.loadMoreComplete();
                }
                // Incremented after the adapter update, so the next load-more asks for the
                // following 30 items.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // A first-page failure shows the empty view, and tapping it resets page to 1 and
                // retries; a later failure leaves page unchanged, so retrying load-more repeats
                // the same page.
                if (page == 1) {
                    headImgDeAdapter.setEnableLoadMore(true);
                    headImgDeAdapter.removeAllHeaderView();
                    headImgDeAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else if (headImgDeAdapter != null) {
                    headImgDeAdapter.loadMoreFail();
                }


            }
        });
    }

}
