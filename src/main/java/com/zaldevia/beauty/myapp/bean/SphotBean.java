package com.zaldevia.beauty.myapp.bean;

/**
 * The most liked videos.
 */
public class SphotBean extends VideowpListBean {
}
