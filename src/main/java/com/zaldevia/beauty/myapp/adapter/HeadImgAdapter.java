/*
 * Loads the thumb of each HeadimgBean2 item into a row's image. The row at position 2 gets a
 * bundled drawable instead of its item's own thumb.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.HeadimgBean2;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeadImgAdapter extends BaseQuickAdapter<HeadimgBean2.ItemsBean, BaseViewHolder> {

    /**
     * The layout passed in must hold an ImageView with id iv_itemhead_img, which both branches of
     * convert bind.
     */
    public HeadImgAdapter(int layoutResId, @Nullable List<HeadimgBean2.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadimgBean2.ItemsBean item) {

//        第三个条目显示固定的本地图片
        if (helper.getPosition() == 2) {
            // Here getPosition is the holder's position in the RecyclerView, so the check depends
            // on where the row sits and not on the item's data. For rows 0, 1 and 3 the thumbs
            // load, while row 2 always shows edf.
            GlideApp.with(mContext).load(R.drawable.edf).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_itemhead_img));
        } else {
            // Every position other than 2 loads its item's thumb, so a reused row always gets its
            // image set again.
            GlideApp.with(mContext).load(item.getThumb()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_itemhead_img));
        }

    }
}
