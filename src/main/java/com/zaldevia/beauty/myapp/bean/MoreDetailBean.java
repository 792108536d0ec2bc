package com.zaldevia.beauty.myapp.bean;

/**
 * Every album found for a keyword.
 */
public class MoreDetailBean extends AlbumListBean {
}
