/*
 * Binds each album entry from a MoreDetailBean response to a row, showing its cover image, its
 * name and its description.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.MoreDetailBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*适配器*/
public class MoredeAdapter extends BaseQuickAdapter<MoreDetailBean.ResBean.AlbumBean, BaseViewHolder> {


    /**
     * The layout passed in must hold iv_item_zhuanji, tv_item_zhuanji_title and
     * tv_item_zhuanji_des. SousuobaAdapter binds these same three ids.
     */
    public MoredeAdapter(int layoutResId, @Nullable List<MoreDetailBean.ResBean.AlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreDetailBean.ResBean.AlbumBean item) {
        // The album's cover is loaded here, not a thumb, with zhanwei as the placeholder.
        GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.zhanwei)
                .into((ImageView) helper.getView(R.id.iv_item_zhuanji));
        // setText returns the holder, which lets the title and the description be set in one
        // chained call.
        helper.setText(R.id.tv_item_zhuanji_title, item.getName()).setText(R.id.tv_item_zhuanji_des, item.getDesc());

    }
}
