/*
 * Loads the image of each video wallpaper entry from an SpfenleideBean response into a row, with
 * zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SpfenleideBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpfenleideAdapter extends BaseQuickAdapter<SpfenleideBean.ResBean.VideowpBean,BaseViewHolder>{

    /**
     * The layout passed in must hold an ImageView with id iv_item_tuijian.
     */
    public SpfenleideAdapter(int layoutResId, @Nullable List<SpfenleideBean.ResBean.VideowpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpfenleideBean.ResBean.VideowpBean item) {
        // The URL is read from getImg, and Glide loads it through mContext from BaseQuickAdapter.
        GlideApp.with(mContext).load(item.getImg()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
