/*
 * Loads the image named by the url extra into the full-screen view once the layout is set.
 */
package com.zaldevia.beauty.myapp.activity;

import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.lalala.base.BaseActivity;
import com.zaldevia.beauty.myapp.customview.GlideApp;

/**
 * Shows the picture of the "url" extra over the whole screen.
 */
public class ShowBigImgActivity extends BaseActivity {
    ImageView iv_show_big_img;

    @Override
    public String setTitle() {
        return "详情";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_show_big_img;
    }

    @Override
    public void initView() {
        iv_show_big_img = (ImageView) findViewById(R.id.iv_show_big_img);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Using the application context ties the Glide request to the application's lifecycle
        // rather than this screen's. The placeholder shows until the image loads.
        GlideApp.with(getApplicationContext()).load(url).placeholder(R.drawable.zhanwei).into(iv_show_big_img);
    }
}
