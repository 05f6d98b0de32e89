package com.unity3d.player;

import androidx.annotation.IdRes;

/**
 * R2 holds only int constants. Each field is static final with a literal value, so javac copies
 * the number into every class that reads it. A changed value reaches a caller only after that
 * caller is recompiled. Because they are constant expressions, these values can also be used as
 * switch case labels and annotation arguments, which a non-constant id could not.
 */
public final class R2 {

    /**
     * The id table. Every name maps to a distinct value. Values rise by exactly one per entry, in
     * name order, from 0x1010 for iv_common_arrow_down to 0x1185 for textSpacerNoTitle. That is
     * 0x1185 - 0x1010 + 1 = 374 entries. Two names sharing a value would make a lookup by either
     * one match views tagged with the other.
     */
    public static final class id {

        @IdRes
        public static final int iv_common_arrow_down = 0x1010;

        @IdRes
        public static final int iv_confirm = 0x1011;

        @IdRes
        public static final int iv_cover = 0x1012;

        @IdRes
        public static final int iv_download = 0x1013;

        @IdRes
        public static final int iv_emoji = 0x1014;

        @IdRes
        public static final int iv_error = 0x1015;

        @IdRes
        public static final int iv_icon_left = 0x1016;

        @IdRes
        public static final int iv_icon_right = 0x1017;

        @IdRes
        public static final int iv_image_activity = 0x1018;

        @IdRes
        public static final int iv_img = 0x1019;

        @IdRes
        public static final int iv_lock = 0x101a;

        @IdRes
        public static final int iv_match_recent = 0x101b;

        @IdRes
        public static final int iv_media = 0x101c;

        @IdRes
        public static final int iv_model_pose = 0x101d;

        @IdRes
        public static final int iv_nearby_feed = 0x101e;

        @IdRes
        public static final int iv_pay_protocol = 0x101f;

        @IdRes
        public static final int iv_picture = 0x1020;

        @IdRes
        public static final int iv_popup = 0x1021;

        @IdRes
        public static final int iv_record_play = 0x1022;

        @IdRes
        public static final int iv_replay_avatar = 0x1023;

        @IdRes
        public static final int iv_replay_logo = 0x1024;

        @IdRes
        public static final int iv_rest_player = 0x1025;

        @IdRes
        public static final int iv_scan_line = 0x1026;

        @IdRes
        public static final int iv_search_classify = 0x1027;

        @IdRes
        public static final int iv_select_emoji = 0x1028;

        @IdRes
        public static final int iv_select_pose = 0x1029;

        @IdRes
        public static final int iv_share_picture = 0x102a;

        @IdRes
        public static final int iv_share_view = 0x102b;

        @IdRes
        public static final int iv_share_wechat_friend = 0x102c;

        @IdRes
        public static final int iv_system_pay = 0x102d;

        @IdRes
        public static final int iv_union_right = 0x102e;

        @IdRes
        public static final int iv_uppay = 0x102f;

        @IdRes
        public static final int iv_visitor = 0x1030;

        @IdRes
        public static final int iv_wechat = 0x1031;

        /**
         * Name order follows character codes, not dictionary order. Uppercase letters sort before
         * '_', and '_' sorts before lowercase letters. So jumpToEnd (0x1032) and jumpToStart
         * (0x1033) come ahead of jump_ad (0x1034).
         */
        @IdRes
        public static final int jumpToEnd = 0x1032;

        @IdRes
        public static final int jumpToStart = 0x1033;

        @IdRes
        public static final int jump_ad = 0x1034;

        @IdRes
        public static final int label = 0x1035;

        @IdRes
        public static final int labeled = 0x1036;

        @IdRes
        public static final int largeLabel = 0x1037;

        @IdRes
        public static final int layout = 0x1038;

        @IdRes
        public static final int layout_alipay_pay = 0x1039;

        @IdRes
        public static final int layout_aspect_ratio = 0x103a;

        @IdRes
        public static final int layout_balance_pay = 0x103b;

        @IdRes
        public static final int layout_bottom = 0x103c;

        @IdRes
        public static final int layout_button = 0x103d;

        @IdRes
        public static final int layout_category = 0x103e;

        @IdRes
        public static final int layout_controller = 0x103f;

        @IdRes
        public static final int layout_dialog = 0x1040;

        @IdRes
        public static final int layout_flow = 0x1041;

        @IdRes
        public static final int layout_footer = 0x1042;

        @IdRes
        public static final int layout_footer_child = 0x1043;

        @IdRes
        public static final int layout_pay_protocol = 0x1044;

        @IdRes
        public static final int layout_picker = 0x1045;

        @IdRes
        public static final int layout_rotate_by_angle = 0x1046;

        @IdRes
        public static final int layout_rotate_wheel = 0x1047;

        @IdRes
        public static final int layout_system_pay = 0x1048;

        @IdRes
        public static final int layout_top = 0x1049;

        @IdRes
        public static final int layout_uppay = 0x104a;

        @IdRes
        public static final int layout_video = 0x104b;

        @IdRes
        public static final int layout_watermark = 0x104c;

        @IdRes
        public static final int layout_webView = 0x104d;

        @IdRes
        public static final int layout_wechat_pay = 0x104e;

        /**
         * left is 0x104f and right is 0x10f2. The distance between them reflects only how many
         * names sort between the two, so these values carry identity and nothing else. Code should
         * compare them only for equality, never by range or ordering.
         */
        @IdRes
        public static final int left = 0x104f;

        @IdRes
        public static final int leftToRight = 0x1050;

        @IdRes
        public static final int light = 0x1051;

        @IdRes
        public static final int line = 0x1052;

        /**
         * line1 and line3 are consecutive ids (0x1053, 0x1054) with no line2 between them.
         * Numbering follows the names that exist, not digits inside names.
         */
        @IdRes
        public static final int line1 = 0x1053;

        @IdRes
        public static final int line3 = 0x1054;

        @IdRes
        public static final int linear = 0x1055;

        @IdRes
        public static final int linearlayout_home_retry = 0x1056;

        @IdRes
        public static final int list = 0x1057;

        @IdRes
        public static final int listMode = 0x1058;

        /**
         * listView (0x1059) and list_view (0x105b) are different ids, and a lookup by one never
         * finds a view given the other. The same holds for scrollView and scroll_view (0x110d,
         * 0x110e).
         */
        @IdRes
        public static final int listView = 0x1059;

        @IdRes
        public static final int list_item = 0x105a;

        @IdRes
        public static final int list_view = 0x105b;

        /**
         * llShareDelete (0x105c) sorts before ll_avg_speed (0x105d) because 'S' has a lower
         * character code than '_'.
         */
        @IdRes
        public static final int llShareDelete = 0x105c;

        @IdRes
        public static final int ll_avg_speed = 0x105d;

        @IdRes
        public static final int ll_blacklist_empty = 0x105e;

        @IdRes
        public static final int ll_search = 0x105f;

        @IdRes
        public static final int ll_select_order = 0x1060;

        @IdRes
        public static final int ll_selected_album = 0x1061;

        @IdRes
        public static final int ll_share = 0x1062;

        @IdRes
        public static final int ll_tag_left = 0x1063;

        @IdRes
        public static final int ll_tag_right = 0x1064;

        @IdRes
        public static final int ll_total_meter = 0x1065;

        @IdRes
        public static final int ll_total_time = 0x1066;

        @IdRes
        public static final int ll_turns = 0x1067;

        @IdRes
        public static final int load_more_load_complete_view = 0x1068;

        @IdRes
        public static final int load_more_load_end_view = 0x1069;

        @IdRes
        public static final int load_more_load_fail_view = 0x106a;

        @IdRes
        public static final int load_more_loading_view = 0x106b;

        @IdRes
        public static final int loading = 0x106c;

        @IdRes
        public static final int loadingLayout = 0x106d;

        @IdRes
        public static final int loading_progress = 0x106e;

        @IdRes
        public static final int loading_text = 0x106f;

        @IdRes
        public static final int lock_screen = 0x1070;

        @IdRes
        public static final int lottie_layer_name = 0x1071;

        @IdRes
        public static final int main_wheelview = 0x1072;

        @IdRes
        public static final int masked = 0x1073;

        @IdRes
        public static final int match_constraint = 0x1074;

        @IdRes
        public static final int match_parent = 0x1075;

        @IdRes
        public static final int material_clock_display = 0x1076;

        @IdRes
        public static final int material_clock_face = 0x1077;

        @IdRes
        public static final int material_clock_hand = 0x1078;

        @IdRes
        public static final int material_clock_period_am_button = 0x1079;

        @IdRes
        public static final int material_clock_period_pm_button = 0x107a;

        @IdRes
        public static final int material_clock_period_toggle = 0x107b;

        @IdRes
        public static final int material_hour_text_input = 0x107c;

        @IdRes
        public static final int material_hour_tv = 0x107d;

        @IdRes
        public static final int material_label = 0x107e;

        @IdRes
        public static final int material_minute_text_input = 0x107f;

        @IdRes
        public static final int material_minute_tv = 0x1080;

        @IdRes
        public static final int material_textinput_timepicker = 0x1081;

        @IdRes
        public static final int material_timepicker_cancel_button = 0x1082;

        @IdRes
        public static final int material_timepicker_container = 0x1083;

        @IdRes
        public static final int material_timepicker_edit_text = 0x1084;

        @IdRes
        public static final int material_timepicker_mode_button = 0x1085;

        @IdRes
        public static final int material_timepicker_ok_button = 0x1086;

        @IdRes
        public static final int material_timepicker_view = 0x1087;

        @IdRes
        public static final int material_value_index = 0x1088;

        @IdRes
        public static final int media_actions = 0x1089;

        @IdRes
        public static final int media_thumbnail = 0x108a;

        @IdRes
        public static final int menu_crop = 0x108b;

        @IdRes
        public static final int message = 0x108c;

        @IdRes
        public static final int middle = 0x108d;

        @IdRes
        public static final int middle_view = 0x108e;

        @IdRes
        public static final int minMax = 0x108f;

        @IdRes
        public static final int mini = 0x1090;

        @IdRes
        public static final int minute_wheelview = 0x1091;

        @IdRes
        public static final int month_grid = 0x1092;

        @IdRes
        public static final int month_navigation_bar = 0x1093;

        @IdRes
        public static final int month_navigation_fragment_toggle = 0x1094;

        @IdRes
        public static final int month_navigation_next = 0x1095;

        @IdRes
        public static final int month_navigation_previous = 0x1096;

        @IdRes
        public static final int month_title = 0x1097;

        @IdRes
        public static final int motion_base = 0x1098;

        @IdRes
        public static final int mtrl_anchor_parent = 0x1099;

        @IdRes
        public static final int mtrl_calendar_day_selector_frame = 0x109a;

        @IdRes
        public static final int mtrl_calendar_days_of_week = 0x109b;

        @IdRes
        public static final int mtrl_calendar_frame = 0x109c;

        @IdRes
        public static final int mtrl_calendar_main_pane = 0x109d;

        @IdRes
        public static final int mtrl_calendar_months = 0x109e;

        @IdRes
        public static final int mtrl_calendar_selection_frame = 0x109f;

        @IdRes
        public static final int mtrl_calendar_text_input_frame = 0x10a0;

        @IdRes
        public static final int mtrl_calendar_year_selector_frame = 0x10a1;

        @IdRes
        public static final int mtrl_card_checked_layer_id = 0x10a2;

        @IdRes
        public static final int mtrl_child_content_container = 0x10a3;

        @IdRes
        public static final int mtrl_internal_children_alpha_tag = 0x10a4;

        @IdRes
        public static final int mtrl_motion_snapshot_view = 0x10a5;

        @IdRes
        public static final int mtrl_picker_fullscreen = 0x10a6;

        @IdRes
        public static final int mtrl_picker_header = 0x10a7;

        @IdRes
        public static final int mtrl_picker_header_selection_text = 0x10a8;

        @IdRes
        public static final int mtrl_picker_header_title_and_selection = 0x10a9;

        @IdRes
        public static final int mtrl_picker_header_toggle = 0x10aa;

        @IdRes
        public static final int mtrl_picker_text_input_date = 0x10ab;

        @IdRes
        public static final int mtrl_picker_text_input_range_end = 0x10ac;

        @IdRes
        public static final int mtrl_picker_text_input_range_start = 0x10ad;

        @IdRes
        public static final int mtrl_picker_title_text = 0x10ae;

        @IdRes
        public static final int mtrl_view_tag_bottom_padding = 0x10af;

        @IdRes
        public static final int multiply = 0x10b0;

        @IdRes
        public static final int navigation_bar_item_icon_view = 0x10b1;

        @IdRes
        public static final int navigation_bar_item_labels_group = 0x10b2;

        @IdRes
        public static final int navigation_bar_item_large_label_view = 0x10b3;

        @IdRes
        public static final int navigation_bar_item_small_label_view = 0x10b4;

        @IdRes
        public static final int navigation_header_container = 0x10b5;

        @IdRes
        public static final int never = 0x10b6;

        @IdRes
        public static final int neverCompleteToEnd = 0x10b7;

        @IdRes
        public static final int neverCompleteToStart = 0x10b8;

        @IdRes
        public static final int noState = 0x10b9;

        @IdRes
        public static final int none = 0x10ba;

        @IdRes
        public static final int normal = 0x10bb;

        @IdRes
        public static final int north = 0x10bc;

        @IdRes
        public static final int notification_background = 0x10bd;

        @IdRes
        public static final int notification_main_column = 0x10be;

        @IdRes
        public static final int notification_main_column_container = 0x10bf;

        @IdRes
        public static final int nowrap = 0x10c0;

        @IdRes
        public static final int off = 0x10c1;

        @IdRes
        public static final int on = 0x10c2;

        @IdRes
        public static final int outline = 0x10c3;

        @IdRes
        public static final int outward = 0x10c4;

        @IdRes
        public static final int overshoot = 0x10c5;

        @IdRes
        public static final int packed = 0x10c6;

        @IdRes
        public static final int pager = 0x10c7;

        @IdRes
        public static final int parallax = 0x10c8;

        @IdRes
        public static final int parent = 0x10c9;

        @IdRes
        public static final int parentPanel = 0x10ca;

        @IdRes
        public static final int parentRelative = 0x10cb;

        @IdRes
        public static final int parent_matrix = 0x10cc;

        @IdRes
        public static final int password_toggle = 0x10cd;

        @IdRes
        public static final int path = 0x10ce;

        @IdRes
        public static final int pathRelative = 0x10cf;

        /**
         * pb (0x10d0) and pbCover (0x10d1) come before percent (0x10d2). A name that is a prefix
         * of another always sorts first, and 'b' precedes 'e'.
         */
        @IdRes
        public static final int pb = 0x10d0;

        @IdRes
        public static final int pbCover = 0x10d1;

        @IdRes
        public static final int percent = 0x10d2;

        @IdRes
        public static final int picker = 0x10d3;

        @IdRes
        public static final int pictureBanner = 0x10d4;

        @IdRes
        public static final int pin = 0x10d5;

        @IdRes
        public static final int position = 0x10d6;

        @IdRes
        public static final int postLayout = 0x10d7;

        @IdRes
        public static final int preview_layout = 0x10d8;

        @IdRes
        public static final int progress = 0x10d9;

        @IdRes
        public static final int progressBar = 0x10da;

        @IdRes
        public static final int progressBar_image_activity = 0x10db;

        @IdRes
        public static final int progressBar_webView = 0x10dc;

        @IdRes
        public static final int progress_bar_parent = 0x10dd;

        @IdRes
        public static final int progress_circular = 0x10de;

        @IdRes
        public static final int progress_horizontal = 0x10df;

        @IdRes
        public static final int progress_loading = 0x10e0;

        @IdRes
        public static final int progress_view = 0x10e1;

        @IdRes
        public static final int pull_to_refresh_load_more_text = 0x10e2;

        @IdRes
        public static final int pull_to_refresh_load_progress = 0x10e3;

        @IdRes
        public static final int radio = 0x10e4;

        @IdRes
        public static final int radios = 0x10e5;

        @IdRes
        public static final int record_progress_view = 0x10e6;

        @IdRes
        public static final int rectangles = 0x10e7;

        /**
         * recyclerView (0x10e8), recycler_view (0x10e9) and recyclerview (0x10ed) are three
         * separate ids. They differ only in case and underscore, so a view carrying one is
         * invisible to lookups by the other two.
         */
        @IdRes
        public static final int recyclerView = 0x10e8;

        @IdRes
        public static final int recycler_view = 0x10e9;

        @IdRes
        public static final int recycler_view_emoji = 0x10ea;

        @IdRes
        public static final int recycler_view_media = 0x10eb;

        @IdRes
        public static final int recycler_view_model = 0x10ec;

        @IdRes
        public static final int recyclerview = 0x10ed;

        @IdRes
        public static final int refresh_layout = 0x10ee;

        @IdRes
        public static final int restart = 0x10ef;

        @IdRes
        public static final int reverse = 0x10f0;

        @IdRes
        public static final int reverseSawtooth = 0x10f1;

        @IdRes
        public static final int right = 0x10f2;

        @IdRes
        public static final int rightToLeft = 0x10f3;

        @IdRes
        public static final int right_icon = 0x10f4;

        @IdRes
        public static final int right_side = 0x10f5;

        @IdRes
        public static final int ripple_creator_shape = 0x10f6;

        @IdRes
        public static final int rl_match_live = 0x10f7;

        @IdRes
        public static final int rl_match_number = 0x10f8;

        @IdRes
        public static final int rl_match_project = 0x10f9;

        @IdRes
        public static final int rl_ruler = 0x10fa;

        @IdRes
        public static final int rl_sure_info = 0x10fb;

        @IdRes
        public static final int root = 0x10fc;

        @IdRes
        public static final int rotate_scroll_wheel = 0x10fd;

        @IdRes
        public static final int rounded = 0x10fe;

        @IdRes
        public static final int row = 0x10ff;

        /**
         * The step from 0x10ff to 0x1100 is an ordinary increment of one. Nothing in this table
         * treats that boundary differently.
         */
        @IdRes
        public static final int row_index_key = 0x1100;

        @IdRes
        public static final int row_reverse = 0x1101;

        @IdRes
        public static final int rv_album = 0x1102;

        @IdRes
        public static final int rv_bottom_selected = 0x1103;

        @IdRes
        public static final int rv_category = 0x1104;

        @IdRes
        public static final int save_non_transition_alpha = 0x1105;

        @IdRes
        public static final int save_overlay_view = 0x1106;

        @IdRes
        public static final int sawtooth = 0x1107;

        @IdRes
        public static final int scale = 0x1108;

        @IdRes
        public static final int screen = 0x1109;

        @IdRes
        public static final int scroll = 0x110a;

        @IdRes
        public static final int scrollIndicatorDown = 0x110b;

        @IdRes
        public static final int scrollIndicatorUp = 0x110c;

        @IdRes
        public static final int scrollView = 0x110d;

        @IdRes
        public static final int scroll_view = 0x110e;

        @IdRes
        public static final int scrollable = 0x110f;

        @IdRes
        public static final int search_badge = 0x1110;

        @IdRes
        public static final int search_bar = 0x1111;

        @IdRes
        public static final int search_button = 0x1112;

        @IdRes
        public static final int search_close_btn = 0x1113;

        @IdRes
        public static final int search_edit_frame = 0x1114;

        @IdRes
        public static final int search_go_btn = 0x1115;

        @IdRes
        public static final int search_mag_icon = 0x1116;

        @IdRes
        public static final int search_plate = 0x1117;

        @IdRes
        public static final int search_src_text = 0x1118;

        @IdRes
        public static final int search_voice_btn = 0x1119;

        @IdRes
        public static final int second_line = 0x111a;

        @IdRes
        public static final int select_dialog_listview = 0x111b;

        @IdRes
        public static final int selected = 0x111c;

        @IdRes
        public static final int selected_album = 0x111d;

        @IdRes
        public static final int selection_type = 0x111e;

        @IdRes
        public static final int sensors_analytics_debug_mode_cancel = 0x111f;

        @IdRes
        public static final int sensors_analytics_debug_mode_message = 0x1120;

        @IdRes
        public static final int sensors_analytics_debug_mode_only = 0x1121;

        @IdRes
        public static final int sensors_analytics_debug_mode_title = 0x1122;

        @IdRes
        public static final int sensors_analytics_debug_mode_track = 0x1123;

        @IdRes
        public static final int sensors_analytics_loading = 0x1124;

        @IdRes
        public static final int sensors_analytics_pairing_code = 0x1125;

        @IdRes
        public static final int sensors_analytics_rotate_layout = 0x1126;

        @IdRes
        public static final int sensors_analytics_tag_view_activity = 0x1127;

        @IdRes
        public static final int sensors_analytics_tag_view_fragment_name = 0x1128;

        @IdRes
        public static final int sensors_analytics_tag_view_fragment_name2 = 0x1129;

        @IdRes
        public static final int sensors_analytics_tag_view_id = 0x112a;

        @IdRes
        public static final int sensors_analytics_tag_view_ignored = 0x112b;

        @IdRes
        public static final int sensors_analytics_tag_view_keyboard = 0x112c;

        @IdRes
        public static final int sensors_analytics_tag_view_onclick_timestamp = 0x112d;

        @IdRes
        public static final int sensors_analytics_tag_view_properties = 0x112e;

        @IdRes
        public static final int sensors_analytics_tag_view_rn_key = 0x112f;

        @IdRes
        public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x1130;

        @IdRes
        public static final int sensors_analytics_tag_view_value = 0x1131;

        @IdRes
        public static final int sensors_analytics_tag_view_webview = 0x1132;

        @IdRes
        public static final int sensors_analytics_tag_view_webview_visual = 0x1133;

        @IdRes
        public static final int sensors_analytics_verification_code_title = 0x1134;

        @IdRes
        public static final int sensorsdata_analytics_loading_image1 = 0x1135;

        @IdRes
        public static final int sensorsdata_analytics_loading_image2 = 0x1136;

        @IdRes
        public static final int sensorsdata_analytics_loading_image3 = 0x1137;

        @IdRes
        public static final int sensorsdata_analytics_loading_image4 = 0x1138;

        @IdRes
        public static final int sharedValueSet = 0x1139;

        @IdRes
        public static final int sharedValueUnset = 0x113a;

        @IdRes
        public static final int shortcut = 0x113b;

        @IdRes
        public static final int showCustom = 0x113c;

        @IdRes
        public static final int showHome = 0x113d;

        @IdRes
        public static final int showTitle = 0x113e;

        @IdRes
        public static final int simpledraweeview_pic = 0x113f;

        @IdRes
        public static final int sin = 0x1140;

        @IdRes
        public static final int skipped = 0x1141;

        @IdRes
        public static final int slide = 0x1142;

        @IdRes
        public static final int smallLabel = 0x1143;

        @IdRes
        public static final int small_close = 0x1144;

        @IdRes
        public static final int small_id = 0x1145;

        @IdRes
        public static final int snackbar_action = 0x1146;

        @IdRes
        public static final int snackbar_text = 0x1147;

        @IdRes
        public static final int snap = 0x1148;

        @IdRes
        public static final int socialize_image_view = 0x1149;

        @IdRes
        public static final int socialize_text_view = 0x114a;

        @IdRes
        public static final int software = 0x114b;

        @IdRes
        public static final int south = 0x114c;

        @IdRes
        public static final int space_around = 0x114d;

        @IdRes
        public static final int space_between = 0x114e;

        @IdRes
        public static final int space_evenly = 0x114f;

        @IdRes
        public static final int spacer = 0x1150;

        @IdRes
        public static final int spinner = 0x1151;

        @IdRes
        public static final int spline = 0x1152;

        @IdRes
        public static final int split_action_bar = 0x1153;

        @IdRes
        public static final int spread = 0x1154;

        @IdRes
        public static final int spread_inside = 0x1155;

        @IdRes
        public static final int spring = 0x1156;

        @IdRes
        public static final int square = 0x1157;

        @IdRes
        public static final int src_atop = 0x1158;

        @IdRes
        public static final int src_in = 0x1159;

        @IdRes
        public static final int src_over = 0x115a;

        @IdRes
        public static final int standard = 0x115b;

        @IdRes
        public static final int start = 0x115c;

        @IdRes
        public static final int startHorizontal = 0x115d;

        @IdRes
        public static final int startToEnd = 0x115e;

        @IdRes
        public static final int startVertical = 0x115f;

        @IdRes
        public static final int staticLayout = 0x1160;

        @IdRes
        public static final int staticPostLayout = 0x1161;

        @IdRes
        public static final int status_bar_latest_event_content = 0x1162;

        @IdRes
        public static final int status_bar_view = 0x1163;

        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 0x1164;

        @IdRes
        public static final int statusbarutil_translucent_view = 0x1165;

        @IdRes
        public static final int stop = 0x1166;

        @IdRes
        public static final int stretch = 0x1167;

        @IdRes
        public static final int sub_wheelview = 0x1168;

        @IdRes
        public static final int submenuarrow = 0x1169;

        @IdRes
        public static final int submit_area = 0x116a;

        @IdRes
        public static final int surface_container = 0x116b;

        @IdRes
        public static final int swipe = 0x116c;

        @IdRes
        public static final int swipe_layout = 0x116d;

        @IdRes
        public static final int system_pay_discounts_tip_text_view = 0x116e;

        @IdRes
        public static final int tab = 0x116f;

        @IdRes
        public static final int tabMode = 0x1170;

        @IdRes
        public static final int tag_accessibility_actions = 0x1171;

        @IdRes
        public static final int tag_accessibility_clickable_spans = 0x1172;

        @IdRes
        public static final int tag_accessibility_heading = 0x1173;

        @IdRes
        public static final int tag_accessibility_pane_title = 0x1174;

        @IdRes
        public static final int tag_on_apply_window_listener = 0x1175;

        @IdRes
        public static final int tag_on_receive_content_listener = 0x1176;

        @IdRes
        public static final int tag_on_receive_content_mime_types = 0x1177;

        @IdRes
        public static final int tag_screen_reader_focusable = 0x1178;

        @IdRes
        public static final int tag_state_description = 0x1179;

        @IdRes
        public static final int tag_transition_group = 0x117a;

        @IdRes
        public static final int tag_unhandled_key_event_manager = 0x117b;

        @IdRes
        public static final int tag_unhandled_key_listeners = 0x117c;

        @IdRes
        public static final int tag_window_insets_animation_callback = 0x117d;

        @IdRes
        public static final int test_checkbox_android_button_tint = 0x117e;

        @IdRes
        public static final int test_checkbox_app_button_tint = 0x117f;

        @IdRes
        public static final int test_radiobutton_android_button_tint = 0x1180;

        @IdRes
        public static final int test_radiobutton_app_button_tint = 0x1181;

        @IdRes
        public static final int text = 0x1182;

        @IdRes
        public static final int text2 = 0x1183;

        @IdRes
        public static final int textSpacerNoButtons = 0x1184;

        /**
         * Last entry. Adding a name that sorts anywhere before it would take a value already in
         * use. Keeping the one-step name order then means renumbering every later entry, and every
         * class compiled against the old numbers keeps them until rebuilt. Appending at 0x1186
         * keeps existing values but breaks the name order the rest of the table follows.
         */
        @IdRes
        public static final int textSpacerNoTitle = 0x1185;
    }

}
