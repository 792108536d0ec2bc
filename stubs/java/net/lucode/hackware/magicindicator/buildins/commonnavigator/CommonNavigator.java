package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for the MagicIndicator library (not served here): a row of the adapter's title views
 * (sharing the width equally in adjust mode) with its indicator drawn over them. The first page
 * starts selected.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * This stub lays out the title views as soon as the adapter is set, so adjust mode only takes
     * effect if setAdjustMode was called before this; the library builds them later, when the
     * navigator is attached.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Outside adjust mode the library puts the titles in a horizontally scrolling row, but
            // this stub does not, so titles wider than the view are cut off.
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            removeView((View) indicator);
        }
        indicator = adapter.getIndicator(getContext());
        addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null && position < count) {
            indicator.onPageSelected(position, titleContainer.getChildAt(position));
        }
    }
}
