/*
 * Shows a video category as two tabs, latest and hot, for the category id and name passed in the
 * intent. addVPlist creates one SpFenleiDeFragment per tab title, each with a "type" argument and
 * the same id, and hosts them in a ViewPager. initIndicator builds a MagicIndicator tab bar from
 * the same title list and binds it to the pager, so the titles and pages must stay in the same
 * order.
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
import com.zaldevia.beauty.myapp.fragment.SpFenleiDeFragment;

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

/**
 * 类说明  视频分类的详情
 */
public class SpFenleiDetailActivity extends BaseActivity {


    MagicIndicator indicator_spfenlei_detail;
    ViewPager vp_spfenlei_detail;
    /**
     * Both come from the intent in initData, and id is forwarded to every fragment.
     */
    String id = "", name = "";
    List<Fragment> fragmentlist = new ArrayList<>();

    @Override
    public String setTitle() {
        // Left blank because initData sets the category name as the title through setTiele.
        return "";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_sp_fenlei_detail;
    }

    @Override
    public void initView() {
        indicator_spfenlei_detail = (MagicIndicator) findViewById(R.id.indicator_spfenlei_detail);
        vp_spfenlei_detail = (ViewPager) findViewById(R.id.vp_spfenlei_detail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");

        setTiele(name);

        // The list order fixes the index mapping: index 0 becomes "new" and every later index
        // becomes "hot".
        List<String> titlelist = Arrays.asList("最新", "热门");
        //设置ViewPager的数据
        addVPlist(titlelist);
        //设置导航栏角标
        initIndicator(titlelist);
    }

    private void addVPlist(List<String> titlelist) {

        // Clearing first keeps a repeated call from adding duplicate fragments.
        fragmentlist.clear();
        for (int i = 0; i < titlelist.size(); i++) {
            if (i == 0) {
                SpFenleiDeFragment spFenleiDeFragment = new SpFenleiDeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "new");
                bundle.putString("id", id);
                spFenleiDeFragment.setArguments(bundle);
                fragmentlist.add(spFenleiDeFragment);
            } else {
                SpFenleiDeFragment spFenleiDeFragment = new SpFenleiDeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "hot");
                bundle.putString("id", id);
                spFenleiDeFragment.setArguments(bundle);//传入参数--》根据id值不同，网络上数据不同
                fragmentlist.add(spFenleiDeFragment);
            }
        }
        MyVpFragAdapter myVpFragAdapter = new MyVpFragAdapter(getSupportFragmentManager(), fragmentlist);
        vp_spfenlei_detail.setAdapter(myVpFragAdapter);
        // With two titles the limit is 1, which keeps the other tab alive so switching tabs does
        // not rebuild it.
        vp_spfenlei_detail.setOffscreenPageLimit(titlelist.size() - 1);

    }

    private void initIndicator(final List<String> titlelist) {

        indicator_spfenlei_detail.setBackgroundColor(Color.WHITE); //设置导航栏背景颜色
        //新建导航栏适配器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of throwing.
                return titlelist == null ? 0 : titlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cccccc"));//设置没选中的颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#6a6a6a"));//设置选中的颜色
                colorTransitionPagerTitleView.setText(titlelist.get(index));


                // The index is captured per title, so tapping one moves the pager to that page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_spfenlei_detail.setCurrentItem(index);
                    }
                });


                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text and not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ec6838"));
                return indicator;
            }
        });

        indicator_spfenlei_detail.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the indicator, so the tab
        // highlight follows swipes.
        ViewPagerHelper.bind(indicator_spfenlei_detail, vp_spfenlei_detail);
    }


}
