package com.zaldevia.beauty.myapp.bean;

/**
 * One portrait category's wallpapers.
 */
public class FenleiDeBean extends VerticalListBean {
}
