package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * The album shortcuts of the recommended grid's header; type 7 is an album named by target.
 */
public class HeadimgBean2 {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean extends ThumbBean {
        private int type;
        private String target;

        public int getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }
    }
}
