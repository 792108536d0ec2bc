/*
 * Shows one category as two swipeable tabs, each a FenleiDeFragment given the same category id but
 * a different type, "new" or "hot". initData reads the "id" and "name" extras from the Intent,
 * then addVPlist builds the fragments and the pager adapter, then initIndicator builds the tab
 * strip and binds it to the pager. The pager therefore gets its adapter before the indicator is
 * bound to it. The visible title comes from the intent name passed to setTiele, not from setTitle,
 * which returns an empty string.
 */
package com.zaldevia.beauty.myapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.base.BaseActivity;
import com.zaldevia.beauty.myapp.adapter.MyVpFragAdapter;
import com.zaldevia.beauty.myapp.fragment.FenleiDeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FenleiDetailActivity extends BaseActivity {
    MagicIndicator indicator_fenlei_detail;
    ViewPager vp_fenlei_detail;
    /**
     * Replaced by the "id" extra in initData and copied into every fragment's arguments in
     * addVPlist.
     */
    String id = "";
    String name = "";
    /**
     * Cleared and refilled by addVPlist, so calling it again rebuilds the pages instead of
     * stacking duplicates.
     */
    List<Fragment> fragmentlist = new ArrayList<>();


    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_fenlei_detail;
    }

    @Override
    public void initView() {
        indicator_fenlei_detail = (MagicIndicator) findViewById(R.id.indicator_fenlei_detail);
        vp_fenlei_detail = (ViewPager) findViewById(R.id.vp_fenlei_detail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is missing, so id and name become null rather
        // than keeping their empty defaults.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        setTiele(name);
        // The list order fixes the tab order: index 0 becomes the "new" page and index 1 the "hot"
        // page in addVPlist.
        List<String> titlelist = Arrays.asList("最新", "热门");
        // The pages are built before the indicator, so ViewPagerHelper.bind in initIndicator has a
        // populated pager to follow.
        addVPlist(titlelist);
        initIndicator(titlelist);
    }

    private void addVPlist(List<String> titlelist) {
        fragmentlist.clear();
        for (int i = 0; i < titlelist.size(); i++) {
            // Only index 0 gets type "new" and every later index gets "hot", so adding a third
            // title would add a second "hot" page.
            if (i == 0) {
                FenleiDeFragment fenleiDeFragment = new FenleiDeFragment();

                Bundle bundle = new Bundle();
                bundle.putString("type", "new");
                bundle.putString("id", id);
                fenleiDeFragment.setArguments(bundle);
                fragmentlist.add(fenleiDeFragment);
            } else {
                FenleiDeFragment fenleiDeFragment = new FenleiDeFragment();

                Bundle bundle = new Bundle();
                bundle.putString("type", "hot");
                bundle.putString("id", id);
                fenleiDeFragment.setArguments(bundle);
                fragmentlist.add(fenleiDeFragment);
            }
        }
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getSupportFragmentManager(), fragmentlist);
        vp_fenlei_detail.setAdapter(myVpFragAdapter);
        // With two titles the limit is 2 - 1 = 1, so the page beside the current one stays
        // retained when switching tabs.
        vp_fenlei_detail.setOffscreenPageLimit(titlelist.size() - 1);

    }

    private void initIndicator(List<String> titlelist) {
        indicator_fenlei_detail.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lets the titles share the indicator's width instead of scrolling
        // horizontally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the same list that sized the pager, so titles and pages
                // line up by index.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titlelist.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured for each title, so tapping a title selects the pager
                        // page at that same position.
                        vp_fenlei_detail.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the width of the selected title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });
        indicator_fenlei_detail.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the underline
        // and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(indicator_fenlei_detail, vp_fenlei_detail);
    }

}
