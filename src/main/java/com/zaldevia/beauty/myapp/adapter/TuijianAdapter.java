/*
 * Fills each recommended grid row with its thumbnail picture, loaded by URL through GlideApp.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.TuijianBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds the recommended thumbnails into iv_item_tuijian, the same id NewAdapter uses.
 */
public class TuijianAdapter extends BaseQuickAdapter<TuijianBean, BaseViewHolder> {

    /**
     * The layout given here must hold an ImageView with the id iv_item_tuijian.
     */
    public TuijianAdapter(int layoutResId, @Nullable List<TuijianBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianBean item) {
        // The zhanwei drawable stays in place until the thumb URL loads, and getView finds the
        // ImageView once per holder and then reuses the cached view.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
