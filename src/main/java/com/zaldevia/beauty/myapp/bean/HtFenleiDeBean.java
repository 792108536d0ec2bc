package com.zaldevia.beauty.myapp.bean;

/**
 * One landscape category's wallpapers.
 */
public class HtFenleiDeBean extends WallpaperListBean {
}
