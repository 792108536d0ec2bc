/*
 * Shows a grid of categories. The first time the page becomes visible, it requests the category
 * list once and parses it with Gson into FenleiBean. It removes every category whose name equals
 * one fixed literal and shows the rest in a three-column grid with 5 dp spacing. Tapping a
 * category starts FenleiDetailActivity with that category's id as a string and its name. A failed
 * request shows the empty view, which resends the request when tapped.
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
import com.zaldevia.beauty.myapp.activity.FenleiDetailActivity;
import com.zaldevia.beauty.myapp.adapter.FenleiAdapter;
import com.zaldevia.beauty.myapp.bean.FenleiBean;
import com.zaldevia.beauty.myapp.customview.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FenleiFragment extends ViewPagerLazyFragment {


    Activity activity;
    RecyclerView rcl_fenlei;
    FenleiAdapter fenleiAdapter;
    View emptyview;
    /**
     * The initial list handed to the adapter. It is reassigned to each reply's list.
     */
    List<FenleiBean.ResBean.CategoryBean> category = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fenlei_fragment, container, false);
        activity = getActivity();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The list is fetched only on the first visible call, not when the view is created.
        initData();
    }

    private void initView(View inflate) {
        rcl_fenlei = (RecyclerView) inflate.findViewById(R.id.rcl_fenlei);
        // Inflated once and reused by every failure callback.
        emptyview = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
        initAdapter();
    }

    private void initAdapter() {
        fenleiAdapter = new FenleiAdapter(R.layout.item_fenlei, category);
        rcl_fenlei.setLayoutManager(new GridLayoutManager(activity, 3));
        // The spacing is 5 dp converted to px, with 3 as the column count to match the grid's
        // span.
        rcl_fenlei.addItemDecoration(new SpaceItemDecoration(AndroidUitls.dip2px(activity, 5), 3));
        rcl_fenlei.setAdapter(fenleiAdapter);
        fenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, FenleiDetailActivity.class);
                // Appending "" turns the id into a string before it is put into the intent.
                intent.putExtra("id", fenleiAdapter.getData().get(position).getId() + "");
                intent.putExtra("name", fenleiAdapter.getData().get(position).getName());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        String url = "http://service.picasso.adesk.com/v1/vertical/category?adult=false&first=1";
        HttpUtil.doGet(activity, url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object result) throws JSONException {
                FenleiBean fenleiBean = GsonUtil.GsonToBean(result.toString(), FenleiBean.class);
                FenleiBean.ResBean res = fenleiBean.getRes();
                category = res.getCategory();
                // Removes matching entries in place. After a removal, i is stepped back so the
                // element that shifted into index i is checked too. For example, with matches at 2
                // and 3, removing index 2 moves the second match to index 2, and it is removed on
                // the next pass.
                for (int i = 0; i < category.size(); i++) {
                    if (category.get(i).getName().equals("美女")) {
                        category.remove(i);
                        i--;
                    }
                }
                // setNewData replaces whatever the adapter held with the filtered list.
                fenleiAdapter.setNewData(category);
            }

            @Override
            public void onReqFail(String errormsg) {

                // Only the empty view is set here; data already in the adapter is not cleared.
                fenleiAdapter.setEmptyView(emptyview);
                emptyview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry calls initData again, which resends the request and, on
                        // success, replaces the grid's data.
                        initData();
                    }
                });
            }
        });
    }

}
