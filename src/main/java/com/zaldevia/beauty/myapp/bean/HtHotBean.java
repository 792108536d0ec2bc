package com.zaldevia.beauty.myapp.bean;

/**
 * The most liked landscape wallpapers.
 */
public class HtHotBean extends WallpaperListBean {
}
