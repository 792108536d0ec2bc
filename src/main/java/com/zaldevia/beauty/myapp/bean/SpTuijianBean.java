package com.zaldevia.beauty.myapp.bean;

/**
 * The featured videos.
 */
public class SpTuijianBean extends VideowpListBean {
}
