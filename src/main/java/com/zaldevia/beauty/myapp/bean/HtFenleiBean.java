package com.zaldevia.beauty.myapp.bean;

/**
 * The landscape wallpaper categories.
 */
public class HtFenleiBean extends CategoryListBean {
}
