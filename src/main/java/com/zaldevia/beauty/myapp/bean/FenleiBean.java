package com.zaldevia.beauty.myapp.bean;

/**
 * The portrait wallpaper categories.
 */
public class FenleiBean extends CategoryListBean {
}
