package com.unity3d.player;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Holds animation, array and attribute ids as static final int fields set to literals, so every
 * field is a compile-time constant. That lets them appear where Java requires constants, such as
 * annotation arguments and switch case labels. It also means javac copies each number into every
 * class that reads it. A value changed here reaches those classes only after they are recompiled
 * too.
 */
public final class R2 {

  /**
   * Animation ids run from 1 to 82 with no gaps, one per field, in the character-code order of the
   * field names. If a field is inserted and the count is kept gapless, every later number here
   * moves by one. So do the array ids that start at 83.
   */
  public static final class anim {
    @AnimRes
    public static final int abc_fade_in = 1;
    @AnimRes
    public static final int abc_fade_out = 2;
    @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 3;
    @AnimRes
    public static final int abc_popup_enter = 4;
    @AnimRes
    public static final int abc_popup_exit = 5;
    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 6;
    @AnimRes
    public static final int abc_slide_in_bottom = 7;
    @AnimRes
    public static final int abc_slide_in_top = 8;
    @AnimRes
    public static final int abc_slide_out_bottom = 9;
    @AnimRes
    public static final int abc_slide_out_top = 10;
    @AnimRes
    public static final int abc_tooltip_enter = 11;
    @AnimRes
    public static final int abc_tooltip_exit = 12;
    @AnimRes
    public static final int activity_bottom_to_top_enter = 13;
    @AnimRes
    public static final int activity_bottom_to_top_exit = 14;
    @AnimRes
    public static final int activity_fade_in = 15;
    @AnimRes
    public static final int activity_fade_in_fast = 16;
    @AnimRes
    public static final int activity_fade_out = 17;
    @AnimRes
    public static final int activity_left_to_right_enter = 18;
    @AnimRes
    public static final int activity_left_to_right_exit = 19;
    @AnimRes
    public static final int activity_right_to_left_enter = 20;
    @AnimRes
    public static final int activity_right_to_left_exit = 21;
    @AnimRes
    public static final int activity_top_to_bottom_enter = 22;
    @AnimRes
    public static final int activity_top_to_bottom_exit = 23;
    @AnimRes
    public static final int activity_zoom_fade_in = 24;
    @AnimRes
    public static final int activity_zoom_fade_out = 25;
    @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 26;
    @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 27;
    @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation = 28;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 29;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 30;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 31;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 32;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 33;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 34;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 35;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 36;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 37;
    @AnimRes
    public static final int comm_activity_exit_swipe = 38;
    @AnimRes
    public static final int comm_activity_open_swipe = 39;
    @AnimRes
    public static final int decelerate_cubic = 40;
    @AnimRes
    public static final int design_bottom_sheet_slide_in = 41;
    @AnimRes
    public static final int design_bottom_sheet_slide_out = 42;
    @AnimRes
    public static final int design_fab_in = 43;
    @AnimRes
    public static final int design_fab_out = 44;
    @AnimRes
    public static final int design_snackbar_in = 45;
    @AnimRes
    public static final int design_snackbar_out = 46;
    @AnimRes
    public static final int dialog_bottom_enter = 47;
    @AnimRes
    public static final int dialog_bottom_exit = 48;
    @AnimRes
    public static final int dialog_share_enter_anim = 49;
    @AnimRes
    public static final int dialog_share_exit_anim = 50;
    @AnimRes
    public static final int fade_in = 51;
    @AnimRes
    public static final int fade_out = 52;
    @AnimRes
    public static final int fragment_close_enter = 53;
    @AnimRes
    public static final int fragment_close_exit = 54;
    @AnimRes
    public static final int fragment_fade_enter = 55;
    @AnimRes
    public static final int fragment_fade_exit = 56;
    @AnimRes
    public static final int fragment_fast_out_extra_slow_in = 57;
    @AnimRes
    public static final int fragment_open_enter = 58;
    @AnimRes
    public static final int fragment_open_exit = 59;
    @AnimRes
    public static final int like_apple_dialog_in_anim = 60;
    @AnimRes
    public static final int like_apple_dialog_out_anim = 61;
    @AnimRes
    public static final int mtrl_bottom_sheet_slide_in = 62;
    @AnimRes
    public static final int mtrl_bottom_sheet_slide_out = 63;
    @AnimRes
    public static final int mtrl_card_lowers_interpolator = 64;
    @AnimRes
    public static final int no_anim = 65;
    @AnimRes
    public static final int no_vertical_tanslation = 66;
    @AnimRes
    public static final int popup_enter = 67;
    @AnimRes
    public static final int popup_exit = 68;
    @AnimRes
    public static final int popup_in = 69;
    @AnimRes
    public static final int popup_menu_in = 70;
    @AnimRes
    public static final int popup_menu_out = 71;
    @AnimRes
    public static final int popup_out = 72;
    @AnimRes
    public static final int push_down_in = 73;
    @AnimRes
    public static final int push_down_out = 74;
    @AnimRes
    public static final int push_left_in = 75;
    @AnimRes
    public static final int push_left_out = 76;
    @AnimRes
    public static final int slide_bottom_in = 77;
    @AnimRes
    public static final int slide_bottom_out = 78;
    @AnimRes
    public static final int tooltip_enter = 79;
    @AnimRes
    public static final int tooltip_exit = 80;
    @AnimRes
    public static final int ucrop_loader_circle_path = 81;
    @AnimRes
    public static final int ucrop_loader_circle_scale = 82;
  }

  /**
   * Array ids start at 83, one past the last animation id, and run without gaps to 104. No value
   * in this class matches one in anim or attr. So a bare int from these three groups never stands
   * for two different fields.
   */
  public static final class array {
    @ArrayRes
    public static final int blood_types = 83;
    @ArrayRes
    public static final int clothes_size = 84;
    @ArrayRes
    public static final int count_down_types = 85;
    @ArrayRes
    public static final int img_from = 86;
    /**
     * img_fromV2 (87) follows img_from (86) because a name that is a prefix of another always
     * sorts first.
     */
    @ArrayRes
    public static final int img_fromV2 = 87;
    @ArrayRes
    public static final int inform_types = 88;
    @ArrayRes
    public static final int inform_types_runrecord = 89;
    @ArrayRes
    public static final int language_types = 90;
    /**
     * The order is by character code, not by word. month_text (92) comes before month_text_en
     * (93), and months (94) comes after both because '_' (0x5F) sorts below 's' (0x73).
     */
    @ArrayRes
    public static final int month_en = 91;
    @ArrayRes
    public static final int month_text = 92;
    @ArrayRes
    public static final int month_text_en = 93;
    @ArrayRes
    public static final int months = 94;
    @ArrayRes
    public static final int rank_runner = 95;
    @ArrayRes
    public static final int run_stride_rate_names = 96;
    @ArrayRes
    public static final int runner_levels_value = 97;
    @ArrayRes
    public static final int train_distance_data_names = 98;
    @ArrayRes
    public static final int train_time_data_names = 99;
    @ArrayRes
    public static final int user_sexs = 100;
    @ArrayRes
    public static final int week_text = 101;
    @ArrayRes
    public static final int week_text_en = 102;
    @ArrayRes
    public static final int week_text_v2 = 103;
    @ArrayRes
    public static final int week_text_v3 = 104;
  }

  /**
   * Attribute ids do not continue from 105, where the array ids stop. They start at 1177 and stay
   * consecutive up to 1411, which makes 235 fields. A new attribute placed in the middle shifts
   * every number after it. Code compiled against the old numbers keeps them until it is rebuilt.
   */
  public static final class attr {
    /**
     * state_collapsed (1177) sorts ahead of statusBarBackground (1182) because '_' is 0x5F and 'u'
     * is 0x75. Names that share a long prefix are ordered by the first character where they
     * differ.
     */
    @AttrRes
    public static final int state_collapsed = 1177;
    @AttrRes
    public static final int state_collapsible = 1178;
    @AttrRes
    public static final int state_dragged = 1179;
    @AttrRes
    public static final int state_liftable = 1180;
    @AttrRes
    public static final int state_lifted = 1181;
    @AttrRes
    public static final int statusBarBackground = 1182;
    @AttrRes
    public static final int statusBarForeground = 1183;
    @AttrRes
    public static final int statusBarScrim = 1184;
    @AttrRes
    public static final int strokeColor = 1185;
    @AttrRes
    public static final int strokeWidth = 1186;
    @AttrRes
    public static final int subMenuArrow = 1187;
    @AttrRes
    public static final int submitBackground = 1188;
    @AttrRes
    public static final int subtitle = 1189;
    @AttrRes
    public static final int subtitleCentered = 1190;
    @AttrRes
    public static final int subtitleTextAppearance = 1191;
    @AttrRes
    public static final int subtitleTextColor = 1192;
    @AttrRes
    public static final int subtitleTextStyle = 1193;
    @AttrRes
    public static final int suffixText = 1194;
    @AttrRes
    public static final int suffixTextAppearance = 1195;
    @AttrRes
    public static final int suffixTextColor = 1196;
    @AttrRes
    public static final int suggestionRowLayout = 1197;
    @AttrRes
    public static final int switchMinWidth = 1198;
    @AttrRes
    public static final int switchPadding = 1199;
    @AttrRes
    public static final int switchStyle = 1200;
    @AttrRes
    public static final int switchTextAppearance = 1201;
    @AttrRes
    public static final int tabBackground = 1202;
    @AttrRes
    public static final int tabContentStart = 1203;
    @AttrRes
    public static final int tabGravity = 1204;
    @AttrRes
    public static final int tabIconTint = 1205;
    @AttrRes
    public static final int tabIconTintMode = 1206;
    @AttrRes
    public static final int tabIndicator = 1207;
    @AttrRes
    public static final int tabIndicatorAnimationDuration = 1208;
    @AttrRes
    public static final int tabIndicatorAnimationMode = 1209;
    @AttrRes
    public static final int tabIndicatorColor = 1210;
    @AttrRes
    public static final int tabIndicatorFullWidth = 1211;
    @AttrRes
    public static final int tabIndicatorGravity = 1212;
    @AttrRes
    public static final int tabIndicatorHeight = 1213;
    @AttrRes
    public static final int tabInlineLabel = 1214;
    @AttrRes
    public static final int tabMaxWidth = 1215;
    @AttrRes
    public static final int tabMinWidth = 1216;
    @AttrRes
    public static final int tabMode = 1217;
    @AttrRes
    public static final int tabPadding = 1218;
    @AttrRes
    public static final int tabPaddingBottom = 1219;
    @AttrRes
    public static final int tabPaddingEnd = 1220;
    @AttrRes
    public static final int tabPaddingStart = 1221;
    @AttrRes
    public static final int tabPaddingTop = 1222;
    @AttrRes
    public static final int tabRippleColor = 1223;
    @AttrRes
    public static final int tabSelectedTextColor = 1224;
    @AttrRes
    public static final int tabStyle = 1225;
    @AttrRes
    public static final int tabTextAppearance = 1226;
    @AttrRes
    public static final int tabTextColor = 1227;
    @AttrRes
    public static final int tabUnboundedRipple = 1228;
    @AttrRes
    public static final int targetId = 1229;
    @AttrRes
    public static final int telltales_tailColor = 1230;
    @AttrRes
    public static final int telltales_tailScale = 1231;
    @AttrRes
    public static final int telltales_velocityMode = 1232;
    /**
     * textAllCaps (1233) comes before the textAppearance group (1234 onward) because 'l' sorts
     * below 'p'.
     */
    @AttrRes
    public static final int textAllCaps = 1233;
    @AttrRes
    public static final int textAppearanceBody1 = 1234;
    @AttrRes
    public static final int textAppearanceBody2 = 1235;
    @AttrRes
    public static final int textAppearanceButton = 1236;
    @AttrRes
    public static final int textAppearanceCaption = 1237;
    @AttrRes
    public static final int textAppearanceHeadline1 = 1238;
    @AttrRes
    public static final int textAppearanceHeadline2 = 1239;
    @AttrRes
    public static final int textAppearanceHeadline3 = 1240;
    @AttrRes
    public static final int textAppearanceHeadline4 = 1241;
    @AttrRes
    public static final int textAppearanceHeadline5 = 1242;
    @AttrRes
    public static final int textAppearanceHeadline6 = 1243;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 1244;
    @AttrRes
    public static final int textAppearanceLineHeightEnabled = 1245;
    @AttrRes
    public static final int textAppearanceListItem = 1246;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 1247;
    @AttrRes
    public static final int textAppearanceListItemSmall = 1248;
    @AttrRes
    public static final int textAppearanceOverline = 1249;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 1250;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 1251;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 1252;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 1253;
    @AttrRes
    public static final int textAppearanceSubtitle1 = 1254;
    @AttrRes
    public static final int textAppearanceSubtitle2 = 1255;
    @AttrRes
    public static final int textBackground = 1256;
    @AttrRes
    public static final int textBackgroundPanX = 1257;
    @AttrRes
    public static final int textBackgroundPanY = 1258;
    @AttrRes
    public static final int textBackgroundRotate = 1259;
    @AttrRes
    public static final int textBackgroundZoom = 1260;
    @AttrRes
    public static final int textColor = 1261;
    @AttrRes
    public static final int textColorAlertDialogListItem = 1262;
    @AttrRes
    public static final int textColorError = 1263;
    @AttrRes
    public static final int textColorSearchUrl = 1264;
    @AttrRes
    public static final int textEndPadding = 1265;
    @AttrRes
    public static final int textFillColor = 1266;
    @AttrRes
    public static final int textInputLayoutFocusedRectEnabled = 1267;
    @AttrRes
    public static final int textInputStyle = 1268;
    @AttrRes
    public static final int textLocale = 1269;
    @AttrRes
    public static final int textOutlineColor = 1270;
    @AttrRes
    public static final int textOutlineThickness = 1271;
    @AttrRes
    public static final int textPanX = 1272;
    @AttrRes
    public static final int textPanY = 1273;
    @AttrRes
    public static final int textSize = 1274;
    @AttrRes
    public static final int textStartPadding = 1275;
    /**
     * textStartPadding (1275) sorts ahead of textureBlurFactor (1276) because every capital letter
     * sorts below every lowercase one: 'S' is 0x53 and 'u' is 0x75.
     */
    @AttrRes
    public static final int textureBlurFactor = 1276;
    @AttrRes
    public static final int textureEffect = 1277;
    @AttrRes
    public static final int textureHeight = 1278;
    @AttrRes
    public static final int textureWidth = 1279;
    @AttrRes
    public static final int theme = 1280;
    @AttrRes
    public static final int themeLineHeight = 1281;
    @AttrRes
    public static final int thickness = 1282;
    @AttrRes
    public static final int thumbColor = 1283;
    @AttrRes
    public static final int thumbElevation = 1284;
    @AttrRes
    public static final int thumbRadius = 1285;
    @AttrRes
    public static final int thumbStrokeColor = 1286;
    @AttrRes
    public static final int thumbStrokeWidth = 1287;
    @AttrRes
    public static final int thumbTextPadding = 1288;
    @AttrRes
    public static final int thumbTint = 1289;
    @AttrRes
    public static final int thumbTintMode = 1290;
    @AttrRes
    public static final int tickColor = 1291;
    @AttrRes
    public static final int tickColorActive = 1292;
    @AttrRes
    public static final int tickColorInactive = 1293;
    @AttrRes
    public static final int tickMark = 1294;
    @AttrRes
    public static final int tickMarkTint = 1295;
    @AttrRes
    public static final int tickMarkTintMode = 1296;
    @AttrRes
    public static final int tickVisible = 1297;
    @AttrRes
    public static final int tint = 1298;
    @AttrRes
    public static final int tintMode = 1299;
    @AttrRes
    public static final int title = 1300;
    @AttrRes
    public static final int titleCentered = 1301;
    @AttrRes
    public static final int titleCollapseMode = 1302;
    @AttrRes
    public static final int titleEnabled = 1303;
    @AttrRes
    public static final int titleMargin = 1304;
    @AttrRes
    public static final int titleMarginBottom = 1305;
    @AttrRes
    public static final int titleMarginEnd = 1306;
    @AttrRes
    public static final int titleMarginStart = 1307;
    @AttrRes
    public static final int titleMarginTop = 1308;
    @AttrRes
    public static final int titleMargins = 1309;
    @AttrRes
    public static final int titleTextAppearance = 1310;
    @AttrRes
    public static final int titleTextColor = 1311;
    @AttrRes
    public static final int titleTextStyle = 1312;
    @AttrRes
    public static final int toolbarId = 1313;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 1314;
    @AttrRes
    public static final int toolbarStyle = 1315;
    @AttrRes
    public static final int tooltipForegroundColor = 1316;
    @AttrRes
    public static final int tooltipFrameBackground = 1317;
    @AttrRes
    public static final int tooltipStyle = 1318;
    @AttrRes
    public static final int tooltipText = 1319;
    @AttrRes
    public static final int topLeftRadius = 1320;
    @AttrRes
    public static final int topRightRadius = 1321;
    @AttrRes
    public static final int touchAnchorId = 1322;
    @AttrRes
    public static final int touchAnchorSide = 1323;
    @AttrRes
    public static final int touchRegionId = 1324;
    @AttrRes
    public static final int track = 1325;
    @AttrRes
    public static final int trackColor = 1326;
    @AttrRes
    public static final int trackColorActive = 1327;
    @AttrRes
    public static final int trackColorInactive = 1328;
    @AttrRes
    public static final int trackCornerRadius = 1329;
    @AttrRes
    public static final int trackHeight = 1330;
    @AttrRes
    public static final int trackThickness = 1331;
    @AttrRes
    public static final int trackTint = 1332;
    @AttrRes
    public static final int trackTintMode = 1333;
    @AttrRes
    public static final int transformPivotTarget = 1334;
    @AttrRes
    public static final int transitionDisable = 1335;
    @AttrRes
    public static final int transitionEasing = 1336;
    @AttrRes
    public static final int transitionFlags = 1337;
    @AttrRes
    public static final int transitionPathRotate = 1338;
    @AttrRes
    public static final int transitionShapeAppearance = 1339;
    @AttrRes
    public static final int triggerId = 1340;
    @AttrRes
    public static final int triggerReceiver = 1341;
    @AttrRes
    public static final int triggerSlack = 1342;
    @AttrRes
    public static final int ttcIndex = 1343;
    @AttrRes
    public static final int ucrop_artv_ratio_title = 1344;
    @AttrRes
    public static final int ucrop_artv_ratio_x = 1345;
    @AttrRes
    public static final int ucrop_artv_ratio_y = 1346;
    @AttrRes
    public static final int ucrop_aspect_ratio_x = 1347;
    @AttrRes
    public static final int ucrop_aspect_ratio_y = 1348;
    @AttrRes
    public static final int ucrop_circle_dimmed_layer = 1349;
    @AttrRes
    public static final int ucrop_dimmed_color = 1350;
    @AttrRes
    public static final int ucrop_frame_color = 1351;
    @AttrRes
    public static final int ucrop_frame_stroke_size = 1352;
    @AttrRes
    public static final int ucrop_grid_color = 1353;
    @AttrRes
    public static final int ucrop_grid_column_count = 1354;
    @AttrRes
    public static final int ucrop_grid_row_count = 1355;
    @AttrRes
    public static final int ucrop_grid_stroke_size = 1356;
    @AttrRes
    public static final int ucrop_show_frame = 1357;
    @AttrRes
    public static final int ucrop_show_grid = 1358;
    @AttrRes
    public static final int ucrop_show_oval_crop_frame = 1359;
    @AttrRes
    public static final int unselectedColor = 1360;
    /**
     * upDuration (1361) comes before upv_automeasure (1362) because 'D' sorts below 'v'.
     * useCompatPadding (1370) then follows the whole upv_ group because 's' sorts above 'p'.
     */
    @AttrRes
    public static final int upDuration = 1361;
    @AttrRes
    public static final int upv_automeasure = 1362;
    @AttrRes
    public static final int upv_autoscroll = 1363;
    @AttrRes
    public static final int upv_disablescroll = 1364;
    @AttrRes
    public static final int upv_infiniteloop = 1365;
    @AttrRes
    public static final int upv_itemratio = 1366;
    @AttrRes
    public static final int upv_multiscreen = 1367;
    @AttrRes
    public static final int upv_ratio = 1368;
    @AttrRes
    public static final int upv_scrollmode = 1369;
    /**
     * The upv_ names run in a single block from 1362 to 1369. So each one's place among the others
     * follows from its suffix alone, and any new upv_ field would fall somewhere inside that
     * range.
     */
    @AttrRes
    public static final int useCompatPadding = 1370;
    @AttrRes
    public static final int useMaterialThemeColors = 1371;
    @AttrRes
    public static final int userInputEnabled = 1372;
    @AttrRes
    public static final int values = 1373;
    @AttrRes
    public static final int ver_ratio = 1374;
    @AttrRes
    public static final int verticalOffset = 1375;
    @AttrRes
    public static final int verticalSpacing = 1376;
    @AttrRes
    public static final int viewAspectRatio = 1377;
    @AttrRes
    public static final int viewInflaterClass = 1378;
    @AttrRes
    public static final int viewTransitionMode = 1379;
    @AttrRes
    public static final int viewTransitionOnCross = 1380;
    @AttrRes
    public static final int viewTransitionOnNegativeCross = 1381;
    @AttrRes
    public static final int viewTransitionOnPositiveCross = 1382;
    @AttrRes
    public static final int visibilityMode = 1383;
    @AttrRes
    public static final int voiceIcon = 1384;
    @AttrRes
    public static final int warmth = 1385;
    @AttrRes
    public static final int waveDecay = 1386;
    @AttrRes
    public static final int waveOffset = 1387;
    @AttrRes
    public static final int wavePeriod = 1388;
    @AttrRes
    public static final int wavePhase = 1389;
    @AttrRes
    public static final int waveShape = 1390;
    @AttrRes
    public static final int waveVariesBy = 1391;
    /**
     * The wheelview_ fields run from 1392 to 1398 and keep the same character-code order within
     * the group. For example, wheelview_textColorCenter (1396) precedes wheelview_textColorOut
     * (1397) because 'C' sorts below 'O'.
     */
    @AttrRes
    public static final int wheelview_dividerColor = 1392;
    @AttrRes
    public static final int wheelview_dividerWidth = 1393;
    @AttrRes
    public static final int wheelview_gravity = 1394;
    @AttrRes
    public static final int wheelview_lineSpacingMultiplier = 1395;
    @AttrRes
    public static final int wheelview_textColorCenter = 1396;
    @AttrRes
    public static final int wheelview_textColorOut = 1397;
    @AttrRes
    public static final int wheelview_textSize = 1398;
    /**
     * The window fields from 1399 to 1408 sit between the wheelview_ block and the year fields.
     * Each sits where its full name sorts, so windowActionBar (1399) comes before
     * windowActionBarOverlay (1400) as its prefix.
     */
    @AttrRes
    public static final int windowActionBar = 1399;
    @AttrRes
    public static final int windowActionBarOverlay = 1400;
    @AttrRes
    public static final int windowActionModeOverlay = 1401;
    @AttrRes
    public static final int windowFixedHeightMajor = 1402;
    @AttrRes
    public static final int windowFixedHeightMinor = 1403;
    @AttrRes
    public static final int windowFixedWidthMajor = 1404;
    @AttrRes
    public static final int windowFixedWidthMinor = 1405;
    @AttrRes
    public static final int windowMinWidthMajor = 1406;
    @AttrRes
    public static final int windowMinWidthMinor = 1407;
    @AttrRes
    public static final int windowNoTitle = 1408;
    /**
     * yearSelectedStyle (1409), yearStyle (1410) and yearTodayStyle (1411) are the last attribute
     * ids. A name sorting after these would take 1412, and no existing value would change.
     */
    @AttrRes
    public static final int yearSelectedStyle = 1409;
    @AttrRes
    public static final int yearStyle = 1410;
    @AttrRes
    public static final int yearTodayStyle = 1411;
  }
}
