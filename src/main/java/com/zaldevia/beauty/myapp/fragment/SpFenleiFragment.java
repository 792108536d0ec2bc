/*
 * Shows the list of video categories in a two-column grid and opens a detail screen for the tapped
 * category. The single request is made once the fragment first becomes visible, through initData
 * and getAllinfo. There is no paging, so a success simply replaces the adapter's data. On failure
 * the empty view is shown, and tapping it repeats the same request.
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
import com.zaldevia.beauty.lalala.utils.GsonUtil;
import com.zaldevia.beauty.myapp.activity.SpFenleiDetailActivity;
import com.zaldevia.beauty.myapp.adapter.SpfenleiAdapter;
import com.zaldevia.beauty.myapp.bean.SpfenleiBean;
import com.zaldevia.beauty.myapp.customview.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpFenleiFragment extends ViewPagerLazyFragment {
    RecyclerView rcl_spfenlei;
    Activity activity;
    SpfenleiAdapter spfenleiAdapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; it is reassigned to the
     * parsed categories on success.
     */
    List<SpfenleiBean.ResBean.CategoryBean> category = new ArrayList<>();
    View emptyview;
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.spfenlei_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        rcl_spfenlei = inflate.findViewById(R.id.rcl_spfenlei);
        // Inflated with a null parent so it can later be handed to the adapter as its empty view.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
        spfenleiAdapter = new SpfenleiAdapter(R.layout.item_htfenlei,category);
        rcl_spfenlei.setLayoutManager(new GridLayoutManager(activity,2));
        rcl_spfenlei.addItemDecoration(new SpaceItemDecoration(5,2));
        rcl_spfenlei.setAdapter(spfenleiAdapter);
        spfenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, SpFenleiDetailActivity.class);
                // Concatenating with "" turns the id into a String, so the detail activity
                // receives it as a String extra alongside the category name.
                intent.putExtra("id",spfenleiAdapter.getData().get(position).getId()+"");
                intent.putExtra("name",spfenleiAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Called only from onFirstUserVisible, so the categories load once, when the fragment is
        // first shown.
        getAllinfo();
    }

    private void getAllinfo() {
        // A fixed URL with first=1 and no limit or skip; every category shown comes from this one
        // response.
        String url = "https://service.videowp.adesk.com/v1/videowp/category?adult=false&first=1";
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                SpfenleiBean spfenleiBean = GsonUtil.GsonToBean(result.toString(), SpfenleiBean.class);
                SpfenleiBean.ResBean res = spfenleiBean.getRes();
                category = res.getCategory();
                // setNewData replaces whatever the adapter held, so a successful retry after a
                // failure does not duplicate entries.
                spfenleiAdapter.setNewData(category);
            }

            @Override
            public void onReqFail(String errormsg) {
                // The empty view becomes visible while the adapter has no data, and each tap on it
                // repeats this whole request.
                spfenleiAdapter.setEmptyView(emptyview);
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
