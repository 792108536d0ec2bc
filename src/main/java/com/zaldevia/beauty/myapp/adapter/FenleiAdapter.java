/*
 * Binds each category entry from a FenleiBean response to one list row, loading its cover image
 * and showing its rname as text. BaseQuickAdapter calls convert for every row it binds and reuses
 * row views, so each call sets both views again.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.FenleiBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenleiAdapter extends BaseQuickAdapter<FenleiBean.ResBean.CategoryBean, BaseViewHolder> {


    /**
     * The layout passed as layoutResId must hold an ImageView with id iv_item_fenlei and a text
     * view with id tv_item_fenlei, or the view lookups in convert fail.
     */
    public FenleiAdapter(int layoutResId, @Nullable List<FenleiBean.ResBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenleiBean.ResBean.CategoryBean item) {

        // The zhanwei drawable shows in the ImageView until Glide finishes loading the cover for
        // this row.
        GlideApp.with(mContext).load(item.getCover())
                .placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_fenlei));
        // The text comes from getRname, unlike the category adapters that read getName.
        helper.setText(R.id.tv_item_fenlei,item.getRname());
    }
}
