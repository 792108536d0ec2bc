/*
 * Binds each category entry of an HtFenleiBean response to a row, loading its cover image and
 * showing its name.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.HtFenleiBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HtFenleiAdapter extends BaseQuickAdapter<HtFenleiBean.ResBean.CategoryBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_item_htfenlei and a text view with id
     * tv_item_htfenlei. SpfenleiAdapter uses these same two ids.
     */
    public HtFenleiAdapter(int layoutResId, @Nullable List<HtFenleiBean.ResBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtFenleiBean.ResBean.CategoryBean item) {

        GlideApp.with(mContext).load(item.getCover())
                .placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_htfenlei));
        // Unlike FenleiAdapter, the text here is read from getName.
        helper.setText(R.id.tv_item_htfenlei, item.getName());
    }
}
