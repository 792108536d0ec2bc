package com.zaldevia.beauty.myapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A ViewPager page that calls onFirstUserVisible() once, the first time it is shown to the user
 * with its view made, so that it loads nothing while it stays off screen.
 */
public class ViewPagerLazyFragment extends Fragment {
    private boolean viewCreated;
    private boolean firstUserVisible = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        checkFirstUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstUserVisible();
    }

    private void checkFirstUserVisible() {
        if (firstUserVisible && viewCreated && getUserVisibleHint()) {
            firstUserVisible = false;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }
}
