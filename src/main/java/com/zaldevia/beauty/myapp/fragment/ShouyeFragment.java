/*
 * Builds the home screen as four tabbed child fragments under a MagicIndicator tab strip.
 * onCreateView finds the strip and the ViewPager and then calls initData. initData feeds one fixed
 * title list to addVPlist, which fills the pager, and to initIndicator, which draws the tab
 * titles, so title i always names page i. A tap on a title moves the pager, and the bind call
 * makes the strip follow swipes on the pager.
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

public class ShouyeFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shouye_fragment, container, false);
        // The cast means this fragment can only be hosted by a MainActivity; the stored reference
        // serves as the navigator's context.
        activity = (MainActivity) getActivity();
        initView(view);
        initData();
        return view;
    }

    MagicIndicator indicator_shouye;
    ViewPager vp_shouye;
    private void initView(View view) {
        indicator_shouye = view.findViewById(R.id.indicator_shouye);
        vp_shouye = view.findViewById(R.id.vp_shouye);
    }

    MainActivity activity;
    private void initData() {
        // The order of this list decides which child fragment sits under each title, because both
        // the pages and the tabs are built from it.
        List<String> titlelist = Arrays.asList("推荐", "分类", "最新", "专辑");
        addVPlist(titlelist);
        initIndicator(titlelist);
    }

    List<Fragment> fragmentlist = new ArrayList<>();
    private void addVPlist(List<String> titlelist) {
        // Clearing before adding means a second run rebuilds exactly one page per title instead of
        // doubling the list.
        fragmentlist.clear();
        // Only positions 0 to 3 are mapped to fragment classes. A longer title list would leave
        // extra titles with no page, so the list and this chain must change together.
        for (int i = 0; i < titlelist.size(); i++) {
            if (i == 0) {
                TuijianFragment tuijianFragment = new TuijianFragment();
                fragmentlist.add(tuijianFragment);
            } else if (i==1) {
                FenleiFragment fenleiFragment = new FenleiFragment();
                fragmentlist.add(fenleiFragment);
            } else if (i==2) {
                NewFragment newFragment = new NewFragment();
                fragmentlist.add(newFragment);
            } else if (i==3) {
                ZhuanjiFragment zhuanjiFragment = new ZhuanjiFragment();
                fragmentlist.add(zhuanjiFragment);
            }
        }
        // Pages are owned by this fragment's child fragment manager, so they follow this
        // fragment's lifecycle.
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getChildFragmentManager(), fragmentlist);
        vp_shouye.setAdapter(myVpFragAdapter);
        // Four titles give a limit of 3, so all three non-visible pages are kept alive. A lazily
        // loading page therefore keeps its data when the user switches away and back.
        vp_shouye.setOffscreenPageLimit(titlelist.size() - 1);
    }

    private void initIndicator(List<String> titlelist) {
        indicator_shouye.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode divides the strip's width evenly among the four titles rather than making it
        // scrollable.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is read from the same list used for the pages, so the number of
                // tabs matches the number of pages.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));
                colorTransitionPagerTitleView.setText(titlelist.get(index));
                // The click listener uses the index captured for this title, so tapping title 2
                // shows the third page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_shouye.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the selected title's text, not
                // the whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });
        indicator_shouye.setNavigator(commonNavigator);

        // Binding passes the pager's scroll and page-selected events to the strip, so swiping
        // updates the underline and the title colors.
        ViewPagerHelper.bind(indicator_shouye, vp_shouye);
    }
}
