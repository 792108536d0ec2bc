/*
 * Pages through the albums for one search keyword and opens the album screen for a tapped row.
 * initData reads the keyword from the ss extra, resets page and calls getAllinfo, and the
 * load-more listener calls it again for each following page. The callback parses the whole body
 * with Gson, replaces or appends rows, ends paging on a short page, and advances page only on
 * success.
 */
package com.zaldevia.beauty.myapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.base.BaseActivity;
import com.zaldevia.beauty.lalala.http.HttpUtil;
import com.zaldevia.beauty.lalala.http.ReqCallback;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.adapter.MoredeAdapter;
import com.zaldevia.beauty.myapp.bean.MoreDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every album found for the "ss" keyword, 30 per request with load-more paging. Tapping one opens
 * its album screen.
 */
public class MoreDetailActivity extends BaseActivity {
    RecyclerView rcl_more_detail;
    MoredeAdapter moredeAdapter;
    /**
     * Only the adapter's initial list. Each response points the field at the new page's list, so
     * it holds one page at most.
     */
    List<MoreDetailBean.ResBean.AlbumBean> album = new ArrayList<>();
    View emptyview;
    /**
     * 1-based number of the next page to request. It advances only after a successful response.
     */
    int page = 1;
    /**
     * url keeps the last requested address, and ss is the keyword placed in the URL path.
     */
    String url = "", ss = "";

    @Override
    public String setTitle() {
        return "更多专辑";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_more_detail;
    }

    @Override
    public void initView() {
        rcl_more_detail = (RecyclerView) findViewById(R.id.rcl_more_detail);
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        moredeAdapter = new MoredeAdapter(R.layout.item_zhuanji, album);
        rcl_more_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcl_more_detail.setAdapter(moredeAdapter);
        moredeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllinfo();
            }
        });
        moredeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MoreDetailActivity.this, HeadimgDetailActivity.class);
                // Rows are read from the adapter's data, which holds every loaded page, not from
                // album. The id becomes text through string concatenation, whatever its type.
                intent.putExtra("target", "" + moredeAdapter.getData().get(position).getId());
                intent.putExtra("name", moredeAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra leaves ss null, and string concatenation then writes null into the path.
        ss = getIntent().getStringExtra("ss");
        page = 1;
        getAllinfo();
    }

    private void getAllinfo() {
        // Page 1 asks with first=1 and no skip. Page n skips (n-1)*30 items.
        if (page == 1) {
            url = "http://so.picasso.adesk.com/v1/search/album/resource/" + ss + "?limit=30&channel=wandoujia&adult=false&first=1&order=new";
        } else {
            // Page 2 gives a skip of 30 and page 3 a skip of 60, matching limit=30.
            int skip = (page - 1) * 30;
            url = "http://so.picasso.adesk.com/v1/search/album/resource/" + ss + "?limit=30&channel=wandoujia&skip=" + skip + "&adult=false&first=0&order=new";
        }
        HttpUtil.doGet(this, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                // The body goes straight to Gson, which reads res.album into beans in one pass.
                MoreDetailBean moreDetailBean = GsonUtil.GsonToBean(result.toString(), MoreDetailBean.class);
                album = moreDetailBean.getRes().getAlbum();
                if (page == 1) {
                    moredeAdapter.setNewData(album);
                    moredeAdapter.setEnableLoadMore(true);
                } else {
                    moredeAdapter.addData(album);
                }
                // A page shorter than the limit of 30 ends paging.
                if (album.size() < 30) {
                    moredeAdapter.loadMoreEnd();
                } else {
                    moredeAdapter.loadMoreComplete();
                }
                // page is advanced last, so a failed page is requested again with the same skip. A
                // first page of 30 rows leaves page at 2.
                page++;
            }

            @Override
            public void onReqFail(String errormsg) {
                // A failed first page shows the empty view, which reloads page 1 when tapped.
                if (page == 1) {
                    moredeAdapter.setEmptyView(emptyview);
                    emptyview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            getAllinfo();
                        }
                    });
                } else {
                    // Later pages keep the rows already shown and report the failure to the
                    // load-more footer.
                    moredeAdapter.loadMoreFail();
                }
            }
        });
    }
}
