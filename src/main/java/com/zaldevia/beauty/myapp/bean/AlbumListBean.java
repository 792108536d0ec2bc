/*
 * Holds one page of albums as Gson maps it. The fields match the JSON keys res, album, id, name,
 * cover and desc, and Gson fills them by reflection, so these names must not change.
 */
package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A page of albums: res.album[].
 */
public class AlbumListBean {
    /**
     * Stays null when the body has no res key.
     */
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<AlbumBean> album;

        public List<AlbumBean> getAlbum() {
            return album;
        }

        public static class AlbumBean {
            private String id;
            private String name;
            private String cover;
            private String desc;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
