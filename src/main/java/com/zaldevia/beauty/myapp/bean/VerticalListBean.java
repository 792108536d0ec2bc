/*
 * Read-only holder of a portrait page: getRes().getVertical() yields ThumbBeans, so code that
 * reads only getThumb() can treat them like any other thumbnail list.
 */
package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A page of portrait wallpapers: res.vertical[].
 */
public class VerticalListBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<VerticalBean> vertical;

        public List<VerticalBean> getVertical() {
            return vertical;
        }

        public static class VerticalBean extends ThumbBean {
        }
    }
}
