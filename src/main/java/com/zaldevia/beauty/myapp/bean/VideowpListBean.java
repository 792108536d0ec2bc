/*
 * Shape shared by the video page beans, which extend it unchanged: getRes().getVideowp() gives the
 * items, and the video grids hand each item's getImg() and getView_video() to the video screen as
 * its img and videourl extras.
 */
package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A page of videos: res.videowp[], each with its cover and video url.
 */
public class VideowpListBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<VideowpBean> videowp;

        public List<VideowpBean> getVideowp() {
            return videowp;
        }

        public static class VideowpBean {
            private String img;
            private String view_video;

            public String getImg() {
                return img;
            }

            public String getView_video() {
                return view_video;
            }
        }
    }
}
