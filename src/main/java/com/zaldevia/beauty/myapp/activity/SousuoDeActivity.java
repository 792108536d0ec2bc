/*
 * Shows paged wallpaper search results for the query passed in the "ss" extra, in a three-column
 * grid. A header above the grid lists the matching albums and has a "more" row. getAllinfo builds
 * the request URL from the shared page counter and query, fetches it with HttpUtil.doGet, and the
 * callback fills the adapter. Load-more requests, the search button and the empty-view retry all
 * run getAllinfo again. Page 1 replaces the results and rebuilds the album header, and later pages
 * append.
 */
package com.zaldevia.beauty.myapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.adapter.SousuoAdapter;
import com.zaldevia.beauty.myapp.adapter.SousuobaAdapter;
import com.zaldevia.beauty.myapp.bean.SousuoBZBean;
import com.zaldevia.beauty.myapp.bean.SousuoBaBean;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 类说明  搜索的详情
 */
public class SousuoDeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_sousuo_back, iv_sousuo_ss;
    EditText et_sousuo_ss;
    /**
     * Backing list for the grid: page 1 results replace it via setNewData and later pages are
     * appended via addData.
     */
    SousuoAdapter sousuoAdapter;
    RecyclerView rcl_sousuo_bz, rcl_sousuo_zj;
    RelativeLayout rl_sousuo_more;
    View headview, emptyview;
    /**
     * One-based index of the next page to fetch, which rises only after a successful response.
     */
    int page = 1;
    List<SousuoBZBean.ResBean.WallpaperBean> wallpaper = new ArrayList<>();
    String url = "", ss = "";
    SousuobaAdapter sousuobaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_sousuo_de);
        initView();
        initData();

    }

    private void initView() {
        iv_sousuo_back = (ImageView) findViewById(R.id.iv_sousuo_back);
        et_sousuo_ss = (EditText) findViewById(R.id.et_sousuo_ss);
        iv_sousuo_ss = (ImageView) findViewById(R.id.iv_sousuo_ss);
        rcl_sousuo_bz = (RecyclerView) findViewById(R.id.rcl_sousuo_bz);
        iv_sousuo_back.setOnClickListener(this);
        iv_sousuo_ss.setOnClickListener(this);
        // Inflated once and shown only when the first page fails, with a tap on it retrying from
        // page 1.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
        sousuoAdapter = new SousuoAdapter(R.layout.item_hthot, wallpaper);
        rcl_sousuo_bz.setLayoutManager(new GridLayoutManager(this, 3));
        // The header is added here and re-added in sethead if a first-page failure removed it.
        headview = getLayoutInflater().inflate(R.layout.head_sousuo, null, false);
        rl_sousuo_more = (RelativeLayout) headview.findViewById(R.id.rl_sousuo_more);
        rcl_sousuo_zj = (RecyclerView) headview.findViewById(R.id.rcl_sousuo_zj);
        rl_sousuo_more.setOnClickListener(this);
        sousuoAdapter.addHeaderView(headview);
        rcl_sousuo_bz.setAdapter(sousuoAdapter);


        // Each load-more request fetches whatever page the counter currently holds.
        sousuoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        sousuoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full image for the tapped wallpaper through Startutil.
                Startutil.startbigAc(SousuoDeActivity.this, sousuoAdapter.getData().get(position).getImg());
            }
        });
    }

    private void initData() {
        ss = getIntent().getStringExtra("ss");
        page = 1;
        getAllinfo();

    }

    private void getAllinfo() {
        // The first page sends first=1 with no skip, and later pages send first=0 plus an offset
        // in steps of 30.
        if (page == 1) {
            url = "http://so.picasso.adesk.com/v1/search/wallpaper/resource/" + ss + "?limit=30&channel=wandoujia&adult=false&first=1&order=new";
        } else {
            int i = page - 1;
            // For example, page 3 gives i = 2 and skip = 60, which requests results 61 to 90.
            int skip = i * 30;
            url = "http://so.picasso.adesk.com/v1/search/wallpaper/resource/" + ss + "?limit=30&channel=wandoujia&skip=" + skip + "&adult=false&first=0&order=new";

        }
        HttpUtil.doGet(this, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The same JSON body is parsed twice: once for wallpapers on every page, and once
                // for albums on page 1 only.
                SousuoBZBean sousuoBZBean = GsonUtil.GsonToBean(result.toString(), SousuoBZBean.class);
                SousuoBZBean.ResBean res1 = sousuoBZBean.getRes();
                // This local list shadows the wallpaper field, and the adapter receives it
                // directly.
                List<SousuoBZBean.ResBean.WallpaperBean> wallpaper = res1.getWallpaper();

                if (page == 1) {

                    SousuoBaBean sousuoBaBean = GsonUtil.GsonToBean(result.toString(), SousuoBaBean.class);
                    SousuoBaBean.ResBean res = sousuoBaBean.getRes();
                    List<SousuoBaBean.ResBean.AlbumBean> album = res.getAlbum();
                    sethead(album);

                    // setNewData drops any earlier search's results, and load-more is switched
                    // back on in case a failure left it off.
                    sousuoAdapter.setNewData(wallpaper);
                    sousuoAdapter.setEnableLoadMore(true);
                } else {
                    sousuoAdapter.addData(wallpaper);
                }
                // A short page marks the end, so 12 results stop further loading, while exactly 30
                // allows another request.
                if (wallpaper.size() < 30) {
                    sousuoAdapter.loadMoreEnd();
                } else {
                    sousuoAdapter.loadMoreComplete();
                }
                // Incrementing only on success makes a retried load-more fetch the same page.
                page++;

            }

            @Override
            public void onReqFail(String errormsg) {
                // On a first-page failure the header is removed and the empty view is shown, and
                // tapping that view restarts from page 1.
                if (page == 1) {
                    sousuoAdapter.setEnableLoadMore(true);
                    sousuoAdapter.removeAllHeaderView();
                    sousuoAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else if (sousuoAdapter != null) {
                    // A later-page failure marks load-more as failed, and the page counter is
                    // unchanged.
                    sousuoAdapter.loadMoreFail();
                }
            }
        });
    }

    private void sethead(List<SousuoBaBean.ResBean.AlbumBean> album) {
        // Restores the header if an earlier failure removed it, so only one copy is ever attached.
        if (sousuoAdapter.getHeaderLayoutCount() < 1) {
            sousuoAdapter.addHeaderView(headview);
        }
        // A new album adapter is created for each first page, so albums from an earlier query are
        // replaced.
        sousuobaAdapter = new SousuobaAdapter(R.layout.item_zhuanji, album);
        rcl_sousuo_zj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_sousuo_zj.setAdapter(sousuobaAdapter);
        sousuobaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 跳转专辑（类似头像）分类的Activity
                Intent intent = new Intent(SousuoDeActivity.this, HeadimgDetailActivity.class);

                // The numeric album id becomes a String by concatenation and is passed as "target"
                // together with the album name.
                intent.putExtra("target", "" + sousuobaAdapter.getData().get(position).getId());
                intent.putExtra("name", sousuobaAdapter.getData().get(position).getName());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_sousuo_back:

                finish();
                break;
            case R.id.iv_sousuo_ss:
                // The input is trimmed, and empty input shows a toast and leaves the current
                // results in place.
                String etstring = et_sousuo_ss.getText().toString().trim();
                if (etstring.equals("") || etstring == null) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new query restarts at page 1, so the success callback replaces the grid
                // instead of appending to it.
                ss = etstring;
                page = 1;
                getAllinfo();
                break;
            case R.id.rl_sousuo_more:

                Intent intent = new Intent(this, MoreDetailActivity.class);
                // The current query is forwarded so the next screen can list more results for it.
                intent.putExtra("ss", ss);
                startActivity(intent);

                break;

        }

    }
}
