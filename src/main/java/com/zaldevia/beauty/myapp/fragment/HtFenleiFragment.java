/*
 * Lists wallpaper categories in a two-column grid with 5 dp spacing and opens a detail activity
 * for the tapped category. The adapter is built in initView, and the single unpaged request starts
 * only from onFirstUserVisible. On success, entries with one specific name are removed from the
 * response's category list, and the result replaces the adapter data. On failure the empty view
 * appears, and tapping it repeats the request.
 */
package com.zaldevia.beauty.myapp.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.zaldevia.beauty.lalala.utils.AndroidUitls;
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.activity.HtFenleiDetailActivity;
import com.zaldevia.beauty.myapp.adapter.HtFenleiAdapter;
import com.zaldevia.beauty.myapp.bean.HtFenleiBean;
import com.zaldevia.beauty.myapp.customview.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HtFenleiFragment extends ViewPagerLazyFragment {
    Activity activity;
    RecyclerView rcl_htfenlei;
    HtFenleiAdapter htFenleiAdapter;
    List<HtFenleiBean.ResBean.CategoryBean> category = new ArrayList<>();
    /**
     * Inflated along with the list so that the failure callback can attach it.
     */
    View emptyview;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.htfenlei_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }


    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    private void initView(View inflate) {
        rcl_htfenlei = (RecyclerView) inflate.findViewById(R.id.rcl_htfenlei);
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
          htFenleiAdapter = new HtFenleiAdapter(R.layout.item_htfenlei, category);
        // dip2px converts 5 dp to pixels for the spacing; the 2 matches the grid's column count.
        rcl_htfenlei.addItemDecoration(new SpaceItemDecoration(AndroidUitls.dip2px (activity,5), 2));
        rcl_htfenlei.setLayoutManager(new GridLayoutManager(activity,2));
        rcl_htfenlei.setAdapter(htFenleiAdapter);
        htFenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, HtFenleiDetailActivity.class);
                // The id becomes a string through concatenation, so the detail activity receives
                // it as a String extra along with the category name.
                intent.putExtra("id",""+htFenleiAdapter.getData().get(position).getId());
                intent.putExtra("name",htFenleiAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getAllinfo();
    }
    private void getAllinfo() {
        String url="http://service.picasso.adesk.com/v1/wallpaper/category?adult=false&first=1";
        HttpUtil.doGet(activity,url,new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                HtFenleiBean htFenleiBean = GsonUtil.GsonToBean(result.toString(), HtFenleiBean.class);
                HtFenleiBean.ResBean res = htFenleiBean.getRes();
                category= res.getCategory();
                // Removes entries in place while walking forward. The i-- after each removal stops
                // the element that slides into index i from being skipped, so matches at indices 3
                // and 4 are both removed.
                for (int i = 0; i < category.size(); i++) {
                    if (category.get(i).getName().equals("美女")) {
                        category.remove(i);
                        i--;
                    }
                }
                // Replaces whatever is shown, so a retry after a failure does not duplicate
                // entries.
                htFenleiAdapter.setNewData(category);
            }

            @Override
            public void onReqFail(String errormsg) {
                // There is no paging here, so every failure shows the empty view, and each tap on
                // it fires a fresh request.
                htFenleiAdapter.setEmptyView(emptyview);
                emptyview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAllinfo();
                    }
                });
            }
        });

    }

}
