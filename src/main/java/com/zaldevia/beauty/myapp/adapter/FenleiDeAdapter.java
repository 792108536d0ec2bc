/*
 * Shows the thumb image of each vertical entry from a FenleiDeBean response in a row, using the
 * zhanwei drawable as a placeholder while it loads.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.FenleiDeBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FenleiDeAdapter extends BaseQuickAdapter<FenleiDeBean.ResBean.VerticalBean, BaseViewHolder> {

    /**
     * The row layout passed in needs only an ImageView with id iv_item_tuijian, because convert
     * sets no text.
     */
    public FenleiDeAdapter(int layoutResId, @Nullable List<FenleiDeBean.ResBean.VerticalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenleiDeBean.ResBean.VerticalBean item) {

        // The cast to ImageView fails if iv_item_tuijian names some other kind of view in the
        // given layout.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
