/*
 * Hosts three tabbed child pages in a ViewPager, with a MagicIndicator title strip above it.
 * onCreateView inflates the layout, caches the host activity and looks up both views in initView
 * before it calls initData; initData must come after initView because both helpers below use the
 * looked-up views. initData builds one title list and passes that same list to addVPlist, which
 * creates the pages, and to initIndicator, which creates one title per entry, so title indices and
 * page indices line up. ViewPagerHelper.bind then links the strip to the pager.
 */
package com.zaldevia.beauty.myapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.activity.MainActivity;
import com.zaldevia.beauty.myapp.adapter.MyVpFragAdapter;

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

public class HentuFragment extends Fragment {

    /**
     * Set by casting getActivity() in onCreateView, so the fragment must be hosted by MainActivity
     * or that cast throws ClassCastException. It is used as the context for the navigator.
     */
    MainActivity activity;
    MagicIndicator indicator_hentu;
    ViewPager  vp_hentu;
    /**
     * Holds the pages in title order; it is cleared before each fill so that calling addVPlist
     * again does not append a second set.
     */
    List<Fragment> fragmentlist = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View inflate = inflater.inflate(R.layout.hentu_fragment, container, false);
             activity = (MainActivity) getActivity();
            initView(inflate);
            initData();
        return inflate;
    }

    private void initView(View inflate) {
         indicator_hentu = (MagicIndicator) inflate.findViewById(R.id.indicator_hentu);
         vp_hentu = (ViewPager) inflate.findViewById(R.id.vp_hentu);
    }

    private void initData() {
        // The order of these entries fixes both the tab labels and which child fragment sits at
        // each position.
        List<String> titlelist = Arrays.asList("热门", "分类", "最新");
        addVPlist(titlelist);
        initIndicator(titlelist);
    }

    private void addVPlist(List<String> titlelist) {
        fragmentlist.clear();
        // Indices 0, 1 and 2 each map to one child fragment class, so a pager position equals its
        // title index.
        for (int i = 0; i < titlelist.size(); i++) {
            if (i == 0) {
                HtHotFragment htHotFragment = new HtHotFragment();
                fragmentlist.add(htHotFragment);
            } else if (i == 1) {
                HtFenleiFragment htFenleiFragment = new HtFenleiFragment();
                fragmentlist.add(htFenleiFragment);
            } else if (i == 2) {
                HtNewFragment htNewFragment = new HtNewFragment();
                fragmentlist.add(htNewFragment);
            }
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getChildFragmentManager(), fragmentlist);
        vp_hentu.setAdapter(myVpFragAdapter);
        // With three titles the limit is 2, so from any position the other two pages stay in
        // memory across tab switches.
        vp_hentu.setOffscreenPageLimit(titlelist.size()-1);
    }

    private void initIndicator( List<String> titlelist) {

        indicator_hentu.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against a null list by reporting zero titles.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title colour fades between the normal grey and the darker selected grey as
                // the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titlelist.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping a title jumps the pager to the page with the same index.
                        vp_hentu.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });
        indicator_hentu.setNavigator(commonNavigator);
        // Comes after setNavigator because the binding drives the navigator that was set just
        // above.
        ViewPagerHelper.bind(indicator_hentu, vp_hentu);
    }

}
