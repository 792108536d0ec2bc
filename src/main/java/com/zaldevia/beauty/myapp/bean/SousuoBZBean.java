package com.zaldevia.beauty.myapp.bean;

/**
 * The wallpapers found for a keyword.
 */
public class SousuoBZBean extends WallpaperListBean {
}
