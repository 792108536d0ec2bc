/*
 * Loads the thumb of each wallpaper entry from an HtNewBean response into a row's image, with
 * zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.HtNewBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HtNewAdapter extends BaseQuickAdapter<HtNewBean.ResBean.WallpaperBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_item_hthot, the same id HtHotAdapter
     * binds.
     */
    public HtNewAdapter(int layoutResId, @Nullable List<HtNewBean.ResBean.WallpaperBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtNewBean.ResBean.WallpaperBean item) {
        // The zhanwei drawable stays in place until Glide delivers the thumb.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_hthot));

    }
}
