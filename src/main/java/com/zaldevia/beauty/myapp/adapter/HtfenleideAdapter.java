/*
 * Loads the thumb of each wallpaper entry from an HtFenleiDeBean response into a row's image, with
 * zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.HtFenleiDeBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HtfenleideAdapter extends BaseQuickAdapter<HtFenleiDeBean.ResBean.WallpaperBean, BaseViewHolder> {


    /**
     * The layout passed in must hold an ImageView with id iv_item_hthot, because convert looks up
     * only that id.
     */
    public HtfenleideAdapter(int layoutResId, @Nullable List<HtFenleiDeBean.ResBean.WallpaperBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtFenleiDeBean.ResBean.WallpaperBean item) {
        // mContext comes from BaseQuickAdapter, and GlideApp uses it to start the request.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_hthot));

    }
}
