/*
 * Gson fills this from JSON whose keys match the field names res, category, id, name, rname and
 * cover. FenleiBean and HtFenleiBean extend it without changes, so both category lists parse into
 * this one shape.
 */
package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A list of categories: res.category[].
 */
public class CategoryListBean {
    /**
     * Null when the body lacks res, because Gson leaves absent keys unset.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public static class CategoryBean {
            private String id;
            private String name;
            private String rname;
            private String cover;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRname() {
                return rname;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
