package com.zaldevia.beauty.myapp.bean;

/**
 * One picture of an album.
 */
public class HeadimgdeSSBean extends ThumbBean {
}
