/*
 * Binds each category entry of an SpfenleiBean response to a row, loading its cover image and
 * showing its name.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SpfenleiBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpfenleiAdapter extends BaseQuickAdapter<SpfenleiBean.ResBean.CategoryBean,BaseViewHolder>{

    /**
     * The layout passed in must hold iv_item_htfenlei and tv_item_htfenlei, the same ids
     * HtFenleiAdapter binds.
     */
    public SpfenleiAdapter(int layoutResId, @Nullable List<SpfenleiBean.ResBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpfenleiBean.ResBean.CategoryBean item) {

        // zhanwei shows until the cover loads.
        GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_htfenlei));
        // The label is set on every bind, so a reused row never keeps a stale name.
        helper.setText(R.id.tv_item_htfenlei, item.getName());

    }
}
