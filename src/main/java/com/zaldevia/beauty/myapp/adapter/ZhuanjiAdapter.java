/*
 * Binds each album row: its cover picture, loaded by URL through GlideApp, and the album's name
 * and description as text.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.ZhuanjiBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows album rows with the same ids as MoredeAdapter: the cover in iv_item_zhuanji, then the name
 * and description.
 */
public class ZhuanjiAdapter extends BaseQuickAdapter<ZhuanjiBean.ResBean.AlbumBean, BaseViewHolder> {

    /**
     * The layout given here must hold iv_item_zhuanji as an ImageView and tv_item_zhuanji_title
     * and tv_item_zhuanji_des as TextViews, because convert casts each of them.
     */
    public ZhuanjiAdapter(int layoutResId, @Nullable List<ZhuanjiBean.ResBean.AlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuanjiBean.ResBean.AlbumBean item) {
        GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_zhuanji));
        // The calls can chain because setText returns the same holder, and both TextViews are
        // found by id once and then cached for later binds.
        helper.setText(R.id.tv_item_zhuanji_title, item.getName()).setText(R.id.tv_item_zhuanji_des, item.getDesc());
    }
}
