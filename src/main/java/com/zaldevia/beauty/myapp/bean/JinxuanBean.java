package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A daily pick: its date (Unix seconds), title and pictures.
 */
public class JinxuanBean {
    private long stime;
    private String title;
    private List<ItemsBean> items;

    public long getStime() {
        return stime;
    }

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean extends ThumbBean {
    }
}
