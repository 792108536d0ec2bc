/*
 * Loads the thumb of each wallpaper entry from an HtHotBean response into a row's image, with
 * zhanwei as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.HtHotBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HtHotAdapter extends BaseQuickAdapter<HtHotBean.ResBean.WallpaperBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_item_hthot. HtNewAdapter,
     * HtfenleideAdapter and SousuoAdapter bind that same id.
     */
    public HtHotAdapter(int layoutResId, @Nullable List<HtHotBean.ResBean.WallpaperBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtHotBean.ResBean.WallpaperBean item) {
        // No text is set, so the image view is the only thing updated in a reused row.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_hthot));
    }
}
