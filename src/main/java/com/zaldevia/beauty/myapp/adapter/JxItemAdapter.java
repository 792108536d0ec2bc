/*
 * Loads the thumb of each JinxuanBean.ItemsBean into a cell of the nested grid that JinXuanAdapter
 * builds for every row.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.JinxuanBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JxItemAdapter extends BaseQuickAdapter<JinxuanBean.ItemsBean, BaseViewHolder> {

    /**
     * JinXuanAdapter passes the item_girl_img layout here, along with a list from which it has
     * already removed null entries.
     */
    public JxItemAdapter(int layoutResId, @Nullable List<JinxuanBean.ItemsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, JinxuanBean.ItemsBean item) {
        // Prints each cell's position and thumb to standard output whenever the cell is bound.
        System.out.println("item.getThumb()-----"+helper.getPosition()+"------"+item.getThumb());
        if (item == null||item.equals("null")) {
            return;
        }
        // The zhanwei drawable shows until the thumb loads.
        GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_itemgirl_img));

    }
}
