/*
 * Loads the preview image of each video wallpaper entry from a SpnewBean response into a row's
 * image, with zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SpnewBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpNewAdapter extends BaseQuickAdapter<SpnewBean.ResBean.VideowpBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_item_tuijian.
     */
    public SpNewAdapter(int layoutResId, @Nullable List<SpnewBean.ResBean.VideowpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpnewBean.ResBean.VideowpBean item) {
        // The URL comes from getImg, not getThumb as in the wallpaper adapters.
        GlideApp.with(mContext).load(item.getImg()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
