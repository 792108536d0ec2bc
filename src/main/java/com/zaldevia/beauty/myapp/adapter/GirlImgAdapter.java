/*
 * Fills each row with the thumb image of one GirlimgBean item and sets no text. The thumb is
 * loaded through GlideApp, with the zhanwei drawable shown as a placeholder until it arrives.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.GirlimgBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GirlImgAdapter extends BaseQuickAdapter<GirlimgBean.ItemsBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_itemgirl_img. HeadImgDeAdapter and
     * JxItemAdapter bind that same id.
     */
    public GirlImgAdapter(int layoutResId, @Nullable List<GirlimgBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GirlimgBean.ItemsBean item) {
        // mContext is the context inherited from BaseQuickAdapter, and Glide ties the request to
        // it.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_itemgirl_img));

    }
}
