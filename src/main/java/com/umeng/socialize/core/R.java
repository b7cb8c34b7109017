package com.umeng.socialize.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131166608;
        public static final int umeng_socialize_btn_bg = 2131166609;
        public static final int umeng_socialize_copy = 2131166610;
        public static final int umeng_socialize_copyurl = 2131166611;
        public static final int umeng_socialize_delete = 2131166612;
        public static final int umeng_socialize_edit_bg = 2131166613;
        public static final int umeng_socialize_menu_default = 2131166615;
        public static final int umeng_socialize_more = 2131166616;
        public static final int umeng_socialize_share_music = 2131166619;
        public static final int umeng_socialize_share_video = 2131166620;
        public static final int umeng_socialize_share_web = 2131166621;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131298373;
        public static final int root = 2131298424;
        public static final int socialize_image_view = 2131298540;
        public static final int socialize_text_view = 2131298541;
        public static final int umeng_back = 2131299308;
        public static final int umeng_del = 2131299309;
        public static final int umeng_image_edge = 2131299310;
        public static final int umeng_share_btn = 2131299311;
        public static final int umeng_share_icon = 2131299312;
        public static final int umeng_socialize_follow = 2131299313;
        public static final int umeng_socialize_follow_check = 2131299314;
        public static final int umeng_socialize_share_bottom_area = 2131299315;
        public static final int umeng_socialize_share_edittext = 2131299316;
        public static final int umeng_socialize_share_titlebar = 2131299317;
        public static final int umeng_socialize_share_word_num = 2131299318;
        public static final int umeng_socialize_titlebar = 2131299319;
        public static final int umeng_title = 2131299320;
        public static final int umeng_web_title = 2131299321;
        public static final int webView = 2131299387;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493479;
        public static final int umeng_socialize_oauth_dialog = 2131493677;
        public static final int umeng_socialize_share = 2131493678;

        private layout() {
        }
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban = 2131755676;
        public static final int umeng_socialize_sharetolinkin = 2131755677;
        public static final int umeng_socialize_sharetorenren = 2131755678;
        public static final int umeng_socialize_sharetosina = 2131755679;
        public static final int umeng_socialize_sharetotencent = 2131755680;
        public static final int umeng_socialize_sharetotwitter = 2131755681;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131821066;
        public static final int umeng_socialize_popup_dialog = 2131821399;

        private style() {
        }
    }
}
