/*
 * Loads the image of each video wallpaper entry from an SphotBean response into a row, with
 * zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SphotBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SphotAdapter extends BaseQuickAdapter<SphotBean.ResBean.VideowpBean,BaseViewHolder>{

    /**
     * The layout passed in must hold an ImageView with id iv_item_tuijian, because convert binds
     * only that view.
     */
    public SphotAdapter(int layoutResId, @Nullable List<SphotBean.ResBean.VideowpBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SphotBean.ResBean.VideowpBean item) {
        // No text is set, so the image from getImg is all that changes when a row is reused.
        GlideApp.with(mContext).load(item.getImg()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
