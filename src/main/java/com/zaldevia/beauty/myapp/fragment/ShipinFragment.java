/*
 * Builds a tabbed screen of five child fragments under a MagicIndicator tab strip. onCreateView
 * finds the strip and the ViewPager and then runs initData. initData passes one fixed title list
 * both to addVPlist, which creates the pager pages, and to initIndicator, which creates the tab
 * titles. Page i therefore matches title i. Tapping a title moves the pager, and the bind call
 * keeps the strip following the pager when the user swipes.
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

public class ShipinFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shipin_fragment, container, false);
        // The cast requires the hosting activity to be a MainActivity; the field is then used as
        // the context for the navigator.
        activity = (MainActivity) getActivity();
        initView(view);
        initData();
        return view;
    }

    MagicIndicator indicator_shipin;
    ViewPager vp_shipin;
    private void initView(View view) {
        indicator_shipin = view.findViewById(R.id.indicator_shipin);
        vp_shipin = view.findViewById(R.id.vp_shipin);
    }

    MainActivity activity;
    private void initData() {
        // The same list drives both the page count and the tab labels, so its order sets which
        // fragment appears under each title.
        List<String> titlelist = Arrays.asList("推荐", "娱乐", "最新", "热门", "分类");
        addVPlist(titlelist);
        initIndicator(titlelist);
    }

    List<Fragment> fragmentlist = new ArrayList<>();
    private void addVPlist(List<String> titlelist) {
        // Clearing first keeps the list holding exactly one fragment per title, even if this
        // method runs again on the same fragment instance.
        fragmentlist.clear();
        // The if-chain maps positions 0 to 4 to fixed fragment classes. Titles and pages stay
        // aligned only while the list has exactly these five entries, because a sixth title would
        // get no page.
        for (int i = 0; i < titlelist.size(); i++) {
            if (i == 0) {
                SpTuijianFragment spTuijianFragment = new SpTuijianFragment();
                fragmentlist.add(spTuijianFragment);
            } else if (i == 1) {
                SpYuleFragment spYuleFragment = new SpYuleFragment();
                fragmentlist.add(spYuleFragment);
            } else if (i == 2) {
                SpNewFragment spNewFragment = new SpNewFragment();
                fragmentlist.add(spNewFragment);
            } else if (i == 3) {
                SpHotFragment spHotFragment = new SpHotFragment();
                fragmentlist.add(spHotFragment);
            } else if (i == 4) {
                SpFenleiFragment spFenleiFragment = new SpFenleiFragment();
                fragmentlist.add(spFenleiFragment);
            }
        }
        // Using the child fragment manager ties the page fragments to this fragment's lifecycle
        // rather than to the activity's.
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getChildFragmentManager(), fragmentlist);
        vp_shipin.setAdapter(myVpFragAdapter);
        // With five titles the limit is 4, so every page other than the current one is kept alive
        // and none is rebuilt when tabs are switched.
        vp_shipin.setOffscreenPageLimit(titlelist.size() - 1);
    }

    private void initIndicator(List<String> titlelist) {
        indicator_shipin.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles across the strip's full width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same title list the pager was built from, so the number
                // of tabs equals the number of pages.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titlelist.get(index));
                // Each title captures its own final index, so a tap jumps the pager straight to
                // the matching page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_shipin.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the width of the selected title's text
                // rather than to the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });
        indicator_shipin.setNavigator(commonNavigator);

        // Binding forwards the pager's scroll and selection events to the strip, so swiping moves
        // the underline and the title colors.
        ViewPagerHelper.bind(indicator_shipin, vp_shipin);
    }
}
