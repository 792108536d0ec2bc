/*
 * Binds each album entry from a SousuoBaBean response to a row, showing its cover image, its name
 * and its description.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.SousuoBaBean;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SousuobaAdapter extends BaseQuickAdapter<SousuoBaBean.ResBean.AlbumBean, BaseViewHolder>{


    /**
     * The layout passed in must hold iv_item_zhuanji, tv_item_zhuanji_title and
     * tv_item_zhuanji_des, the same ids MoredeAdapter binds.
     */
    public SousuobaAdapter(int layoutResId, @Nullable List<SousuoBaBean.ResBean.AlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SousuoBaBean.ResBean.AlbumBean item) {

        // The cover is loaded with zhanwei as the placeholder until Glide finishes.
        GlideApp.with(mContext).load(item.getCover()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_zhuanji));
        // The chained setText calls fill the title from getName and the description from getDesc.
        helper.setText(R.id.tv_item_zhuanji_title, item.getName()).setText(R.id.tv_item_zhuanji_des, item.getDesc());

    }
}
