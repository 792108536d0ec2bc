package com.zaldevia.beauty.myapp.bean;

/**
 * The entertainment category's videos.
 */
public class SpyuleBean extends VideowpListBean {
}
