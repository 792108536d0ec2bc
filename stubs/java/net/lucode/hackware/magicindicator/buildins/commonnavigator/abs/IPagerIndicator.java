package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for the MagicIndicator library (not served here): the mark drawn under the selected
 * tab's title.
 */
public interface IPagerIndicator {

    void onPageSelected(int position, View title);
}
