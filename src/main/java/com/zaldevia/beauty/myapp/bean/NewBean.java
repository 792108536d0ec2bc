package com.zaldevia.beauty.myapp.bean;

/**
 * The newest portrait wallpapers.
 */
public class NewBean extends VerticalListBean {
}
