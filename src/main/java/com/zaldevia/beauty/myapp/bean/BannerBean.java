package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * The banner rows of one app: whether the banner is open, its pictures and download urls.
 */
public class BannerBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private boolean isOpen;
        private String imgurl;
        private String url;

        public boolean isIsOpen() {
            return isOpen;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
