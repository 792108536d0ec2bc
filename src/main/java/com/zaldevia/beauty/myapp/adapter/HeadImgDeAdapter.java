/*
 * Loads the thumb of each HeadimgdeSSBean into a row's image. The list holds the beans directly
 * rather than entries nested inside a response bean.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.HeadimgdeSSBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeadImgDeAdapter extends BaseQuickAdapter<HeadimgdeSSBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_itemgirl_img, the same id
     * GirlImgAdapter binds.
     */
    public HeadImgDeAdapter(int layoutResId, @Nullable List<HeadimgdeSSBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadimgdeSSBean item) {

        // The zhanwei drawable shows until Glide finishes loading the thumb.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_itemgirl_img));
    }
}
