package com.zaldevia.beauty.myapp.bean;

/**
 * One picture of the recommended grid.
 */
public class TuijianBean extends ThumbBean {
}
