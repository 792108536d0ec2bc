/*
 * Holder of an album page: its ResBean inherits the album list of AlbumListBean.ResBean and adds
 * banner rows, so one answer fills both parts. Each banner row is a thumbnail with a target string
 * and a nested value that carries a name.
 */
package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A page of albums, with the banner of featured albums above them.
 */
public class ZhuanjiBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean extends AlbumListBean.ResBean {
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public static class BannerBean extends ThumbBean {
            private String target;
            private ValueBean value;

            public String getTarget() {
                return target;
            }

            public ValueBean getValue() {
                return value;
            }

            public static class ValueBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
