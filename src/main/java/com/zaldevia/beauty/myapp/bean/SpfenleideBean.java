package com.zaldevia.beauty.myapp.bean;

/**
 * One video category's videos.
 */
public class SpfenleideBean extends VideowpListBean {
}
