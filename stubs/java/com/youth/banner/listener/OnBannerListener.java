package com.youth.banner.listener;

/**
 * Stand-in for the Banner library (not served here): told which page of a Banner was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
