/*
 * Keeps the four tab fragments in an array indexed 0 to 3, in the same order as the tab views.
 * select switches between them in one transaction that hides the current fragment and adds or
 * shows the chosen one. Fragments are tagged tab0 to tab3 so that onCreate can find the ones the
 * fragment manager restored. current goes through the saved state so that the same tab returns.
 */
package com.zaldevia.beauty.myapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.fragment.FaxianFragment;
import com.zaldevia.beauty.myapp.fragment.HentuFragment;
import com.zaldevia.beauty.myapp.fragment.ShipinFragment;
import com.zaldevia.beauty.myapp.fragment.ShouyeFragment;

/**
 * The start screen: a bottom bar of four tabs, each showing its fragment above it. A tab's
 * fragment is made the first time the tab is chosen and only hidden after that; a recreated screen
 * takes back the fragments that Android restored and shows the tab that was open.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    TextView[] tabs;
    Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first select hides nothing.
     */
    int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_main_shouye), findViewById(R.id.tv_main_hentu),
                findViewById(R.id.tv_main_shipin), findViewById(R.id.tv_main_faxian)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        for (int i = 0; i < fragments.length; i++) {
            // On a fresh start every lookup returns null. After recreation the restored fragments
            // fill the array, so select shows them instead of adding a second copy.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        select(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_shouye:
                select(0);
                break;
            case R.id.tv_main_hentu:
                select(1);
                break;
            case R.id.tv_main_shipin:
                select(2);
                break;
            case R.id.tv_main_faxian:
                select(3);
                break;
        }
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // Choosing the tab that is already open hides and shows the same fragment in one
            // transaction, so it stays visible.
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab gets the first color and every other tab gets the second.
            tabs[i].setTextColor(Color.parseColor(i == index ? "#ec6838" : "#6a6a6a"));
        }
        current = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new ShouyeFragment();
            case 1:
                return new HentuFragment();
            case 2:
                return new ShipinFragment();
            // Index 3, and any other value, reaches this default.
            default:
                return new FaxianFragment();
        }
    }
}
