package com.zaldevia.beauty.myapp.bean;

/**
 * The newest landscape wallpapers.
 */
public class HtNewBean extends WallpaperListBean {
}
