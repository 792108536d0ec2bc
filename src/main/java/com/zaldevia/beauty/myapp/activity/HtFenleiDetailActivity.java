/*
 * Shows one category as two swipeable tabs, each an HtFenleiDeFragment given the same category id
 * but a different type, "new" or "hot". initData reads the "id" and "name" extras, then addVPlist
 * fills the pager, then initIndicator builds the tab strip and binds it to that pager. The pager
 * needs its adapter before the indicator is bound to it. The category name is handed to setTiele,
 * while setTitle returns an empty string.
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
import com.zaldevia.beauty.myapp.fragment.HtFenleiDeFragment;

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

public class HtFenleiDetailActivity extends BaseActivity {
    MagicIndicator indicator_htfenlei_detail;
    ViewPager vp_fenlei_htdetail;
    /**
     * Filled from the "id" extra in initData and copied into each fragment's arguments.
     */
    String id = "";
    String name = "";
    /**
     * Cleared at the start of addVPlist, so rebuilding the pages never leaves stale fragments in
     * the list.
     */
    List<Fragment> fragmentlist = new ArrayList<>();

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_ht_fenlei_detail;
    }

    @Override
    public void initView() {
        indicator_htfenlei_detail = (MagicIndicator) findViewById(R.id.indicator_htfenlei_detail);
        vp_fenlei_htdetail = (ViewPager) findViewById(R.id.vp_htfenlei_detail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras come back as null, replacing the empty defaults of id and name.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        setTiele(name);
        // Tab order follows this list: index 0 maps to the "new" fragment and index 1 to the "hot"
        // one.
        List<String> titlelist = Arrays.asList("最新", "热门");
        // Must run before initIndicator, because bind reads the pager that this call populates.
        addVPlist(titlelist);
        initIndicator(titlelist);
    }

    private void addVPlist(List<String> titlelist) {
        fragmentlist.clear();
        for (int i = 0; i < titlelist.size(); i++) {
            // Index 0 alone gets type "new"; any later index gets "hot", so a third title would
            // yield a duplicate "hot" page.
            if (i == 0) {
                HtFenleiDeFragment htFenleiDeFragment = new HtFenleiDeFragment();

                Bundle bundle = new Bundle();
                bundle.putString("type", "new");
                bundle.putString("id", id);
                htFenleiDeFragment.setArguments(bundle);
                fragmentlist.add(htFenleiDeFragment);
            } else {
                HtFenleiDeFragment htFenleiDeFragment = new HtFenleiDeFragment();

                Bundle bundle = new Bundle();
                bundle.putString("type", "hot");
                bundle.putString("id", id);
                htFenleiDeFragment.setArguments(bundle);
                fragmentlist.add(htFenleiDeFragment);
            }
        }
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getSupportFragmentManager(), fragmentlist);
        vp_fenlei_htdetail.setAdapter(myVpFragAdapter);
        // Two titles give a limit of 1, which keeps the neighbouring page retained while the user
        // switches tabs.
        vp_fenlei_htdetail.setOffscreenPageLimit(titlelist.size() - 1);

    }

    private void initIndicator(List<String> titlelist) {
        indicator_htfenlei_detail.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counting the same list that sized the pager keeps tab and page indices aligned.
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
                        // Each title keeps its own index, so a tap moves the pager to the matching
                        // page.
                        vp_fenlei_htdetail.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline takes the width of the selected title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });
        indicator_htfenlei_detail.setNavigator(commonNavigator);
        // After binding, swiping the pager moves the underline and blends the title colors between
        // the normal and selected values.
        ViewPagerHelper.bind(indicator_htfenlei_detail, vp_fenlei_htdetail);
    }

}
