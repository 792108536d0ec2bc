/*
 * Read-only holder of the suggestion answer: callers walk getRes(), then getKeyword(), then each
 * group's getItems() to reach the words, and nothing here can change them.
 */
package com.zaldevia.beauty.myapp.bean;

import java.util.List;

/**
 * Suggested search words: res.keyword[], each a group of words.
 */
public class SousuoBean {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<KeywordBean> keyword;

        public List<KeywordBean> getKeyword() {
            return keyword;
        }

        public static class KeywordBean {
            private List<String> items;

            public List<String> getItems() {
                return items;
            }
        }
    }
}
