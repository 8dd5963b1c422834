package com.melmevex.recourse;

/**
 * 资源映射
 */
public final class R {


    private R() {
    }

    /**
     * Font
     */
    public static final class font {

        public static final int fangzheng_cuyuan = 2131296256;

        private font() {
        }
    }

    /**
     * Drawable
     */
    public static final class drawable {

        public static final int xw_res_collect = 2131231211;
        public static final int xw_res_collect_selector = 2131231212;
        public static final int xw_res_detail_liked = 2131231213;
        public static final int xw_res_dtail_unliked = 2131231214;
        public static final int xw_res_like_selector = 2131231215;
        public static final int xw_res_un_collect = 2131231216;

        private drawable() {
        }
    }
}
