/*
 * Loads the thumb of each vertical entry from a NewBean response into a row's image, with zhanwei
 * as the placeholder.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.NewBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewAdapter extends BaseQuickAdapter<NewBean.ResBean.VerticalBean, BaseViewHolder> {
    /**
     * The layout passed in must hold an ImageView with id iv_item_tuijian. FenleiDeAdapter and the
     * video adapters use this same id.
     */
    public NewAdapter(int layoutResId, @Nullable List<NewBean.ResBean.VerticalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBean.ResBean.VerticalBean item) {

        // No text is set, so only the image changes when a row is reused.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_tuijian));
    }
}
