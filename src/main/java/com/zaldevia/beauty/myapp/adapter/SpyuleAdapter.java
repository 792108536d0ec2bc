/*
 * Binds each entertainment video's preview picture into its grid row through the project's
 * GlideApp entry point, so the request is built by GlideRequests.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SpyuleBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Loads the entertainment video previews from getImg into iv_item_tuijian, the same binding as
 * SpNewAdapter.
 */
public class SpyuleAdapter extends BaseQuickAdapter<SpyuleBean.ResBean.VideowpBean, BaseViewHolder> {

    /**
     * The layout given here must hold an ImageView with the id iv_item_tuijian, because convert
     * casts that view.
     */
    public SpyuleAdapter(int layoutResId, @Nullable List<SpyuleBean.ResBean.VideowpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpyuleBean.ResBean.VideowpBean item) {
        // The zhanwei drawable shows until the picture arrives, and Glide drops any earlier load
        // on the same ImageView, so a recycled row never keeps its old preview.
        GlideApp.with(mContext).load(item.getImg()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
