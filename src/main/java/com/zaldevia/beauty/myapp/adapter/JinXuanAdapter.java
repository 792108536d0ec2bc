/*
 * Binds each JinxuanBean to a row. Two header texts are built from its stime, a third from its
 * title, and its items go into a nested three-column grid driven by a fresh JxItemAdapter. Tapping
 * a grid cell sends that cell's thumb to Startutil.startbigAc. Each convert call builds a new
 * inner adapter and a new listener for its row.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.bean.JinxuanBean;
import com.zaldevia.beauty.myapp.util.DateUtils;
import com.zaldevia.beauty.myapp.util.Startutil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*精选的主适配器*/
public class JinXuanAdapter extends BaseQuickAdapter<JinxuanBean, BaseViewHolder> {
    /**
     * Holds only the inner adapter made by the latest convert call, because every bound row
     * overwrites it.
     */
    JxItemAdapter jxItemAdapter;


    /**
     * The layout passed in must hold tv_jinxuan_hao, tv_jinxuan_yue, tv_jinxuan_data_name and a
     * RecyclerView with id rcl_item_jinxuan.
     */
    public JinXuanAdapter(int layoutResId, @Nullable List<JinxuanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinxuanBean item) {

        long stime = item.getStime();
        // DateUtils.times turns stime into a string, and DateUtils.getmonthandday splits that
        // string into an array. The array needs at least two elements, or the index 1 read below
        // throws.
        String timess = DateUtils.times(stime);

        String[] getmonthandday = DateUtils.getmonthandday(timess);
        // Element 1 goes into tv_jinxuan_hao, and element 0, with a slash in front, goes into
        // tv_jinxuan_yue. For an array {"05","12"} the row shows "12" and "/05".
        helper.setText(R.id.tv_jinxuan_hao, getmonthandday[1]).setText(R.id.tv_jinxuan_yue, "/" + getmonthandday[0])
                .setText(R.id.tv_jinxuan_data_name, item.getTitle());
        // Each row owns a RecyclerView of its own, which gets a new adapter every time the row is
        // bound.
        RecyclerView rcl_item_jinxuan = (RecyclerView) helper.getView(R.id.rcl_item_jinxuan);
        //填充条目的recycleview的数据
        List<JinxuanBean.ItemsBean> items = item.getItems();

        // items must not be null here, since size() is called on it with no check.
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i)==null||items.get(i).equals("null")){
                // Removing at i shifts the next element into slot i, so i is stepped back to check
                // that slot again. For [a, null, null, b] the loop removes both nulls and ends
                // with [a, b].
                items.remove(i);
                i--;
            }
        }

        // JxItemAdapter binds iv_itemgirl_img, so the item_girl_img layout must hold an ImageView
        // with that id.
        jxItemAdapter = new JxItemAdapter(R.layout.item_girl_img, items);

        // With three columns, a row holding 7 items lays out in lines of 3, 3 and 1.
        rcl_item_jinxuan.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcl_item_jinxuan.setAdapter(jxItemAdapter);

        jxItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped entry in the adapter of the row that was tapped, then opens
                // its thumb.
                Startutil.startbigAc(mContext, ((JinxuanBean.ItemsBean) adapter.getData().get(position)).getThumb());
            }
        });


    }

}
