package com.zaldevia.beauty.myapp.bean;

/**
 * The video categories.
 */
public class SpfenleiBean extends CategoryListBean {
}
