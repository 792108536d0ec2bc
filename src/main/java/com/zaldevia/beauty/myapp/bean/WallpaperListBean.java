package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * A page of wallpapers: res.wallpaper[], each with its thumbnail and full picture.
 */
public class WallpaperListBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<WallpaperBean> wallpaper;

        public List<WallpaperBean> getWallpaper() {
            return wallpaper;
        }

        public static class WallpaperBean extends ThumbBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
