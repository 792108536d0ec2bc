package com.zaldevia.beauty.myapp.bean;

/**
 * One picture of a list: its thumbnail url.
 */
public class ThumbBean {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
