/*
 * Loads the image of each video wallpaper entry from a SpTuijianBean response into a row, with
 * zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SpTuijianBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpTuijianAdapter extends BaseQuickAdapter<SpTuijianBean.ResBean.VideowpBean,BaseViewHolder>{

    /**
     * The layout passed in must hold an ImageView with id iv_item_tuijian, because convert looks
     * up only that id.
     */
    public SpTuijianAdapter(int layoutResId, @Nullable List<SpTuijianBean.ResBean.VideowpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpTuijianBean.ResBean.VideowpBean item) {
        // The image is read from getImg, the same field the other video adapters use.
        GlideApp.with(mContext).load(item.getImg()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
