package com.zaldevia.beauty.lalala.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen template: sets the layout of intiLayout(), shows setTitle() in the action bar, then runs
 * initView() and initData() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract String setTitle();

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        setTiele(setTitle());
        initView();
        initData();
    }

    /**
     * Replaces the action bar title, for screens whose title comes with the intent.
     */
    public void setTiele(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
