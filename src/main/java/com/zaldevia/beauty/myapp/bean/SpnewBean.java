package com.zaldevia.beauty.myapp.bean;

/**
 * The newest videos.
 */
public class SpnewBean extends VideowpListBean {
}
