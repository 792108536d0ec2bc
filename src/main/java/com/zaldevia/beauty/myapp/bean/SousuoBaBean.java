package com.zaldevia.beauty.myapp.bean;

/**
 * The albums found for a keyword.
 */
public class SousuoBaBean extends AlbumListBean {
}
