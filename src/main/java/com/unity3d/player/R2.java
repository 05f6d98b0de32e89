/*
 * Declares named int constants for Android resources, split into nested classes by kind: anim,
 * array, attr, bool, color, dimen, id, style and styleable. Each field carries the
 * androidx.annotation resource-type annotation that matches its class, so lint's resource-type
 * check can flag a constant of one kind passed where another kind is expected. The file has no
 * methods and no runtime state; every member is a static final int set from a literal. Java
 * therefore treats each field as a compile-time constant and copies its value into any class that
 * reads it, so a changed value reaches a caller only when that caller is recompiled. The values
 * rise down the file from 1 to 8092, sometimes in decimal and sometimes in hexadecimal, and no two
 * fields share a number.
 */
package com.unity3d.player;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/*
 * Attribute index constants for the styleable views.
 */
public final class R2
{
	public static final class anim
	{
		/**
		 * The count starts at 1 here and does not restart per nested class: the array class picks
		 * up at 83. One counter therefore runs through the whole file, which is what keeps every
		 * value distinct.
		 */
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

	public static final class array
	{
		@ArrayRes
		public static final int blood_types = 83;
		@ArrayRes
		public static final int clothes_size = 84;
		@ArrayRes
		public static final int count_down_types = 85;
		@ArrayRes
		public static final int img_from = 86;
		@ArrayRes
		public static final int img_fromV2 = 87;
		@ArrayRes
		public static final int inform_types = 88;
		@ArrayRes
		public static final int inform_types_runrecord = 89;
		@ArrayRes
		public static final int language_types = 90;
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
	 * Attribute constants run in two blocks: 105 to 824 (0x338) and 1177 to 1411. Within each
	 * block the value rises by one per field in the order the fields are written.
	 */
	public static final class attr
	{
		@AttrRes
		public static final int BackgroundPrimary = 105;
		@AttrRes
		public static final int BackgroundSecondary = 106;
		@AttrRes
		public static final int Blue = 107;
		@AttrRes
		public static final int ButtonDisable = 108;
		@AttrRes
		public static final int ButtonDisableTextColor = 109;
		@AttrRes
		public static final int ButtonPrimary = 110;
		@AttrRes
		public static final int ButtonPrimaryBlue = 111;
		@AttrRes
		public static final int ButtonPrimaryBlueStyle = 112;
		@AttrRes
		public static final int ButtonPrimarySelected = 113;
		@AttrRes
		public static final int ButtonPrimarySelectedTextColor = 114;
		@AttrRes
		public static final int ButtonPrimaryStyle = 115;
		/**
		 * This annotation is written with its full package name, as are a few more below. It names
		 * the same androidx.annotation.AttrRes type that the import brings in, so the two
		 * spellings mark a field in exactly the same way.
		 */
		@androidx.annotation.AttrRes
		public static final int ButtonPrimaryTextColor = 116;
		@androidx.annotation.AttrRes
		public static final int ButtonSecondary = 117;
		@androidx.annotation.AttrRes
		public static final int ButtonSecondarySelected = 118;
		@androidx.annotation.AttrRes
		public static final int ButtonSecondarySelectedTextColor = 119;
		@AttrRes
		public static final int ButtonSecondaryStyle = 120;
		@AttrRes
		public static final int ButtonSecondaryTextColor = 121;
		@AttrRes
		public static final int CardCellBackground = 122;
		@AttrRes
		public static final int CardSelected = 123;
		@AttrRes
		public static final int ConstraintRotate = 124;
		@AttrRes
		public static final int DividingLine = 125;
		@AttrRes
		public static final int DividingLineInverse = 126;
		@AttrRes
		public static final int Green = 127;
		@AttrRes
		public static final int GreyGreen = 128;
		@AttrRes
		public static final int ImagePlaceHolder = 129;
		@AttrRes
		public static final int NavBarPrimary = 130;
		@AttrRes
		public static final int NavBarSecondary = 131;
		@AttrRes
		public static final int OtherBlack = 132;
		@AttrRes
		public static final int OtherGreen = 133;
		@AttrRes
		public static final int OtherGrey = 134;
		@AttrRes
		public static final int OtherTag = 135;
		@AttrRes
		public static final int OtherTips = 136;
		@AttrRes
		public static final int OtherWarning = 137;
		@AttrRes
		public static final int PrimarySelected = 138;
		@AttrRes
		public static final int ShareDialogBrower = 139;
		@AttrRes
		public static final int ShareDialogCollect = 140;
		@AttrRes
		public static final int ShareDialogDelete = 141;
		@AttrRes
		public static final int ShareDialogLink = 142;
		@AttrRes
		public static final int ShareDialogPicture = 143;
		@AttrRes
		public static final int ShareDialogRefresh = 144;
		@AttrRes
		public static final int ShareDialogReport = 145;
		@AttrRes
		public static final int SharedValue = 146;
		@AttrRes
		public static final int SharedValueId = 147;
		@AttrRes
		public static final int SwipeBackLayoutStyle = 148;
		@AttrRes
		public static final int TagPrimaryStyle = 149;
		@AttrRes
		public static final int TagSecondaryStyle = 150;
		@AttrRes
		public static final int TextBlack = 151;
		@AttrRes
		public static final int TextBrown = 152;
		@AttrRes
		public static final int TextColorWhite = 153;
		@AttrRes
		public static final int TextGolden = 154;
		@AttrRes
		public static final int TextGoldenLight = 155;
		@AttrRes
		public static final int TextHint = 156;
		@AttrRes
		public static final int TextLink = 157;
		@AttrRes
		public static final int TextPrimary = 158;
		@AttrRes
		public static final int TextPrimaryInverse = 159;
		@AttrRes
		public static final int TextSecondary = 160;
		@AttrRes
		public static final int TextSecondaryInverse = 161;
		@AttrRes
		public static final int TextSuccess = 162;
		@AttrRes
		public static final int TextTertiary = 163;
		@AttrRes
		public static final int TextTertiaryInverse = 164;
		@AttrRes
		public static final int TextTips = 165;
		@AttrRes
		public static final int TextWarning = 166;
		@AttrRes
		public static final int TextWhite = 167;
		@AttrRes
		public static final int ThemePrimary = 168;
		@AttrRes
		public static final int ThemePrimaryBlue = 169;
		@AttrRes
		public static final int ThemePrimaryRed = 170;
		@AttrRes
		public static final int Yellow = 171;
		/**
		 * Capitalised names come first because upper-case letters sort before lower-case ones by
		 * character code. The first lower-case name therefore takes 172, right after Yellow at
		 * 171.
		 */
		@AttrRes
		public static final int ac_aspect_ratio = 172;
		@AttrRes
		public static final int actionBarDivider = 173;
		@AttrRes
		public static final int actionBarItemBackground = 174;
		@AttrRes
		public static final int actionBarPopupTheme = 175;
		@AttrRes
		public static final int actionBarSize = 176;
		@AttrRes
		public static final int actionBarSplitStyle = 177;
		@AttrRes
		public static final int actionBarStyle = 178;
		@AttrRes
		public static final int actionBarTabBarStyle = 179;
		@AttrRes
		public static final int actionBarTabStyle = 180;
		@AttrRes
		public static final int actionBarTabTextStyle = 181;
		@AttrRes
		public static final int actionBarTheme = 182;
		@AttrRes
		public static final int actionBarWidgetTheme = 183;
		@AttrRes
		public static final int actionButtonStyle = 184;
		@AttrRes
		public static final int actionDropDownStyle = 185;
		@androidx.annotation.AttrRes
		public static final int actionLayout = 186;
		@AttrRes
		public static final int actionMenuTextAppearance = 187;
		@AttrRes
		public static final int actionMenuTextColor = 188;
		@AttrRes
		public static final int actionModeBackground = 189;
		@AttrRes
		public static final int actionModeCloseButtonStyle = 190;
		@AttrRes
		public static final int actionModeCloseDrawable = 191;
		@AttrRes
		public static final int actionModeCopyDrawable = 192;
		@AttrRes
		public static final int actionModeCutDrawable = 193;
		@AttrRes
		public static final int actionModeFindDrawable = 194;
		@AttrRes
		public static final int actionModePasteDrawable = 195;
		@AttrRes
		public static final int actionModePopupWindowStyle = 196;
		@AttrRes
		public static final int actionModeSelectAllDrawable = 197;
		@AttrRes
		public static final int actionModeShareDrawable = 198;
		@AttrRes
		public static final int actionModeSplitBackground = 199;
		@AttrRes
		public static final int actionModeStyle = 200;
		@AttrRes
		public static final int actionModeWebSearchDrawable = 201;
		@AttrRes
		public static final int actionOverflowButtonStyle = 202;
		@AttrRes
		public static final int actionOverflowMenuStyle = 203;
		@AttrRes
		public static final int actionProviderClass = 204;
		@AttrRes
		public static final int actionTextColorAlpha = 205;
		@AttrRes
		public static final int actionViewClass = 206;
		@AttrRes
		public static final int activityChooserViewStyle = 207;
		@AttrRes
		public static final int actualImageResource = 208;
		@AttrRes
		public static final int actualImageScaleType = 209;
		@AttrRes
		public static final int actualImageUri = 210;
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 211;
		@AttrRes
		public static final int alertDialogCenterButtons = 212;
		@AttrRes
		public static final int alertDialogStyle = 213;
		@AttrRes
		public static final int alertDialogTheme = 214;
		@AttrRes
		public static final int alignContent = 215;
		@AttrRes
		public static final int alignItems = 216;
		@AttrRes
		public static final int allowStacking = 217;
		@AttrRes
		public static final int alpha = 218;
		@AttrRes
		public static final int alphabeticModifiers = 219;
		@androidx.annotation.AttrRes
		public static final int altSrc = 220;
		@AttrRes
		public static final int animate = 221;
		@AttrRes
		public static final int animateCircleAngleTo = 222;
		@AttrRes
		public static final int animateRelativeTo = 223;
		@AttrRes
		public static final int animate_relativeTo = 224;
		@AttrRes
		public static final int animationMode = 225;
		@AttrRes
		public static final int appBarLayoutStyle = 226;
		@AttrRes
		public static final int applyMotionScene = 227;
		@AttrRes
		public static final int arcMode = 228;
		@AttrRes
		public static final int arrowHeadLength = 229;
		@AttrRes
		public static final int arrowShaftLength = 230;
		@AttrRes
		public static final int aspect_ratio = 231;
		@AttrRes
		public static final int attributeName = 232;
		@AttrRes
		public static final int autoCompleteMode = 233;
		@AttrRes
		public static final int autoCompleteTextViewStyle = 234;
		@AttrRes
		public static final int autoPlay = 235;
		@AttrRes
		public static final int autoPlayTime = 236;
		@AttrRes
		public static final int autoSizeMaxTextSize = 237;
		@AttrRes
		public static final int autoSizeMinTextSize = 238;
		@AttrRes
		public static final int autoSizePresetSizes = 239;
		@AttrRes
		public static final int autoSizeStepGranularity = 240;
		@AttrRes
		public static final int autoSizeTextType = 241;
		@AttrRes
		public static final int autoTransition = 242;
		@AttrRes
		public static final int background = 243;
		@AttrRes
		public static final int backgroundColor = 244;
		@AttrRes
		public static final int backgroundImage = 245;
		@AttrRes
		public static final int backgroundInsetBottom = 246;
		@AttrRes
		public static final int backgroundInsetEnd = 247;
		@AttrRes
		public static final int backgroundInsetStart = 248;
		@AttrRes
		public static final int backgroundInsetTop = 249;
		@AttrRes
		public static final int backgroundOverlayColorAlpha = 250;
		@AttrRes
		public static final int backgroundSplit = 251;
		@AttrRes
		public static final int backgroundStacked = 252;
		@AttrRes
		public static final int backgroundTint = 253;
		@AttrRes
		public static final int backgroundTintMode = 254;
		@AttrRes
		public static final int badgeGravity = 255;
		@AttrRes
		public static final int badgeStyle = 256;
		@AttrRes
		public static final int badgeTextColor = 257;
		@AttrRes
		public static final int banner_margin = 258;
		@AttrRes
		public static final int banner_radius = 259;
		@AttrRes
		public static final int barLength = 260;
		@AttrRes
		public static final int barrierAllowsGoneWidgets = 261;
		@AttrRes
		public static final int barrierDirection = 262;
		@AttrRes
		public static final int barrierMargin = 263;
		@AttrRes
		public static final int behavior_autoHide = 264;
		@AttrRes
		public static final int behavior_autoShrink = 265;
		@AttrRes
		public static final int behavior_draggable = 266;
		@AttrRes
		public static final int behavior_expandedOffset = 267;
		@AttrRes
		public static final int behavior_fitToContents = 268;
		@AttrRes
		public static final int behavior_halfExpandedRatio = 269;
		@AttrRes
		public static final int behavior_hideable = 270;
		@AttrRes
		public static final int behavior_overlapTop = 271;
		@AttrRes
		public static final int behavior_peekHeight = 272;
		@AttrRes
		public static final int behavior_saveFlags = 273;
		@AttrRes
		public static final int behavior_skipCollapsed = 274;
		@AttrRes
		public static final int bgColor = 275;
		@AttrRes
		public static final int blendSrc = 276;
		@AttrRes
		public static final int borderRound = 277;
		@AttrRes
		public static final int borderRoundPercent = 278;
		@AttrRes
		public static final int borderWidth = 279;
		@AttrRes
		public static final int border_color = 280;
		@AttrRes
		public static final int border_radius = 281;
		@AttrRes
		public static final int border_width = 282;
		@AttrRes
		public static final int borderlessButtonStyle = 283;
		@AttrRes
		public static final int bottomAppBarStyle = 284;
		@AttrRes
		public static final int bottomLeftRadius = 285;
		@AttrRes
		public static final int bottomNavigationStyle = 286;
		@AttrRes
		public static final int bottomRightRadius = 287;
		@AttrRes
		public static final int bottomSheetDialogTheme = 288;
		@AttrRes
		public static final int bottomSheetStyle = 289;
		@AttrRes
		public static final int boxBackgroundColor = 290;
		@AttrRes
		public static final int boxBackgroundMode = 291;
		@AttrRes
		public static final int boxCollapsedPaddingTop = 292;
		@AttrRes
		public static final int boxCornerRadiusBottomEnd = 293;
		@AttrRes
		public static final int boxCornerRadiusBottomStart = 294;
		@AttrRes
		public static final int boxCornerRadiusTopEnd = 295;
		@AttrRes
		public static final int boxCornerRadiusTopStart = 296;
		@AttrRes
		public static final int boxStrokeColor = 297;
		@AttrRes
		public static final int boxStrokeErrorColor = 298;
		@AttrRes
		public static final int boxStrokeWidth = 299;
		@AttrRes
		public static final int boxStrokeWidthFocused = 300;
		@AttrRes
		public static final int brightness = 301;
		@AttrRes
		public static final int buttonBarButtonStyle = 302;
		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 303;
		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 304;
		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 305;
		@AttrRes
		public static final int buttonBarStyle = 306;
		@AttrRes
		public static final int buttonCompat = 307;
		@AttrRes
		public static final int buttonGravity = 308;
		@AttrRes
		public static final int buttonIconDimen = 309;
		@AttrRes
		public static final int buttonPanelSideLayout = 310;
		@AttrRes
		public static final int buttonSize = 311;
		@AttrRes
		public static final int buttonStyle = 312;
		@AttrRes
		public static final int buttonStyleSmall = 313;
		@AttrRes
		public static final int buttonTint = 314;
		@AttrRes
		public static final int buttonTintMode = 315;
		@AttrRes
		public static final int canLeftSwipe = 316;
		@AttrRes
		public static final int canRightSwipe = 317;
		@AttrRes
		public static final int cardBackgroundColor = 318;
		@AttrRes
		public static final int cardCornerRadius = 319;
		@AttrRes
		public static final int cardElevation = 320;
		@AttrRes
		public static final int cardForegroundColor = 321;
		@AttrRes
		public static final int cardMaxElevation = 322;
		@AttrRes
		public static final int cardPreventCornerOverlap = 323;
		@AttrRes
		public static final int cardUseCompatPadding = 324;
		@AttrRes
		public static final int cardViewStyle = 325;
		@AttrRes
		public static final int carousel_backwardTransition = 326;
		@AttrRes
		public static final int carousel_emptyViewsBehavior = 327;
		@AttrRes
		public static final int carousel_firstView = 328;
		@AttrRes
		public static final int carousel_forwardTransition = 329;
		@AttrRes
		public static final int carousel_infinite = 330;
		@AttrRes
		public static final int carousel_nextState = 331;
		@AttrRes
		public static final int carousel_previousState = 332;
		@AttrRes
		public static final int carousel_touchUpMode = 333;
		@AttrRes
		public static final int carousel_touchUp_dampeningFactor = 334;
		@AttrRes
		public static final int carousel_touchUp_velocityThreshold = 335;
		@AttrRes
		public static final int chainUseRtl = 336;
		@AttrRes
		public static final int checkboxStyle = 337;
		@AttrRes
		public static final int checkedButton = 338;
		@AttrRes
		public static final int checkedChip = 339;
		@AttrRes
		public static final int checkedIcon = 340;
		@AttrRes
		public static final int checkedIconEnabled = 341;
		@AttrRes
		public static final int checkedIconMargin = 342;
		@AttrRes
		public static final int checkedIconSize = 343;
		@AttrRes
		public static final int checkedIconTint = 344;
		@AttrRes
		public static final int checkedIconVisible = 345;
		@AttrRes
		public static final int checkedTextViewStyle = 346;
		@AttrRes
		public static final int chipBackgroundColor = 347;
		@AttrRes
		public static final int chipCornerRadius = 348;
		@AttrRes
		public static final int chipEndPadding = 349;
		@AttrRes
		public static final int chipGroupStyle = 350;
		@AttrRes
		public static final int chipIcon = 351;
		@AttrRes
		public static final int chipIconEnabled = 352;
		@AttrRes
		public static final int chipIconSize = 353;
		@AttrRes
		public static final int chipIconTint = 354;
		@AttrRes
		public static final int chipIconVisible = 355;
		@AttrRes
		public static final int chipMinHeight = 356;
		@AttrRes
		public static final int chipMinTouchTargetSize = 357;
		@AttrRes
		public static final int chipSpacing = 358;
		@AttrRes
		public static final int chipSpacingHorizontal = 359;
		@AttrRes
		public static final int chipSpacingVertical = 360;
		@AttrRes
		public static final int chipStandaloneStyle = 361;
		@AttrRes
		public static final int chipStartPadding = 362;
		@AttrRes
		public static final int chipStrokeColor = 363;
		@AttrRes
		public static final int chipStrokeWidth = 364;
		@AttrRes
		public static final int chipStyle = 365;
		@AttrRes
		public static final int chipSurfaceColor = 366;
		@AttrRes
		public static final int ci_gravity = 367;
		@AttrRes
		public static final int ci_height = 368;
		@AttrRes
		public static final int ci_margin = 369;
		@AttrRes
		public static final int ci_orientation = 370;
		@AttrRes
		public static final int ci_width = 371;
		@AttrRes
		public static final int circleCrop = 372;
		@AttrRes
		public static final int circleRadius = 373;
		@AttrRes
		public static final int circularProgressIndicatorStyle = 374;
		@AttrRes
		public static final int circularflow_angles = 375;
		@AttrRes
		public static final int circularflow_defaultAngle = 376;
		@AttrRes
		public static final int circularflow_defaultRadius = 377;
		@AttrRes
		public static final int circularflow_radiusInDP = 378;
		@AttrRes
		public static final int circularflow_viewCenter = 379;
		@AttrRes
		public static final int clearsTag = 380;
		@AttrRes
		public static final int clickAction = 381;
		@AttrRes
		public static final int clockFaceBackgroundColor = 382;
		@AttrRes
		public static final int clockHandColor = 383;
		@AttrRes
		public static final int clockIcon = 384;
		@AttrRes
		public static final int clockNumberTextColor = 385;
		@AttrRes
		public static final int closeIcon = 386;
		@AttrRes
		public static final int closeIconEnabled = 387;
		@AttrRes
		public static final int closeIconEndPadding = 388;
		@AttrRes
		public static final int closeIconSize = 389;
		@AttrRes
		public static final int closeIconStartPadding = 390;
		@AttrRes
		public static final int closeIconTint = 391;
		@AttrRes
		public static final int closeIconVisible = 392;
		@AttrRes
		public static final int closeItemLayout = 393;
		@AttrRes
		public static final int collapseContentDescription = 394;
		@AttrRes
		public static final int collapseIcon = 395;
		@AttrRes
		public static final int collapsedSize = 396;
		@AttrRes
		public static final int collapsedTitleGravity = 397;
		@AttrRes
		public static final int collapsedTitleTextAppearance = 398;
		@AttrRes
		public static final int collapsingToolbarLayoutStyle = 399;
		@AttrRes
		public static final int color = 400;
		@AttrRes
		public static final int colorAccent = 401;
		@AttrRes
		public static final int colorBackgroundFloating = 402;
		@AttrRes
		public static final int colorButtonNormal = 403;
		@AttrRes
		public static final int colorControlActivated = 404;
		@AttrRes
		public static final int colorControlHighlight = 405;
		@AttrRes
		public static final int colorControlNormal = 406;
		@AttrRes
		public static final int colorError = 407;
		@AttrRes
		public static final int colorOnBackground = 408;
		@AttrRes
		public static final int colorOnError = 409;
		@AttrRes
		public static final int colorOnPrimary = 410;
		@AttrRes
		public static final int colorOnPrimarySurface = 411;
		@AttrRes
		public static final int colorOnSecondary = 412;
		@AttrRes
		public static final int colorOnSurface = 413;
		@AttrRes
		public static final int colorPrimary = 414;
		@AttrRes
		public static final int colorPrimaryDark = 415;
		@AttrRes
		public static final int colorPrimarySurface = 416;
		@AttrRes
		public static final int colorPrimaryVariant = 417;
		@AttrRes
		public static final int colorScheme = 418;
		@AttrRes
		public static final int colorSecondary = 419;
		@AttrRes
		public static final int colorSecondaryVariant = 420;
		@AttrRes
		public static final int colorSurface = 421;
		@AttrRes
		public static final int colorSwitchThumbNormal = 422;
		@androidx.annotation.AttrRes
		public static final int commitIcon = 423;
		@AttrRes
		public static final int constraintSet = 424;
		@AttrRes
		public static final int constraintSetEnd = 425;
		@AttrRes
		public static final int constraintSetStart = 426;
		@AttrRes
		public static final int constraint_referenced_ids = 427;
		@AttrRes
		public static final int constraint_referenced_tags = 428;
		@AttrRes
		public static final int constraints = 429;
		@AttrRes
		public static final int content = 430;
		@AttrRes
		public static final int contentDescription = 431;
		@AttrRes
		public static final int contentInsetEnd = 432;
		@AttrRes
		public static final int contentInsetEndWithActions = 433;
		@AttrRes
		public static final int contentInsetLeft = 434;
		@AttrRes
		public static final int contentInsetRight = 435;
		@AttrRes
		public static final int contentInsetStart = 436;
		@AttrRes
		public static final int contentInsetStartWithNavigation = 437;
		@AttrRes
		public static final int contentPadding = 438;
		@AttrRes
		public static final int contentPaddingBottom = 439;
		@AttrRes
		public static final int contentPaddingEnd = 440;
		@AttrRes
		public static final int contentPaddingLeft = 441;
		@AttrRes
		public static final int contentPaddingRight = 442;
		@AttrRes
		public static final int contentPaddingStart = 443;
		@AttrRes
		public static final int contentPaddingTop = 444;
		@AttrRes
		public static final int contentScrim = 445;
		@AttrRes
		public static final int contentView = 446;
		@AttrRes
		public static final int contrast = 447;
		@AttrRes
		public static final int controlBackground = 448;
		@AttrRes
		public static final int coordinatorLayoutStyle = 449;
		@AttrRes
		public static final int cornerFamily = 450;
		@AttrRes
		public static final int cornerFamilyBottomLeft = 451;
		@AttrRes
		public static final int cornerFamilyBottomRight = 452;
		@AttrRes
		public static final int cornerFamilyTopLeft = 453;
		@AttrRes
		public static final int cornerFamilyTopRight = 454;
		@AttrRes
		public static final int cornerRadius = 455;
		@AttrRes
		public static final int cornerSize = 456;
		@AttrRes
		public static final int cornerSizeBottomLeft = 457;
		@AttrRes
		public static final int cornerSizeBottomRight = 458;
		@AttrRes
		public static final int cornerSizeTopLeft = 459;
		@AttrRes
		public static final int cornerSizeTopRight = 460;
		@AttrRes
		public static final int counterEnabled = 461;
		@AttrRes
		public static final int counterMaxLength = 462;
		@AttrRes
		public static final int counterOverflowTextAppearance = 463;
		@AttrRes
		public static final int counterOverflowTextColor = 464;
		@AttrRes
		public static final int counterTextAppearance = 465;
		@AttrRes
		public static final int counterTextColor = 466;
		@AttrRes
		public static final int crossfade = 467;
		@AttrRes
		public static final int currentState = 468;
		@AttrRes
		public static final int curveFit = 469;
		@AttrRes
		public static final int customBoolean = 470;
		@AttrRes
		public static final int customColorDrawableValue = 471;
		@AttrRes
		public static final int customColorValue = 472;
		@AttrRes
		public static final int customDimension = 473;
		@AttrRes
		public static final int customFloatValue = 474;
		@AttrRes
		public static final int customIntegerValue = 475;
		/**
		 * From here the values are written in hexadecimal, but the count is unbroken: 0x1dc is
		 * 1*256 + 13*16 + 12 = 476, one past customIntegerValue's 475.
		 */
		@AttrRes
		public static final int customNavigationLayout = 0x1dc;
		@AttrRes
		public static final int customPixelDimension = 0x1dd;
		@AttrRes
		public static final int customReference = 0x1de;
		@AttrRes
		public static final int customStringValue = 0x1df;
		@AttrRes
		public static final int dayInvalidStyle = 0x1e0;
		@AttrRes
		public static final int daySelectedStyle = 0x1e1;
		@AttrRes
		public static final int dayStyle = 0x1e2;
		@AttrRes
		public static final int dayTodayStyle = 0x1e3;
		@AttrRes
		public static final int defaultDuration = 0x1e4;
		@AttrRes
		public static final int defaultQueryHint = 0x1e5;
		@AttrRes
		public static final int defaultState = 0x1e6;
		@AttrRes
		public static final int deltaPolarAngle = 0x1e7;
		@AttrRes
		public static final int deltaPolarRadius = 0x1e8;
		@AttrRes
		public static final int deriveConstraintsFrom = 0x1e9;
		@AttrRes
		public static final int dialogCornerRadius = 0x1ea;
		@AttrRes
		public static final int dialogPreferredPadding = 0x1eb;
		@AttrRes
		public static final int dialogTheme = 0x1ec;
		@AttrRes
		public static final int disappearedScale = 0x1ed;
		@AttrRes
		public static final int displayOptions = 0x1ee;
		@AttrRes
		public static final int divider = 0x1ef;
		@AttrRes
		public static final int dividerDrawable = 0x1f0;
		@AttrRes
		public static final int dividerDrawableHorizontal = 0x1f1;
		@AttrRes
		public static final int dividerDrawableVertical = 0x1f2;
		@AttrRes
		public static final int dividerHorizontal = 0x1f3;
		@AttrRes
		public static final int dividerPadding = 0x1f4;
		@AttrRes
		public static final int dividerThickness = 0x1f5;
		@AttrRes
		public static final int dividerVertical = 0x1f6;
		@AttrRes
		public static final int dividerWidth = 0x1f7;
		@AttrRes
		public static final int download_bg_line_color = 0x1f8;
		@AttrRes
		public static final int download_bg_line_width = 0x1f9;
		@AttrRes
		public static final int download_line_color = 0x1fa;
		@AttrRes
		public static final int download_line_width = 0x1fb;
		@AttrRes
		public static final int download_text_color = 0x1fc;
		@AttrRes
		public static final int download_text_size = 0x1fd;
		@AttrRes
		public static final int dragDirection = 0x1fe;
		@AttrRes
		public static final int dragScale = 0x1ff;
		/**
		 * 0x200 is 2*256 = 512, one past 0x1ff = 511. The hex digits roll over here, but the
		 * sequence carries on without a gap.
		 */
		@AttrRes
		public static final int dragThreshold = 0x200;
		@AttrRes
		public static final int drawPath = 0x201;
		@AttrRes
		public static final int drawableBottomCompat = 0x202;
		@AttrRes
		public static final int drawableEndCompat = 0x203;
		@AttrRes
		public static final int drawableLeftCompat = 0x204;
		@AttrRes
		public static final int drawableRightCompat = 0x205;
		@AttrRes
		public static final int drawableSize = 0x206;
		@AttrRes
		public static final int drawableStartCompat = 0x207;
		@AttrRes
		public static final int drawableTint = 0x208;
		@AttrRes
		public static final int drawableTintMode = 0x209;
		@AttrRes
		public static final int drawableTopCompat = 0x20a;
		@AttrRes
		public static final int drawerArrowStyle = 0x20b;
		@AttrRes
		public static final int dropDownListViewStyle = 0x20c;
		@AttrRes
		public static final int dropdownListPreferredItemHeight = 0x20d;
		@AttrRes
		public static final int dtlCaptureTop = 0x20e;
		@AttrRes
		public static final int dtlCollapseOffset = 0x20f;
		@AttrRes
		public static final int dtlDragContentView = 0x210;
		@AttrRes
		public static final int dtlOpen = 0x211;
		@AttrRes
		public static final int dtlOverDrag = 0x212;
		@AttrRes
		public static final int dtlTopView = 0x213;
		@AttrRes
		public static final int duration = 0x214;
		@AttrRes
		public static final int editTextBackground = 0x215;
		@AttrRes
		public static final int editTextColor = 0x216;
		@AttrRes
		public static final int editTextStyle = 0x217;
		@AttrRes
		public static final int elevation = 0x218;
		@AttrRes
		public static final int elevationOverlayColor = 0x219;
		@AttrRes
		public static final int elevationOverlayEnabled = 0x21a;
		@AttrRes
		public static final int emptyVisibility = 0x21b;
		@AttrRes
		public static final int enableEdgeToEdge = 0x21c;
		@AttrRes
		public static final int enableLoop = 0x21d;
		@AttrRes
		public static final int endIconCheckable = 0x21e;
		@AttrRes
		public static final int endIconContentDescription = 0x21f;
		@AttrRes
		public static final int endIconDrawable = 0x220;
		@AttrRes
		public static final int endIconMode = 0x221;
		@AttrRes
		public static final int endIconTint = 0x222;
		@AttrRes
		public static final int endIconTintMode = 0x223;
		@AttrRes
		public static final int enforceMaterialTheme = 0x224;
		@AttrRes
		public static final int enforceTextAppearance = 0x225;
		@AttrRes
		public static final int ensureMinTouchTargetSize = 0x226;
		@AttrRes
		public static final int errorContentDescription = 0x227;
		@AttrRes
		public static final int errorEnabled = 0x228;
		@AttrRes
		public static final int errorIconDrawable = 0x229;
		@AttrRes
		public static final int errorIconTint = 0x22a;
		@AttrRes
		public static final int errorIconTintMode = 0x22b;
		@AttrRes
		public static final int errorTextAppearance = 0x22c;
		@AttrRes
		public static final int errorTextColor = 0x22d;
		@AttrRes
		public static final int exampleColor = 0x22e;
		@AttrRes
		public static final int exampleDimension = 0x22f;
		@AttrRes
		public static final int exampleDrawable = 0x230;
		@AttrRes
		public static final int exampleString = 0x231;
		@AttrRes
		public static final int expandActivityOverflowButtonDrawable = 0x232;
		@AttrRes
		public static final int expanded = 0x233;
		@AttrRes
		public static final int expandedHintEnabled = 0x234;
		@AttrRes
		public static final int expandedTitleGravity = 0x235;
		@AttrRes
		public static final int expandedTitleMargin = 0x236;
		@AttrRes
		public static final int expandedTitleMarginBottom = 0x237;
		@AttrRes
		public static final int expandedTitleMarginEnd = 0x238;
		@AttrRes
		public static final int expandedTitleMarginStart = 0x239;
		@AttrRes
		public static final int expandedTitleMarginTop = 0x23a;
		@AttrRes
		public static final int expandedTitleTextAppearance = 0x23b;
		@AttrRes
		public static final int extendMotionSpec = 0x23c;
		@AttrRes
		public static final int extendedFloatingActionButtonStyle = 0x23d;
		@AttrRes
		public static final int extraMultilineHeightEnabled = 0x23e;
		@AttrRes
		public static final int fabAlignmentMode = 0x23f;
		@AttrRes
		public static final int fabAnimationMode = 0x240;
		@AttrRes
		public static final int fabCradleMargin = 0x241;
		@AttrRes
		public static final int fabCradleRoundedCornerRadius = 0x242;
		@AttrRes
		public static final int fabCradleVerticalOffset = 0x243;
		@AttrRes
		public static final int fabCustomSize = 0x244;
		@AttrRes
		public static final int fabSize = 0x245;
		@AttrRes
		public static final int fadeDuration = 0x246;
		@AttrRes
		public static final int failureImage = 0x247;
		@AttrRes
		public static final int failureImageScaleType = 0x248;
		@AttrRes
		public static final int fastScrollEnabled = 0x249;
		@AttrRes
		public static final int fastScrollHorizontalThumbDrawable = 0x24a;
		@AttrRes
		public static final int fastScrollHorizontalTrackDrawable = 0x24b;
		@AttrRes
		public static final int fastScrollVerticalThumbDrawable = 0x24c;
		@AttrRes
		public static final int fastScrollVerticalTrackDrawable = 0x24d;
		@AttrRes
		public static final int feed_span_color = 0x24e;
		@AttrRes
		public static final int feed_url_color = 0x24f;
		@AttrRes
		public static final int fgColorEnd = 0x250;
		@AttrRes
		public static final int fgColorStart = 0x251;
		@AttrRes
		public static final int firstBaselineToTopHeight = 0x252;
		@AttrRes
		public static final int flexDirection = 0x253;
		@AttrRes
		public static final int flexWrap = 0x254;
		@AttrRes
		public static final int floatingActionButtonStyle = 0x255;
		@AttrRes
		public static final int flow_firstHorizontalBias = 0x256;
		@AttrRes
		public static final int flow_firstHorizontalStyle = 0x257;
		@AttrRes
		public static final int flow_firstVerticalBias = 0x258;
		@AttrRes
		public static final int flow_firstVerticalStyle = 0x259;
		@AttrRes
		public static final int flow_horizontalAlign = 0x25a;
		@AttrRes
		public static final int flow_horizontalBias = 0x25b;
		@AttrRes
		public static final int flow_horizontalGap = 0x25c;
		@AttrRes
		public static final int flow_horizontalStyle = 0x25d;
		@AttrRes
		public static final int flow_lastHorizontalBias = 0x25e;
		@AttrRes
		public static final int flow_lastHorizontalStyle = 0x25f;
		@AttrRes
		public static final int flow_lastVerticalBias = 0x260;
		@AttrRes
		public static final int flow_lastVerticalStyle = 0x261;
		@AttrRes
		public static final int flow_maxElementsWrap = 0x262;
		@AttrRes
		public static final int flow_padding = 0x263;
		@AttrRes
		public static final int flow_verticalAlign = 0x264;
		@AttrRes
		public static final int flow_verticalBias = 0x265;
		@AttrRes
		public static final int flow_verticalGap = 0x266;
		@AttrRes
		public static final int flow_verticalStyle = 0x267;
		@AttrRes
		public static final int flow_wrapMode = 0x268;
		@AttrRes
		public static final int font = 0x269;
		@AttrRes
		public static final int fontFamily = 0x26a;
		@AttrRes
		public static final int fontPath = 0x26b;
		@AttrRes
		public static final int fontProviderAuthority = 0x26c;
		@AttrRes
		public static final int fontProviderCerts = 0x26d;
		@AttrRes
		public static final int fontProviderFetchStrategy = 0x26e;
		@AttrRes
		public static final int fontProviderFetchTimeout = 0x26f;
		@AttrRes
		public static final int fontProviderPackage = 0x270;
		@AttrRes
		public static final int fontProviderQuery = 0x271;
		@AttrRes
		public static final int fontProviderSystemFontFamily = 0x272;
		@AttrRes
		public static final int fontStyle = 0x273;
		@AttrRes
		public static final int fontVariationSettings = 0x274;
		@AttrRes
		public static final int fontWeight = 0x275;
		@AttrRes
		public static final int forceApplySystemWindowInsetTop = 0x276;
		@AttrRes
		public static final int foregroundInsidePadding = 0x277;
		@AttrRes
		public static final int fraction = 0x278;
		@AttrRes
		public static final int framePosition = 0x279;
		@AttrRes
		public static final int gapBetweenBars = 0x27a;
		@AttrRes
		public static final int gestureInsetBottomIgnored = 0x27b;
		@AttrRes
		public static final int goIcon = 0x27c;
		@AttrRes
		public static final int haloColor = 0x27d;
		@AttrRes
		public static final int haloRadius = 0x27e;
		@AttrRes
		public static final int headerLayout = 0x27f;
		@AttrRes
		public static final int height = 0x280;
		@AttrRes
		public static final int helperText = 0x281;
		@AttrRes
		public static final int helperTextEnabled = 0x282;
		@AttrRes
		public static final int helperTextTextAppearance = 0x283;
		@AttrRes
		public static final int helperTextTextColor = 0x284;
		@AttrRes
		public static final int hideAnimationBehavior = 0x285;
		@AttrRes
		public static final int hideMotionSpec = 0x286;
		@AttrRes
		public static final int hideOnContentScroll = 0x287;
		@AttrRes
		public static final int hideOnScroll = 0x288;
		@AttrRes
		public static final int hintAnimationEnabled = 0x289;
		@AttrRes
		public static final int hintEnabled = 0x28a;
		@AttrRes
		public static final int hintTextAppearance = 0x28b;
		@AttrRes
		public static final int hintTextColor = 0x28c;
		@AttrRes
		public static final int homeAsUpIndicator = 0x28d;
		@AttrRes
		public static final int homeLayout = 0x28e;
		@AttrRes
		public static final int horizontalOffset = 0x28f;
		@AttrRes
		public static final int horizontalSpacing = 0x290;
		@AttrRes
		public static final int hoveredFocusedTranslationZ = 0x291;
		@AttrRes
		public static final int icon = 0x292;
		@AttrRes
		public static final int iconEndPadding = 0x293;
		@AttrRes
		public static final int iconGravity = 0x294;
		@AttrRes
		public static final int iconPadding = 0x295;
		@AttrRes
		public static final int iconSize = 0x296;
		@AttrRes
		public static final int iconStartPadding = 0x297;
		@AttrRes
		public static final int iconTint = 0x298;
		@AttrRes
		public static final int iconTintMode = 0x299;
		@AttrRes
		public static final int iconifiedByDefault = 0x29a;
		@AttrRes
		public static final int ifTagNotSet = 0x29b;
		@AttrRes
		public static final int ifTagSet = 0x29c;
		@AttrRes
		public static final int imageAspectRatio = 0x29d;
		@AttrRes
		public static final int imageAspectRatioAdjust = 0x29e;
		@AttrRes
		public static final int imageButtonStyle = 0x29f;
		@AttrRes
		public static final int imagePanX = 0x2a0;
		@AttrRes
		public static final int imagePanY = 0x2a1;
		@AttrRes
		public static final int imageRotate = 0x2a2;
		@AttrRes
		public static final int imageViewEx_asCircle = 0x2a3;
		@AttrRes
		public static final int imageViewEx_borderColor = 0x2a4;
		@AttrRes
		public static final int imageViewEx_borderWidth = 0x2a5;
		@AttrRes
		public static final int imageViewEx_roundBottomLeft = 0x2a6;
		@AttrRes
		public static final int imageViewEx_roundBottomRight = 0x2a7;
		@AttrRes
		public static final int imageViewEx_roundCornerRadius = 0x2a8;
		@AttrRes
		public static final int imageViewEx_roundTopLeft = 0x2a9;
		@AttrRes
		public static final int imageViewEx_roundTopRight = 0x2aa;
		@AttrRes
		public static final int imageZoom = 0x2ab;
		@AttrRes
		public static final int indeterminateAnimationType = 0x2ac;
		@AttrRes
		public static final int indeterminateProgressStyle = 0x2ad;
		@AttrRes
		public static final int indicatorColor = 0x2ae;
		@AttrRes
		public static final int indicatorDirectionCircular = 0x2af;
		@AttrRes
		public static final int indicatorDirectionLinear = 0x2b0;
		@AttrRes
		public static final int indicatorInset = 0x2b1;
		@AttrRes
		public static final int indicatorSize = 0x2b2;
		@AttrRes
		public static final int initialActivityCount = 0x2b3;
		@AttrRes
		public static final int insetForeground = 0x2b4;
		@AttrRes
		public static final int isLightTheme = 0x2b5;
		@AttrRes
		public static final int isMaterialTheme = 0x2b6;
		@AttrRes
		public static final int itemBackground = 0x2b7;
		@AttrRes
		public static final int itemFillColor = 0x2b8;
		@AttrRes
		public static final int itemHorizontalPadding = 0x2b9;
		@AttrRes
		public static final int itemHorizontalTranslationEnabled = 0x2ba;
		@AttrRes
		public static final int itemIconPadding = 0x2bb;
		@AttrRes
		public static final int itemIconSize = 0x2bc;
		@AttrRes
		public static final int itemIconTint = 0x2bd;
		@AttrRes
		public static final int itemMaxLines = 0x2be;
		@AttrRes
		public static final int itemPadding = 0x2bf;
		@AttrRes
		public static final int itemRippleColor = 0x2c0;
		@AttrRes
		public static final int itemShapeAppearance = 0x2c1;
		@AttrRes
		public static final int itemShapeAppearanceOverlay = 0x2c2;
		@AttrRes
		public static final int itemShapeFillColor = 0x2c3;
		@AttrRes
		public static final int itemShapeInsetBottom = 0x2c4;
		@AttrRes
		public static final int itemShapeInsetEnd = 0x2c5;
		@AttrRes
		public static final int itemShapeInsetStart = 0x2c6;
		@AttrRes
		public static final int itemShapeInsetTop = 0x2c7;
		@AttrRes
		public static final int itemSize = 0x2c8;
		@AttrRes
		public static final int itemSpacing = 0x2c9;
		@AttrRes
		public static final int itemStrokeColor = 0x2ca;
		@AttrRes
		public static final int itemStrokeWidth = 0x2cb;
		@AttrRes
		public static final int itemTextAppearance = 0x2cc;
		@AttrRes
		public static final int itemTextAppearanceActive = 0x2cd;
		@AttrRes
		public static final int itemTextAppearanceInactive = 0x2ce;
		@AttrRes
		public static final int itemTextColor = 0x2cf;
		@AttrRes
		public static final int justifyContent = 0x2d0;
		@AttrRes
		public static final int keyPositionType = 0x2d1;
		@AttrRes
		public static final int keyboardIcon = 0x2d2;
		@AttrRes
		public static final int keylines = 0x2d3;
		@AttrRes
		public static final int kg_edge_flag = 0x2d4;
		@AttrRes
		public static final int kg_edge_size = 0x2d5;
		@AttrRes
		public static final int labelBehavior = 0x2d6;
		@AttrRes
		public static final int labelStyle = 0x2d7;
		@AttrRes
		public static final int labelVisibilityMode = 0x2d8;
		@AttrRes
		public static final int lastBaselineToBottomHeight = 0x2d9;
		/**
		 * The id class also has a field named layout, with a different value: 0x1038 (4152) there
		 * against 0x2da (730) here. Each nested class is its own scope, so a reference must name
		 * the class, as in R2.attr.layout or R2.id.layout.
		 */
		@AttrRes
		public static final int layout = 0x2da;
		@AttrRes
		public static final int layoutDescription = 0x2db;
		@AttrRes
		public static final int layoutDuringTransition = 0x2dc;
		@AttrRes
		public static final int layoutManager = 0x2dd;
		@AttrRes
		public static final int layout_alignSelf = 0x2de;
		@AttrRes
		public static final int layout_anchor = 0x2df;
		@AttrRes
		public static final int layout_anchorGravity = 0x2e0;
		@AttrRes
		public static final int layout_aspectRatio = 0x2e1;
		@AttrRes
		public static final int layout_behavior = 0x2e2;
		@AttrRes
		public static final int layout_collapseMode = 0x2e3;
		@AttrRes
		public static final int layout_collapseParallaxMultiplier = 0x2e4;
		@AttrRes
		public static final int layout_constrainedHeight = 0x2e5;
		@AttrRes
		public static final int layout_constrainedWidth = 0x2e6;
		@AttrRes
		public static final int layout_constraintBaseline_creator = 0x2e7;
		@AttrRes
		public static final int layout_constraintBaseline_toBaselineOf = 0x2e8;
		@AttrRes
		public static final int layout_constraintBaseline_toBottomOf = 0x2e9;
		@AttrRes
		public static final int layout_constraintBaseline_toTopOf = 0x2ea;
		@AttrRes
		public static final int layout_constraintBottom_creator = 0x2eb;
		@AttrRes
		public static final int layout_constraintBottom_toBottomOf = 0x2ec;
		@AttrRes
		public static final int layout_constraintBottom_toTopOf = 0x2ed;
		@AttrRes
		public static final int layout_constraintCircle = 0x2ee;
		@AttrRes
		public static final int layout_constraintCircleAngle = 0x2ef;
		@AttrRes
		public static final int layout_constraintCircleRadius = 0x2f0;
		@AttrRes
		public static final int layout_constraintDimensionRatio = 0x2f1;
		@AttrRes
		public static final int layout_constraintEnd_toEndOf = 0x2f2;
		@AttrRes
		public static final int layout_constraintEnd_toStartOf = 0x2f3;
		@AttrRes
		public static final int layout_constraintGuide_begin = 0x2f4;
		@AttrRes
		public static final int layout_constraintGuide_end = 0x2f5;
		@AttrRes
		public static final int layout_constraintGuide_percent = 0x2f6;
		@AttrRes
		public static final int layout_constraintHeight = 0x2f7;
		@AttrRes
		public static final int layout_constraintHeight_default = 0x2f8;
		@AttrRes
		public static final int layout_constraintHeight_max = 0x2f9;
		@AttrRes
		public static final int layout_constraintHeight_min = 0x2fa;
		@AttrRes
		public static final int layout_constraintHeight_percent = 0x2fb;
		@AttrRes
		public static final int layout_constraintHorizontal_bias = 0x2fc;
		@AttrRes
		public static final int layout_constraintHorizontal_chainStyle = 0x2fd;
		@AttrRes
		public static final int layout_constraintHorizontal_weight = 0x2fe;
		@AttrRes
		public static final int layout_constraintLeft_creator = 0x2ff;
		@AttrRes
		public static final int layout_constraintLeft_toLeftOf = 0x300;
		@AttrRes
		public static final int layout_constraintLeft_toRightOf = 0x301;
		@AttrRes
		public static final int layout_constraintRight_creator = 0x302;
		@AttrRes
		public static final int layout_constraintRight_toLeftOf = 0x303;
		@AttrRes
		public static final int layout_constraintRight_toRightOf = 0x304;
		@AttrRes
		public static final int layout_constraintStart_toEndOf = 0x305;
		@AttrRes
		public static final int layout_constraintStart_toStartOf = 0x306;
		@AttrRes
		public static final int layout_constraintTag = 0x307;
		@AttrRes
		public static final int layout_constraintTop_creator = 0x308;
		@AttrRes
		public static final int layout_constraintTop_toBottomOf = 0x309;
		@AttrRes
		public static final int layout_constraintTop_toTopOf = 0x30a;
		@AttrRes
		public static final int layout_constraintVertical_bias = 0x30b;
		@AttrRes
		public static final int layout_constraintVertical_chainStyle = 0x30c;
		@AttrRes
		public static final int layout_constraintVertical_weight = 0x30d;
		@AttrRes
		public static final int layout_constraintWidth = 0x30e;
		@AttrRes
		public static final int layout_constraintWidth_default = 0x30f;
		@AttrRes
		public static final int layout_constraintWidth_max = 0x310;
		@AttrRes
		public static final int layout_constraintWidth_min = 0x311;
		@AttrRes
		public static final int layout_constraintWidth_percent = 0x312;
		@AttrRes
		public static final int layout_dodgeInsetEdges = 0x313;
		@AttrRes
		public static final int layout_editor_absoluteX = 0x314;
		@AttrRes
		public static final int layout_editor_absoluteY = 0x315;
		@AttrRes
		public static final int layout_flexBasisPercent = 0x316;
		@AttrRes
		public static final int layout_flexGrow = 0x317;
		@AttrRes
		public static final int layout_flexShrink = 0x318;
		@AttrRes
		public static final int layout_goneMarginBaseline = 0x319;
		@AttrRes
		public static final int layout_goneMarginBottom = 0x31a;
		@AttrRes
		public static final int layout_goneMarginEnd = 0x31b;
		@AttrRes
		public static final int layout_goneMarginLeft = 0x31c;
		@AttrRes
		public static final int layout_goneMarginRight = 0x31d;
		@AttrRes
		public static final int layout_goneMarginStart = 0x31e;
		@AttrRes
		public static final int layout_goneMarginTop = 0x31f;
		@AttrRes
		public static final int layout_heightPercent = 0x320;
		@AttrRes
		public static final int layout_insetEdge = 0x321;
		@AttrRes
		public static final int layout_keyline = 0x322;
		@AttrRes
		public static final int layout_marginBaseline = 0x323;
		@AttrRes
		public static final int layout_marginBottomPercent = 0x324;
		@AttrRes
		public static final int layout_marginEndPercent = 0x325;
		@AttrRes
		public static final int layout_marginLeftPercent = 0x326;
		@AttrRes
		public static final int layout_marginPercent = 0x327;
		@AttrRes
		public static final int layout_marginRightPercent = 0x328;
		@AttrRes
		public static final int layout_marginStartPercent = 0x329;
		@AttrRes
		public static final int layout_marginTopPercent = 0x32a;
		@AttrRes
		public static final int layout_maxHeight = 0x32b;
		@AttrRes
		public static final int layout_maxWidth = 0x32c;
		@AttrRes
		public static final int layout_minHeight = 0x32d;
		@AttrRes
		public static final int layout_minWidth = 0x32e;
		@AttrRes
		public static final int layout_optimizationLevel = 0x32f;
		@AttrRes
		public static final int layout_order = 0x330;
		@AttrRes
		public static final int layout_scrollFlags = 0x331;
		@AttrRes
		public static final int layout_scrollInterpolator = 0x332;
		@AttrRes
		public static final int layout_widthPercent = 0x333;
		@AttrRes
		public static final int layout_wrapBefore = 0x334;
		@AttrRes
		public static final int layout_wrapBehaviorInParent = 0x335;
		@AttrRes
		public static final int leftMargin = 0x336;
		@AttrRes
		public static final int leftMenuView = 0x337;
		/**
		 * 0x338 is 3*256 + 3*16 + 8 = 824, the top of the lower block. No field anywhere in R2
		 * holds a value from 825 to 1176.
		 */
		@AttrRes
		public static final int liftOnScroll = 0x338;
		/**
		 * The values are decimal again from here and climb by one to 1411 at the last attribute.
		 * The bool class can therefore begin at 1412 without overlap.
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
		@AttrRes
		public static final int yearSelectedStyle = 1409;
		@AttrRes
		public static final int yearStyle = 1410;
		/**
		 * 1411 is the last attribute value, and the next class starts one above it.
		 */
		@AttrRes
		public static final int yearTodayStyle = 1411;
	}

	public static final class bool
	{
		@BoolRes
		public static final int abc_action_bar_embed_tabs = 1412;
		@BoolRes
		public static final int abc_action_bar_embed_tabs_pre_jb = 1413;
		@BoolRes
		public static final int abc_action_bar_expanded_action_views_exclusive = 1414;
		@BoolRes
		public static final int abc_allow_stacked_button_bar = 1415;
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 1416;
		@BoolRes
		public static final int abc_config_allowActionMenuItemTextWithIcon = 1417;
		@BoolRes
		public static final int abc_config_closeDialogWhenTouchOutside = 1418;
		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1419;
		@BoolRes
		public static final int md_is_tablet = 1420;
		@BoolRes
		public static final int mtrl_btn_textappearance_all_caps = 1421;
	}

	/**
	 * Color constants run from 1422 to 1922 in one unbroken block. Some fields carry the fully
	 * qualified annotation and others the short imported form.
	 */
	public static final class color
	{
		@androidx.annotation.ColorRes
		public static final int BackgroundPrimary = 1422;
		@androidx.annotation.ColorRes
		public static final int BackgroundPrimarySelected = 1423;
		@androidx.annotation.ColorRes
		public static final int BackgroundSecondary = 1424;
		@androidx.annotation.ColorRes
		public static final int ButtonDisable = 1425;
		@androidx.annotation.ColorRes
		public static final int ButtonDisableTextColor = 1426;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimary = 1427;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimaryBlue = 1428;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimaryBlueSelected = 1429;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimaryRed = 1430;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimarySelected = 1431;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimarySelectedTextColor = 1432;
		@androidx.annotation.ColorRes
		public static final int ButtonPrimaryTextColor = 1433;
		@androidx.annotation.ColorRes
		public static final int ButtonSecondary = 1434;
		@androidx.annotation.ColorRes
		public static final int ButtonSecondarySelected = 1435;
		@androidx.annotation.ColorRes
		public static final int ButtonSecondarySelectedTextColor = 1436;
		@androidx.annotation.ColorRes
		public static final int ButtonSecondaryTextColor = 1437;
		@androidx.annotation.ColorRes
		public static final int ButtonTitleSecondarySelected = 1438;
		@androidx.annotation.ColorRes
		public static final int CardCellBackground = 1439;
		@androidx.annotation.ColorRes
		public static final int CardCellBackgroundInverse = 1440;
		@androidx.annotation.ColorRes
		public static final int CardCellBackgroundSelected = 1441;
		@androidx.annotation.ColorRes
		public static final int CardSecondary = 1442;
		@androidx.annotation.ColorRes
		public static final int CardSelected = 1443;
		@androidx.annotation.ColorRes
		public static final int DarkBackgroundPrimary = 1444;
		@androidx.annotation.ColorRes
		public static final int DarkBackgroundSecondary = 1445;
		@androidx.annotation.ColorRes
		public static final int DarkBlue = 1446;
		@androidx.annotation.ColorRes
		public static final int DarkButtonDisable = 1447;
		@androidx.annotation.ColorRes
		public static final int DarkButtonDisableTextColor = 1448;
		@androidx.annotation.ColorRes
		public static final int DarkButtonPrimary = 1449;
		@androidx.annotation.ColorRes
		public static final int DarkButtonPrimaryBlue = 1450;
		@androidx.annotation.ColorRes
		public static final int DarkButtonPrimaryBlueTextColor = 1451;
		@androidx.annotation.ColorRes
		public static final int DarkButtonPrimarySelected = 1452;
		@androidx.annotation.ColorRes
		public static final int DarkButtonPrimarySelectedTextColor = 1453;
		@androidx.annotation.ColorRes
		public static final int DarkButtonPrimaryTextColor = 1454;
		@androidx.annotation.ColorRes
		public static final int DarkButtonSecondary = 1455;
		@androidx.annotation.ColorRes
		public static final int DarkButtonSecondarySelected = 1456;
		@androidx.annotation.ColorRes
		public static final int DarkButtonSecondarySelectedTextColor = 1457;
		@androidx.annotation.ColorRes
		public static final int DarkButtonSecondaryTextColor = 1458;
		@androidx.annotation.ColorRes
		public static final int DarkCardCellBackground = 1459;
		@androidx.annotation.ColorRes
		public static final int DarkDividingLine = 1460;
		@androidx.annotation.ColorRes
		public static final int DarkGreen = 1461;
		@androidx.annotation.ColorRes
		public static final int DarkTextBlack = 1462;
		@androidx.annotation.ColorRes
		public static final int DarkTextLink = 1463;
		@androidx.annotation.ColorRes
		public static final int DarkTextPrimary = 1464;
		@androidx.annotation.ColorRes
		public static final int DarkTextSecondary = 1465;
		@androidx.annotation.ColorRes
		public static final int DarkTextSuccess = 1466;
		@androidx.annotation.ColorRes
		public static final int DarkTextTertiary = 1467;
		@androidx.annotation.ColorRes
		public static final int DarkTextTips = 1468;
		@androidx.annotation.ColorRes
		public static final int DarkTextWarning = 1469;
		@androidx.annotation.ColorRes
		public static final int DarkTextWhite = 1470;
		@androidx.annotation.ColorRes
		public static final int DarkThemePrimary = 1471;
		@androidx.annotation.ColorRes
		public static final int DarkYellow = 1472;
		@androidx.annotation.ColorRes
		public static final int DividingLine = 1473;
		@androidx.annotation.ColorRes
		public static final int DividingLineInverse = 1474;
		@androidx.annotation.ColorRes
		public static final int FootOnDark = 1475;
		@androidx.annotation.ColorRes
		public static final int GreyGreen = 1476;
		@androidx.annotation.ColorRes
		public static final int ImagePlaceHolder = 1477;
		@androidx.annotation.ColorRes
		public static final int LightBackgroundPrimary = 1478;
		@androidx.annotation.ColorRes
		public static final int LightBackgroundSecondary = 1479;
		@androidx.annotation.ColorRes
		public static final int LightBlue = 1480;
		@androidx.annotation.ColorRes
		public static final int LightButtonDisable = 1481;
		@androidx.annotation.ColorRes
		public static final int LightButtonDisableTextColor = 1482;
		@androidx.annotation.ColorRes
		public static final int LightButtonPrimary = 1483;
		@androidx.annotation.ColorRes
		public static final int LightButtonPrimaryBlue = 1484;
		@androidx.annotation.ColorRes
		public static final int LightButtonPrimarySelected = 1485;
		@androidx.annotation.ColorRes
		public static final int LightButtonPrimarySelectedTextColor = 1486;
		@androidx.annotation.ColorRes
		public static final int LightButtonPrimaryTextColor = 1487;
		@androidx.annotation.ColorRes
		public static final int LightButtonSecondary = 1488;
		@androidx.annotation.ColorRes
		public static final int LightButtonSecondarySelected = 1489;
		@androidx.annotation.ColorRes
		public static final int LightButtonSecondarySelectedTextColor = 1490;
		@androidx.annotation.ColorRes
		public static final int LightButtonSecondaryTextColor = 1491;
		@androidx.annotation.ColorRes
		public static final int LightCardCellBackground = 1492;
		@androidx.annotation.ColorRes
		public static final int LightDividingLine = 1493;
		@androidx.annotation.ColorRes
		public static final int LightGreen = 1494;
		@androidx.annotation.ColorRes
		public static final int LightTextBlack = 1495;
		@androidx.annotation.ColorRes
		public static final int LightTextLink = 1496;
		@androidx.annotation.ColorRes
		public static final int LightTextPrimary = 1497;
		@androidx.annotation.ColorRes
		public static final int LightTextSecondary = 1498;
		@androidx.annotation.ColorRes
		public static final int LightTextSuccess = 1499;
		@androidx.annotation.ColorRes
		public static final int LightTextTertiary = 1500;
		@androidx.annotation.ColorRes
		public static final int LightTextTips = 1501;
		@androidx.annotation.ColorRes
		public static final int LightTextWarning = 1502;
		@androidx.annotation.ColorRes
		public static final int LightTextWhite = 1503;
		@androidx.annotation.ColorRes
		public static final int LightThemePrimary = 1504;
		@androidx.annotation.ColorRes
		public static final int LightYellow = 1505;
		@androidx.annotation.ColorRes
		public static final int LightkButtonPrimaryBlueTextColor = 1506;
		@androidx.annotation.ColorRes
		public static final int Mask = 1507;
		@androidx.annotation.ColorRes
		public static final int NavBarPrimary = 1508;
		@androidx.annotation.ColorRes
		public static final int NavBarSecondary = 1509;
		@androidx.annotation.ColorRes
		public static final int OtherGreen = 1510;
		@androidx.annotation.ColorRes
		public static final int OtherGrey = 1511;
		@androidx.annotation.ColorRes
		public static final int OtherTag = 1512;
		@androidx.annotation.ColorRes
		public static final int OtherTips = 1513;
		@androidx.annotation.ColorRes
		public static final int OtherWarning = 1514;
		@androidx.annotation.ColorRes
		public static final int PrimarySelected = 1515;
		@androidx.annotation.ColorRes
		public static final int RunMainTextPrimary = 1516;
		@androidx.annotation.ColorRes
		public static final int RunMainTextSecondary = 1517;
		@androidx.annotation.ColorRes
		public static final int RunMainTextTertiary = 1518;
		@androidx.annotation.ColorRes
		public static final int SwitchDarkOff = 1519;
		@androidx.annotation.ColorRes
		public static final int SwitchDarkOn = 1520;
		@androidx.annotation.ColorRes
		public static final int SwitchLightOff = 1521;
		@androidx.annotation.ColorRes
		public static final int TextBrown = 1522;
		@androidx.annotation.ColorRes
		public static final int TextColorBlack = 1523;
		@androidx.annotation.ColorRes
		public static final int TextColorWhite = 1524;
		@androidx.annotation.ColorRes
		public static final int TextGolden = 1525;
		@androidx.annotation.ColorRes
		public static final int TextGoldenLight = 1526;
		@androidx.annotation.ColorRes
		public static final int TextHint = 1527;
		@androidx.annotation.ColorRes
		public static final int TextLink = 1528;
		/**
		 * The attr class also has a field named TextPrimary, but it holds 158 while this one holds
		 * 1529. Both are plain ints, so the compiler accepts either in place of the other; only
		 * the differing annotations let lint tell them apart.
		 */
		@androidx.annotation.ColorRes
		public static final int TextPrimary = 1529;
		@androidx.annotation.ColorRes
		public static final int TextPrimaryInverse = 1530;
		@androidx.annotation.ColorRes
		public static final int TextSecondary = 1531;
		@androidx.annotation.ColorRes
		public static final int TextSecondaryInverse = 1532;
		@androidx.annotation.ColorRes
		public static final int TextTertiary = 1533;
		@androidx.annotation.ColorRes
		public static final int TextTertiaryInverse = 1534;
		@androidx.annotation.ColorRes
		public static final int ThemePrimaryBlue = 1535;
		@androidx.annotation.ColorRes
		public static final int ThemePrimaryRed = 1536;
		@androidx.annotation.ColorRes
		public static final int abc_background_cache_hint_selector_material_dark = 1537;
		@androidx.annotation.ColorRes
		public static final int abc_background_cache_hint_selector_material_light = 1538;
		@androidx.annotation.ColorRes
		public static final int abc_btn_colored_borderless_text_material = 1539;
		@androidx.annotation.ColorRes
		public static final int abc_btn_colored_text_material = 1540;
		@androidx.annotation.ColorRes
		public static final int abc_color_highlight_material = 1541;
		@androidx.annotation.ColorRes
		public static final int abc_decor_view_status_guard = 1542;
		@androidx.annotation.ColorRes
		public static final int abc_decor_view_status_guard_light = 1543;
		@androidx.annotation.ColorRes
		public static final int abc_hint_foreground_material_dark = 1544;
		@androidx.annotation.ColorRes
		public static final int abc_hint_foreground_material_light = 1545;
		@androidx.annotation.ColorRes
		public static final int abc_input_method_navigation_guard = 1546;
		@androidx.annotation.ColorRes
		public static final int abc_primary_text_disable_only_material_dark = 1547;
		@androidx.annotation.ColorRes
		public static final int abc_primary_text_disable_only_material_light = 1548;
		@androidx.annotation.ColorRes
		public static final int abc_primary_text_material_dark = 1549;
		@androidx.annotation.ColorRes
		public static final int abc_primary_text_material_light = 1550;
		@androidx.annotation.ColorRes
		public static final int abc_search_url_text = 1551;
		@androidx.annotation.ColorRes
		public static final int abc_search_url_text_normal = 1552;
		@androidx.annotation.ColorRes
		public static final int abc_search_url_text_pressed = 1553;
		@androidx.annotation.ColorRes
		public static final int abc_search_url_text_selected = 1554;
		@androidx.annotation.ColorRes
		public static final int abc_secondary_text_material_dark = 1555;
		@androidx.annotation.ColorRes
		public static final int abc_secondary_text_material_light = 1556;
		@androidx.annotation.ColorRes
		public static final int abc_tint_btn_checkable = 1557;
		@androidx.annotation.ColorRes
		public static final int abc_tint_default = 1558;
		@androidx.annotation.ColorRes
		public static final int abc_tint_edittext = 1559;
		@androidx.annotation.ColorRes
		public static final int abc_tint_seek_thumb = 1560;
		@androidx.annotation.ColorRes
		public static final int abc_tint_spinner = 1561;
		@androidx.annotation.ColorRes
		public static final int abc_tint_switch_thumb = 1562;
		@androidx.annotation.ColorRes
		public static final int abc_tint_switch_track = 1563;
		@androidx.annotation.ColorRes
		public static final int accent_material_dark = 1564;
		@androidx.annotation.ColorRes
		public static final int accent_material_light = 1565;
		@androidx.annotation.ColorRes
		public static final int androidx_core_ripple_material_light = 1566;
		@androidx.annotation.ColorRes
		public static final int androidx_core_secondary_text_default_material_light = 1567;
		@androidx.annotation.ColorRes
		public static final int app_text = 1568;
		@androidx.annotation.ColorRes
		public static final int background_floating_material_dark = 1569;
		@androidx.annotation.ColorRes
		public static final int background_floating_material_light = 1570;
		@androidx.annotation.ColorRes
		public static final int background_material_dark = 1571;
		@androidx.annotation.ColorRes
		public static final int background_material_light = 1572;
		@androidx.annotation.ColorRes
		public static final int bg_dialog_btn = 1573;
		@androidx.annotation.ColorRes
		public static final int bg_dialog_btn_press = 1574;
		@androidx.annotation.ColorRes
		public static final int black = 1575;
		@androidx.annotation.ColorRes
		public static final int black_50p = 1576;
		@androidx.annotation.ColorRes
		public static final int black_bg = 1577;
		@androidx.annotation.ColorRes
		public static final int black_item = 1578;
		@androidx.annotation.ColorRes
		public static final int black_item_select = 1579;
		@androidx.annotation.ColorRes
		public static final int black_tran = 1580;
		@androidx.annotation.ColorRes
		public static final int black_tran80 = 1581;
		@androidx.annotation.ColorRes
		public static final int black_tran90 = 1582;
		@androidx.annotation.ColorRes
		public static final int black_tran_01 = 1583;
		@androidx.annotation.ColorRes
		public static final int black_tran_03 = 1584;
		@androidx.annotation.ColorRes
		public static final int black_tran_12 = 1585;
		@androidx.annotation.ColorRes
		public static final int black_tran_20 = 1586;
		@androidx.annotation.ColorRes
		public static final int black_tran_50 = 1587;
		@androidx.annotation.ColorRes
		public static final int black_tran_54 = 1588;
		@androidx.annotation.ColorRes
		public static final int black_tran_60 = 1589;
		@androidx.annotation.ColorRes
		public static final int black_tran_66 = 1590;
		@androidx.annotation.ColorRes
		public static final int black_tran_light = 1591;
		@androidx.annotation.ColorRes
		public static final int black_tran_light_disable = 1592;
		@androidx.annotation.ColorRes
		public static final int black_tran_press = 1593;
		@androidx.annotation.ColorRes
		public static final int blue_circle_bottom = 1594;
		@androidx.annotation.ColorRes
		public static final int blue_circle_top = 1595;
		@androidx.annotation.ColorRes
		public static final int blue_text = 1596;
		@androidx.annotation.ColorRes
		public static final int blue_tran = 1597;
		@androidx.annotation.ColorRes
		public static final int bottom_container_bg = 1598;
		@androidx.annotation.ColorRes
		public static final int bright_foreground_disabled_material_dark = 1599;
		@androidx.annotation.ColorRes
		public static final int bright_foreground_disabled_material_light = 1600;
		@androidx.annotation.ColorRes
		public static final int bright_foreground_inverse_material_dark = 1601;
		@androidx.annotation.ColorRes
		public static final int bright_foreground_inverse_material_light = 1602;
		@androidx.annotation.ColorRes
		public static final int bright_foreground_material_dark = 1603;
		@androidx.annotation.ColorRes
		public static final int bright_foreground_material_light = 1604;
		@androidx.annotation.ColorRes
		public static final int btn_blue_normal = 1605;
		@androidx.annotation.ColorRes
		public static final int btn_blue_press = 1606;
		@androidx.annotation.ColorRes
		public static final int btn_color_select = 1607;
		@androidx.annotation.ColorRes
		public static final int button_material_dark = 1608;
		@androidx.annotation.ColorRes
		public static final int button_material_light = 1609;
		@androidx.annotation.ColorRes
		public static final int cardview_color = 1610;
		@androidx.annotation.ColorRes
		public static final int cardview_dark_background = 1611;
		@androidx.annotation.ColorRes
		public static final int cardview_light_background = 1612;
		@androidx.annotation.ColorRes
		public static final int cardview_shadow_end_color = 1613;
		@androidx.annotation.ColorRes
		public static final int cardview_shadow_start_color = 1614;
		@androidx.annotation.ColorRes
		public static final int checkbox_themeable_attribute_color = 1615;
		@androidx.annotation.ColorRes
		public static final int colorAccent = 1616;
		@androidx.annotation.ColorRes
		public static final int colorPrimary = 1617;
		@androidx.annotation.ColorRes
		public static final int colorPrimaryDark = 1618;
		@androidx.annotation.ColorRes
		public static final int colorPrimaryV4 = 1619;
		@androidx.annotation.ColorRes
		public static final int color_button_primary_selected = 1620;
		@androidx.annotation.ColorRes
		public static final int color_button_secondary_selected = 1621;
		@androidx.annotation.ColorRes
		public static final int color_light_gray_button_text = 1622;
		@androidx.annotation.ColorRes
		public static final int color_primary = 1623;
		@androidx.annotation.ColorRes
		public static final int color_primary_dark = 1624;
		@androidx.annotation.ColorRes
		public static final int color_tag_primary_selected = 1625;
		@androidx.annotation.ColorRes
		public static final int common_google_signin_btn_text_dark = 1626;
		@androidx.annotation.ColorRes
		public static final int common_google_signin_btn_text_dark_default = 1627;
		@androidx.annotation.ColorRes
		public static final int common_google_signin_btn_text_dark_disabled = 1628;
		@androidx.annotation.ColorRes
		public static final int common_google_signin_btn_text_dark_focused = 1629;
		@ColorRes
		public static final int common_google_signin_btn_text_dark_pressed = 1630;
		@ColorRes
		public static final int common_google_signin_btn_text_light = 1631;
		@ColorRes
		public static final int common_google_signin_btn_text_light_default = 1632;
		@ColorRes
		public static final int common_google_signin_btn_text_light_disabled = 1633;
		@ColorRes
		public static final int common_google_signin_btn_text_light_focused = 1634;
		@ColorRes
		public static final int common_google_signin_btn_text_light_pressed = 1635;
		@ColorRes
		public static final int common_google_signin_btn_tint = 1636;
		@ColorRes
		public static final int darkgray = 1637;
		@ColorRes
		public static final int darkred = 1638;
		@ColorRes
		public static final int design_bottom_navigation_shadow_color = 1639;
		@ColorRes
		public static final int design_box_stroke_color = 1640;
		@ColorRes
		public static final int design_dark_default_color_background = 1641;
		@ColorRes
		public static final int design_dark_default_color_error = 1642;
		@ColorRes
		public static final int design_dark_default_color_on_background = 1643;
		@ColorRes
		public static final int design_dark_default_color_on_error = 1644;
		@ColorRes
		public static final int design_dark_default_color_on_primary = 1645;
		@ColorRes
		public static final int design_dark_default_color_on_secondary = 1646;
		@ColorRes
		public static final int design_dark_default_color_on_surface = 1647;
		@ColorRes
		public static final int design_dark_default_color_primary = 1648;
		@ColorRes
		public static final int design_dark_default_color_primary_dark = 1649;
		@ColorRes
		public static final int design_dark_default_color_primary_variant = 1650;
		@ColorRes
		public static final int design_dark_default_color_secondary = 1651;
		@ColorRes
		public static final int design_dark_default_color_secondary_variant = 1652;
		@ColorRes
		public static final int design_dark_default_color_surface = 1653;
		@ColorRes
		public static final int design_default_color_background = 1654;
		@ColorRes
		public static final int design_default_color_error = 1655;
		@ColorRes
		public static final int design_default_color_on_background = 1656;
		@ColorRes
		public static final int design_default_color_on_error = 1657;
		@ColorRes
		public static final int design_default_color_on_primary = 1658;
		@ColorRes
		public static final int design_default_color_on_secondary = 1659;
		@ColorRes
		public static final int design_default_color_on_surface = 1660;
		@ColorRes
		public static final int design_default_color_primary = 1661;
		@ColorRes
		public static final int design_default_color_primary_dark = 1662;
		@ColorRes
		public static final int design_default_color_primary_variant = 1663;
		@ColorRes
		public static final int design_default_color_secondary = 1664;
		@ColorRes
		public static final int design_default_color_secondary_variant = 1665;
		@ColorRes
		public static final int design_default_color_surface = 1666;
		@ColorRes
		public static final int design_error = 1667;
		@ColorRes
		public static final int design_fab_shadow_end_color = 1668;
		@ColorRes
		public static final int design_fab_shadow_mid_color = 1669;
		@ColorRes
		public static final int design_fab_shadow_start_color = 1670;
		@ColorRes
		public static final int design_fab_stroke_end_inner_color = 1671;
		@ColorRes
		public static final int design_fab_stroke_end_outer_color = 1672;
		@ColorRes
		public static final int design_fab_stroke_top_inner_color = 1673;
		@ColorRes
		public static final int design_fab_stroke_top_outer_color = 1674;
		@ColorRes
		public static final int design_icon_tint = 1675;
		@ColorRes
		public static final int design_snackbar_background_color = 1676;
		@ColorRes
		public static final int design_textinput_error_color_dark = 1677;
		@ColorRes
		public static final int design_textinput_error_color_light = 1678;
		@ColorRes
		public static final int design_tint_password_toggle = 1679;
		@ColorRes
		public static final int dialog_green = 1680;
		@ColorRes
		public static final int dim_foreground_disabled_material_dark = 1681;
		@ColorRes
		public static final int dim_foreground_disabled_material_light = 1682;
		@ColorRes
		public static final int dim_foreground_material_dark = 1683;
		@ColorRes
		public static final int dim_foreground_material_light = 1684;
		@ColorRes
		public static final int divider_line = 1685;
		@ColorRes
		public static final int error_color_material = 1686;
		@ColorRes
		public static final int error_color_material_dark = 1687;
		@ColorRes
		public static final int error_color_material_light = 1688;
		@ColorRes
		public static final int feed_bg = 1689;
		@ColorRes
		public static final int feed_line = 1690;
		@ColorRes
		public static final int female = 1691;
		@ColorRes
		public static final int foreground_material_dark = 1692;
		@ColorRes
		public static final int foreground_material_light = 1693;
		@ColorRes
		public static final int gainsboro = 1694;
		@ColorRes
		public static final int gradient_red = 1695;
		@ColorRes
		public static final int gradient_yellow = 1696;
		@ColorRes
		public static final int gray = 1697;
		@ColorRes
		public static final int gray_bg = 1698;
		@ColorRes
		public static final int gray_dialog_bg = 1699;
		@ColorRes
		public static final int gray_hight = 1700;
		@ColorRes
		public static final int gray_light = 1701;
		@ColorRes
		public static final int gray_text = 1702;
		@ColorRes
		public static final int green = 1703;
		@ColorRes
		public static final int green_text = 1704;
		@ColorRes
		public static final int harsh_red = 1705;
		@ColorRes
		public static final int highlighted_text_material_dark = 1706;
		@ColorRes
		public static final int highlighted_text_material_light = 1707;
		@ColorRes
		public static final int hint_foreground_material_dark = 1708;
		@ColorRes
		public static final int hint_foreground_material_light = 1709;
		@ColorRes
		public static final int jacinth_tran08 = 1710;
		/**
		 * This field takes 1711, the next number after jacinth_tran08's 1710, although its name
		 * would sort elsewhere. A field's value is fixed by the literal written on it and its
		 * place in the run, not by its name.
		 */
		@ColorRes
		public static final int priradex_black = 1711;
		@ColorRes
		public static final int priradex_orange = 1712;
		@ColorRes
		public static final int priradex_red = 1713;
		@ColorRes
		public static final int joytalk_hottopic_item_selected = 1714;
		@ColorRes
		public static final int lightblack = 1715;
		@ColorRes
		public static final int lightgray = 1716;
		@ColorRes
		public static final int line_bg = 1717;
		@ColorRes
		public static final int line_color = 1718;
		@ColorRes
		public static final int male = 1719;
		@ColorRes
		public static final int material_blue_grey_800 = 1720;
		@ColorRes
		public static final int material_blue_grey_900 = 1721;
		@ColorRes
		public static final int material_blue_grey_950 = 1722;
		@ColorRes
		public static final int material_cursor_color = 1723;
		@ColorRes
		public static final int material_deep_teal_200 = 1724;
		@ColorRes
		public static final int material_deep_teal_500 = 1725;
		@ColorRes
		public static final int material_grey_100 = 1726;
		@ColorRes
		public static final int material_grey_300 = 1727;
		@ColorRes
		public static final int material_grey_50 = 1728;
		@ColorRes
		public static final int material_grey_600 = 1729;
		@ColorRes
		public static final int material_grey_800 = 1730;
		@ColorRes
		public static final int material_grey_850 = 1731;
		@ColorRes
		public static final int material_grey_900 = 1732;
		@ColorRes
		public static final int material_on_background_disabled = 1733;
		@ColorRes
		public static final int material_on_background_emphasis_high_type = 1734;
		@ColorRes
		public static final int material_on_background_emphasis_medium = 1735;
		@ColorRes
		public static final int material_on_primary_disabled = 1736;
		@ColorRes
		public static final int material_on_primary_emphasis_high_type = 1737;
		@ColorRes
		public static final int material_on_primary_emphasis_medium = 1738;
		@ColorRes
		public static final int material_on_surface_disabled = 1739;
		@ColorRes
		public static final int material_on_surface_emphasis_high_type = 1740;
		@ColorRes
		public static final int material_on_surface_emphasis_medium = 1741;
		@ColorRes
		public static final int material_on_surface_stroke = 1742;
		@ColorRes
		public static final int material_slider_active_tick_marks_color = 1743;
		@ColorRes
		public static final int material_slider_active_track_color = 1744;
		@ColorRes
		public static final int material_slider_halo_color = 1745;
		@ColorRes
		public static final int material_slider_inactive_tick_marks_color = 1746;
		@ColorRes
		public static final int material_slider_inactive_track_color = 1747;
		@ColorRes
		public static final int material_slider_thumb_color = 1748;
		@ColorRes
		public static final int material_timepicker_button_background = 1749;
		@ColorRes
		public static final int material_timepicker_button_stroke = 1750;
		@ColorRes
		public static final int material_timepicker_clock_text_color = 1751;
		@ColorRes
		public static final int material_timepicker_clockface = 1752;
		@ColorRes
		public static final int material_timepicker_modebutton_tint = 1753;
		@ColorRes
		public static final int md_btn_selected = 1754;
		@ColorRes
		public static final int md_btn_selected_dark = 1755;
		@ColorRes
		public static final int md_divider_black = 1756;
		@ColorRes
		public static final int md_divider_white = 1757;
		@ColorRes
		public static final int md_edittext_error = 1758;
		@ColorRes
		public static final int md_material_blue_600 = 1759;
		@ColorRes
		public static final int md_material_blue_800 = 1760;
		@ColorRes
		public static final int model_tab_color = 1761;
		@ColorRes
		public static final int mtrl_btn_bg_color_selector = 1762;
		@ColorRes
		public static final int mtrl_btn_ripple_color = 1763;
		@ColorRes
		public static final int mtrl_btn_stroke_color_selector = 1764;
		@ColorRes
		public static final int mtrl_btn_text_btn_bg_color_selector = 1765;
		@ColorRes
		public static final int mtrl_btn_text_btn_ripple_color = 1766;
		@ColorRes
		public static final int mtrl_btn_text_color_disabled = 1767;
		@ColorRes
		public static final int mtrl_btn_text_color_selector = 1768;
		@ColorRes
		public static final int mtrl_btn_transparent_bg_color = 1769;
		@ColorRes
		public static final int mtrl_calendar_item_stroke_color = 1770;
		@ColorRes
		public static final int mtrl_calendar_selected_range = 1771;
		@ColorRes
		public static final int mtrl_card_view_foreground = 1772;
		@ColorRes
		public static final int mtrl_card_view_ripple = 1773;
		@ColorRes
		public static final int mtrl_chip_background_color = 1774;
		@ColorRes
		public static final int mtrl_chip_close_icon_tint = 1775;
		@ColorRes
		public static final int mtrl_chip_surface_color = 1776;
		@ColorRes
		public static final int mtrl_chip_text_color = 1777;
		@ColorRes
		public static final int mtrl_choice_chip_background_color = 1778;
		@ColorRes
		public static final int mtrl_choice_chip_ripple_color = 1779;
		@ColorRes
		public static final int mtrl_choice_chip_text_color = 1780;
		@ColorRes
		public static final int mtrl_error = 1781;
		@ColorRes
		public static final int mtrl_fab_bg_color_selector = 1782;
		@ColorRes
		public static final int mtrl_fab_icon_text_color_selector = 1783;
		@ColorRes
		public static final int mtrl_fab_ripple_color = 1784;
		@ColorRes
		public static final int mtrl_filled_background_color = 1785;
		@ColorRes
		public static final int mtrl_filled_icon_tint = 1786;
		@ColorRes
		public static final int mtrl_filled_stroke_color = 1787;
		@ColorRes
		public static final int mtrl_indicator_text_color = 1788;
		@ColorRes
		public static final int mtrl_navigation_bar_colored_item_tint = 1789;
		@ColorRes
		public static final int mtrl_navigation_bar_colored_ripple_color = 1790;
		@ColorRes
		public static final int mtrl_navigation_bar_item_tint = 1791;
		@ColorRes
		public static final int mtrl_navigation_bar_ripple_color = 1792;
		@ColorRes
		public static final int mtrl_navigation_item_background_color = 1793;
		@ColorRes
		public static final int mtrl_navigation_item_icon_tint = 1794;
		@ColorRes
		public static final int mtrl_navigation_item_text_color = 1795;
		@ColorRes
		public static final int mtrl_on_primary_text_btn_text_color_selector = 1796;
		@ColorRes
		public static final int mtrl_on_surface_ripple_color = 1797;
		@ColorRes
		public static final int mtrl_outlined_icon_tint = 1798;
		@ColorRes
		public static final int mtrl_outlined_stroke_color = 1799;
		@ColorRes
		public static final int mtrl_popupmenu_overlay_color = 1800;
		@ColorRes
		public static final int mtrl_scrim_color = 1801;
		@ColorRes
		public static final int mtrl_tabs_colored_ripple_color = 1802;
		@ColorRes
		public static final int mtrl_tabs_icon_color_selector = 1803;
		@ColorRes
		public static final int mtrl_tabs_icon_color_selector_colored = 1804;
		@ColorRes
		public static final int mtrl_tabs_legacy_text_color_selector = 1805;
		@ColorRes
		public static final int mtrl_tabs_ripple_color = 1806;
		@ColorRes
		public static final int mtrl_text_btn_text_color_selector = 1807;
		@ColorRes
		public static final int mtrl_textinput_default_box_stroke_color = 1808;
		@ColorRes
		public static final int mtrl_textinput_disabled_color = 1809;
		@ColorRes
		public static final int mtrl_textinput_filled_box_default_background_color = 1810;
		@ColorRes
		public static final int mtrl_textinput_focused_box_stroke_color = 1811;
		@ColorRes
		public static final int mtrl_textinput_hovered_box_stroke_color = 1812;
		@ColorRes
		public static final int notification_action_color_filter = 1813;
		@ColorRes
		public static final int notification_icon_bg_color = 1814;
		@ColorRes
		public static final int notification_material_background_media_default_color = 1815;
		@ColorRes
		public static final int orange_circle_bottom = 1816;
		@ColorRes
		public static final int orange_circle_top = 1817;
		@ColorRes
		public static final int pickerview_bgColor_default = 1818;
		@ColorRes
		public static final int pickerview_bgColor_overlay = 1819;
		@ColorRes
		public static final int pickerview_bg_topbar = 1820;
		@ColorRes
		public static final int pickerview_timebtn_nor = 1821;
		@ColorRes
		public static final int pickerview_timebtn_pre = 1822;
		@ColorRes
		public static final int pickerview_topbar_title = 1823;
		@ColorRes
		public static final int pickerview_wheelview_textcolor_center = 1824;
		@ColorRes
		public static final int pickerview_wheelview_textcolor_divider = 1825;
		@ColorRes
		public static final int pickerview_wheelview_textcolor_out = 1826;
		@ColorRes
		public static final int play_speed_color = 1827;
		@ColorRes
		public static final int primary_dark_material_dark = 1828;
		@ColorRes
		public static final int primary_dark_material_light = 1829;
		@ColorRes
		public static final int primary_material_dark = 1830;
		@ColorRes
		public static final int primary_material_light = 1831;
		@ColorRes
		public static final int primary_text_default_material_dark = 1832;
		@ColorRes
		public static final int primary_text_default_material_light = 1833;
		@ColorRes
		public static final int primary_text_disabled_material_dark = 1834;
		@ColorRes
		public static final int primary_text_disabled_material_light = 1835;
		@ColorRes
		public static final int radiobutton_themeable_attribute_color = 1836;
		@ColorRes
		public static final int red = 1837;
		@ColorRes
		public static final int red_circle_bottom = 1838;
		@ColorRes
		public static final int red_circle_top = 1839;
		@ColorRes
		public static final int red_tran = 1840;
		@ColorRes
		public static final int reseda = 1841;
		@ColorRes
		public static final int reseda_press = 1842;
		@ColorRes
		public static final int ripple_material_dark = 1843;
		@ColorRes
		public static final int ripple_material_light = 1844;
		@ColorRes
		public static final int secondary_text_default_material_dark = 1845;
		@ColorRes
		public static final int secondary_text_default_material_light = 1846;
		@ColorRes
		public static final int secondary_text_disabled_material_dark = 1847;
		@ColorRes
		public static final int secondary_text_disabled_material_light = 1848;
		@ColorRes
		public static final int selected_gray = 1849;
		@ColorRes
		public static final int shoe_tag_text_color = 1850;
		@ColorRes
		public static final int sl_color_base_black = 1851;
		@ColorRes
		public static final int sl_color_base_selected_white = 1852;
		@ColorRes
		public static final int sl_color_base_white = 1853;
		@ColorRes
		public static final int start_run_dialog_background = 1854;
		@ColorRes
		public static final int style_color = 1855;
		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 1856;
		@ColorRes
		public static final int switch_thumb_disabled_material_light = 1857;
		@ColorRes
		public static final int switch_thumb_material_dark = 1858;
		@ColorRes
		public static final int switch_thumb_material_light = 1859;
		@ColorRes
		public static final int switch_thumb_normal_material_dark = 1860;
		@ColorRes
		public static final int switch_thumb_normal_material_light = 1861;
		@ColorRes
		public static final int test_mtrl_calendar_day = 1862;
		@ColorRes
		public static final int test_mtrl_calendar_day_selected = 1863;
		@ColorRes
		public static final int text_cell = 1864;
		@ColorRes
		public static final int text_gray = 1865;
		@ColorRes
		public static final int tooltip_background_dark = 1866;
		@ColorRes
		public static final int tooltip_background_light = 1867;
		@ColorRes
		public static final int topbar_black = 1868;
		@ColorRes
		public static final int topbar_black_v4 = 1869;
		@ColorRes
		public static final int transparent = 1870;
		@ColorRes
		public static final int transparent_selected = 1871;
		@ColorRes
		public static final int trialPrimary = 1872;
		@ColorRes
		public static final int ucrop_color_active_aspect_ratio = 1873;
		@ColorRes
		public static final int ucrop_color_active_controls_color = 1874;
		@ColorRes
		public static final int ucrop_color_black = 1875;
		@ColorRes
		public static final int ucrop_color_blaze_orange = 1876;
		@ColorRes
		public static final int ucrop_color_crop_background = 1877;
		@ColorRes
		public static final int ucrop_color_default_crop_frame = 1878;
		@ColorRes
		public static final int ucrop_color_default_crop_grid = 1879;
		@ColorRes
		public static final int ucrop_color_default_dimmed = 1880;
		@ColorRes
		public static final int ucrop_color_default_logo = 1881;
		@ColorRes
		public static final int ucrop_color_ebony_clay = 1882;
		@ColorRes
		public static final int ucrop_color_heather = 1883;
		@ColorRes
		public static final int ucrop_color_inactive_aspect_ratio = 1884;
		@ColorRes
		public static final int ucrop_color_inactive_controls_color = 1885;
		@ColorRes
		public static final int ucrop_color_progress_wheel_line = 1886;
		@ColorRes
		public static final int ucrop_color_statusbar = 1887;
		@ColorRes
		public static final int ucrop_color_toolbar = 1888;
		@ColorRes
		public static final int ucrop_color_toolbar_widget = 1889;
		@ColorRes
		public static final int ucrop_color_white = 1890;
		@ColorRes
		public static final int ucrop_color_widget = 1891;
		@ColorRes
		public static final int ucrop_color_widget_active = 1892;
		@ColorRes
		public static final int ucrop_color_widget_background = 1893;
		@ColorRes
		public static final int ucrop_color_widget_rotate_angle = 1894;
		@ColorRes
		public static final int ucrop_color_widget_rotate_mid_line = 1895;
		@ColorRes
		public static final int ucrop_color_widget_text = 1896;
		@ColorRes
		public static final int ucrop_control_color = 1897;
		@ColorRes
		public static final int ucrop_scale_text_view_selector = 1898;
		@ColorRes
		public static final int v4_black25 = 1899;
		@ColorRes
		public static final int v4_blue = 1900;
		@ColorRes
		public static final int v4_dark = 1901;
		@ColorRes
		public static final int v4_gold = 1902;
		@ColorRes
		public static final int v4_red = 1903;
		@ColorRes
		public static final int v4_silver = 1904;
		@ColorRes
		public static final int v4_silverGrey = 1905;
		@ColorRes
		public static final int v4_slateGrey = 1906;
		@ColorRes
		public static final int white = 1907;
		@ColorRes
		public static final int white_50p = 1908;
		@ColorRes
		public static final int white_60p = 1909;
		@ColorRes
		public static final int white_70p = 1910;
		@ColorRes
		public static final int white_tran_005 = 1911;
		@ColorRes
		public static final int white_tran_01 = 1912;
		@ColorRes
		public static final int white_tran_02 = 1913;
		@ColorRes
		public static final int white_tran_03 = 1914;
		@ColorRes
		public static final int white_tran_04 = 1915;
		@ColorRes
		public static final int white_tran_05 = 1916;
		@ColorRes
		public static final int white_tran_06 = 1917;
		@ColorRes
		public static final int white_tran_07 = 1918;
		@ColorRes
		public static final int white_tran_08 = 1919;
		@ColorRes
		public static final int white_tran_09 = 1920;
		@ColorRes
		public static final int white_tran_text = 1921;
		/**
		 * 1922 is the top color value. No field in R2 holds a value between 1923 and 2614.
		 */
		@ColorRes
		public static final int whitesmoke = 1922;
	}

	public static final class dimen
	{
		/**
		 * The text_ names are ordered as strings, not as numbers. text_0, text_1, text_10,
		 * text_100 and text_11 therefore take 2615 to 2619, and the number in a name cannot be
		 * used to work out the field's value.
		 */
		@androidx.annotation.DimenRes
		public static final int text_0 = 2615;
		@androidx.annotation.DimenRes
		public static final int text_1 = 2616;
		@androidx.annotation.DimenRes
		public static final int text_10 = 2617;
		@androidx.annotation.DimenRes
		public static final int text_100 = 2618;
		@androidx.annotation.DimenRes
		public static final int text_11 = 2619;
		@androidx.annotation.DimenRes
		public static final int text_12 = 2620;
		@androidx.annotation.DimenRes
		public static final int text_13 = 2621;
		@androidx.annotation.DimenRes
		public static final int text_14 = 2622;
		@androidx.annotation.DimenRes
		public static final int text_15 = 2623;
		@androidx.annotation.DimenRes
		public static final int text_16 = 2624;
		@androidx.annotation.DimenRes
		public static final int text_17 = 2625;
		@androidx.annotation.DimenRes
		public static final int text_18 = 2626;
		@androidx.annotation.DimenRes
		public static final int text_19 = 2627;
		/**
		 * text_2 gets 2628 because it comes after text_19 (2627) in string order. Its value is not
		 * text_1 + 1, which would be 2617, and that number already belongs to text_10.
		 */
		@androidx.annotation.DimenRes
		public static final int text_2 = 2628;
		@androidx.annotation.DimenRes
		public static final int text_20 = 2629;
		@androidx.annotation.DimenRes
		public static final int text_21 = 2630;
		@androidx.annotation.DimenRes
		public static final int text_22 = 2631;
		@androidx.annotation.DimenRes
		public static final int text_23 = 2632;
		@androidx.annotation.DimenRes
		public static final int text_24 = 2633;
		@androidx.annotation.DimenRes
		public static final int text_25 = 2634;
		@androidx.annotation.DimenRes
		public static final int text_26 = 2635;
		@androidx.annotation.DimenRes
		public static final int text_27 = 2636;
		@androidx.annotation.DimenRes
		public static final int text_28 = 2637;
		@androidx.annotation.DimenRes
		public static final int text_29 = 2638;
		@androidx.annotation.DimenRes
		public static final int text_3 = 2639;
		@androidx.annotation.DimenRes
		public static final int text_30 = 2640;
		@androidx.annotation.DimenRes
		public static final int text_31 = 2641;
		@androidx.annotation.DimenRes
		public static final int text_32 = 2642;
		@androidx.annotation.DimenRes
		public static final int text_33 = 2643;
		@androidx.annotation.DimenRes
		public static final int text_34 = 2644;
		@androidx.annotation.DimenRes
		public static final int text_35 = 2645;
		@androidx.annotation.DimenRes
		public static final int text_36 = 2646;
		@androidx.annotation.DimenRes
		public static final int text_37 = 2647;
		@androidx.annotation.DimenRes
		public static final int text_38 = 2648;
		@androidx.annotation.DimenRes
		public static final int text_39 = 2649;
		@androidx.annotation.DimenRes
		public static final int text_4 = 2650;
		@androidx.annotation.DimenRes
		public static final int text_40 = 2651;
		@androidx.annotation.DimenRes
		public static final int text_41 = 2652;
		@androidx.annotation.DimenRes
		public static final int text_42 = 2653;
		@androidx.annotation.DimenRes
		public static final int text_43 = 2654;
		@androidx.annotation.DimenRes
		public static final int text_44 = 2655;
		@androidx.annotation.DimenRes
		public static final int text_45 = 2656;
		@androidx.annotation.DimenRes
		public static final int text_46 = 2657;
		@androidx.annotation.DimenRes
		public static final int text_47 = 2658;
		@androidx.annotation.DimenRes
		public static final int text_48 = 2659;
		@androidx.annotation.DimenRes
		public static final int text_49 = 2660;
		@androidx.annotation.DimenRes
		public static final int text_5 = 2661;
		@androidx.annotation.DimenRes
		public static final int text_50 = 2662;
		@androidx.annotation.DimenRes
		public static final int text_51 = 2663;
		@androidx.annotation.DimenRes
		public static final int text_52 = 2664;
		@androidx.annotation.DimenRes
		public static final int text_53 = 2665;
		@androidx.annotation.DimenRes
		public static final int text_54 = 2666;
		@androidx.annotation.DimenRes
		public static final int text_55 = 2667;
		@androidx.annotation.DimenRes
		public static final int text_56 = 2668;
		@androidx.annotation.DimenRes
		public static final int text_57 = 2669;
		@androidx.annotation.DimenRes
		public static final int text_58 = 2670;
		@androidx.annotation.DimenRes
		public static final int text_59 = 2671;
		@androidx.annotation.DimenRes
		public static final int text_6 = 2672;
		@androidx.annotation.DimenRes
		public static final int text_60 = 2673;
		@androidx.annotation.DimenRes
		public static final int text_61 = 2674;
		@androidx.annotation.DimenRes
		public static final int text_62 = 2675;
		@androidx.annotation.DimenRes
		public static final int text_63 = 2676;
		@androidx.annotation.DimenRes
		public static final int text_64 = 2677;
		@androidx.annotation.DimenRes
		public static final int text_65 = 2678;
		@androidx.annotation.DimenRes
		public static final int text_66 = 2679;
		@androidx.annotation.DimenRes
		public static final int text_67 = 2680;
		@androidx.annotation.DimenRes
		public static final int text_68 = 2681;
		@androidx.annotation.DimenRes
		public static final int text_69 = 2682;
		@androidx.annotation.DimenRes
		public static final int text_7 = 2683;
		@androidx.annotation.DimenRes
		public static final int text_70 = 2684;
		@androidx.annotation.DimenRes
		public static final int text_71 = 2685;
		@androidx.annotation.DimenRes
		public static final int text_72 = 2686;
		@androidx.annotation.DimenRes
		public static final int text_73 = 2687;
		@androidx.annotation.DimenRes
		public static final int text_74 = 2688;
		@androidx.annotation.DimenRes
		public static final int text_75 = 2689;
		@androidx.annotation.DimenRes
		public static final int text_76 = 2690;
		@androidx.annotation.DimenRes
		public static final int text_77 = 2691;
		@androidx.annotation.DimenRes
		public static final int text_78 = 2692;
		@androidx.annotation.DimenRes
		public static final int text_79 = 2693;
		@androidx.annotation.DimenRes
		public static final int text_8 = 2694;
		@androidx.annotation.DimenRes
		public static final int text_80 = 2695;
		@androidx.annotation.DimenRes
		public static final int text_81 = 2696;
		@androidx.annotation.DimenRes
		public static final int text_82 = 2697;
		@androidx.annotation.DimenRes
		public static final int text_83 = 2698;
		@androidx.annotation.DimenRes
		public static final int text_84 = 2699;
		@androidx.annotation.DimenRes
		public static final int text_85 = 2700;
		@androidx.annotation.DimenRes
		public static final int text_86 = 2701;
		@androidx.annotation.DimenRes
		public static final int text_87 = 2702;
		@androidx.annotation.DimenRes
		public static final int text_88 = 2703;
		@androidx.annotation.DimenRes
		public static final int text_89 = 2704;
		@androidx.annotation.DimenRes
		public static final int text_9 = 2705;
		@androidx.annotation.DimenRes
		public static final int text_90 = 2706;
		@androidx.annotation.DimenRes
		public static final int text_91 = 2707;
		@androidx.annotation.DimenRes
		public static final int text_92 = 2708;
		@androidx.annotation.DimenRes
		public static final int text_93 = 2709;
		@androidx.annotation.DimenRes
		public static final int text_94 = 2710;
		@androidx.annotation.DimenRes
		public static final int text_95 = 2711;
		@androidx.annotation.DimenRes
		public static final int text_96 = 2712;
		@androidx.annotation.DimenRes
		public static final int text_97 = 2713;
		@androidx.annotation.DimenRes
		public static final int text_98 = 2714;
		@androidx.annotation.DimenRes
		public static final int text_99 = 2715;
		/**
		 * After text_99 at 2715, the count carries on through the tooltip_, topbar_ and ucrop_
		 * names up to 2747.
		 */
		@androidx.annotation.DimenRes
		public static final int tooltip_corner_radius = 2716;
		@androidx.annotation.DimenRes
		public static final int tooltip_horizontal_padding = 2717;
		@androidx.annotation.DimenRes
		public static final int tooltip_margin = 2718;
		@androidx.annotation.DimenRes
		public static final int tooltip_precise_anchor_extra_offset = 2719;
		@androidx.annotation.DimenRes
		public static final int tooltip_precise_anchor_threshold = 2720;
		@androidx.annotation.DimenRes
		public static final int tooltip_vertical_padding = 2721;
		@androidx.annotation.DimenRes
		public static final int tooltip_y_offset_non_touch = 2722;
		@androidx.annotation.DimenRes
		public static final int tooltip_y_offset_touch = 2723;
		@androidx.annotation.DimenRes
		public static final int topbar_btn_size = 2724;
		@androidx.annotation.DimenRes
		public static final int topbar_height = 2725;
		@androidx.annotation.DimenRes
		public static final int ucrop_default_crop_frame_stoke_width = 2726;
		@androidx.annotation.DimenRes
		public static final int ucrop_default_crop_grid_stoke_width = 2727;
		@androidx.annotation.DimenRes
		public static final int ucrop_default_crop_logo_size = 2728;
		@androidx.annotation.DimenRes
		public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2729;
		@androidx.annotation.DimenRes
		public static final int ucrop_default_crop_rect_corner_touch_threshold = 2730;
		@androidx.annotation.DimenRes
		public static final int ucrop_default_crop_rect_min_size = 2731;
		@androidx.annotation.DimenRes
		public static final int ucrop_height_crop_aspect_ratio_text = 2732;
		@androidx.annotation.DimenRes
		public static final int ucrop_height_divider_shadow = 2733;
		@androidx.annotation.DimenRes
		public static final int ucrop_height_horizontal_wheel_progress_line = 2734;
		@androidx.annotation.DimenRes
		public static final int ucrop_height_wrapper_controls = 2735;
		@androidx.annotation.DimenRes
		public static final int ucrop_height_wrapper_states = 2736;
		@androidx.annotation.DimenRes
		public static final int ucrop_margin_horizontal_wheel_progress_line = 2737;
		@androidx.annotation.DimenRes
		public static final int ucrop_margin_top_controls_text = 2738;
		@androidx.annotation.DimenRes
		public static final int ucrop_margin_top_widget_text = 2739;
		@androidx.annotation.DimenRes
		public static final int ucrop_padding_crop_frame = 2740;
		@androidx.annotation.DimenRes
		public static final int ucrop_progress_size = 2741;
		@androidx.annotation.DimenRes
		public static final int ucrop_size_dot_scale_text_view = 2742;
		@androidx.annotation.DimenRes
		public static final int ucrop_size_wrapper_rotate_button = 2743;
		@androidx.annotation.DimenRes
		public static final int ucrop_text_size_controls_text = 2744;
		@androidx.annotation.DimenRes
		public static final int ucrop_text_size_widget_text = 2745;
		@androidx.annotation.DimenRes
		public static final int ucrop_width_horizontal_wheel_progress_line = 2746;
		@androidx.annotation.DimenRes
		public static final int ucrop_width_middle_wheel_progress_line = 2747;
	}

	public static final class id
	{
		/**
		 * 0x1010 is 1*4096 + 1*16 = 4112. No field in R2 uses a value between 2748 and 4111.
		 */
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
		/**
		 * This shares its name with R2.attr.layout (0x2da, 730), but its value 0x1038 (4152)
		 * differs. The two are not interchangeable even though both are ints.
		 */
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
		@IdRes
		public static final int left = 0x104f;
		@IdRes
		public static final int leftToRight = 0x1050;
		@IdRes
		public static final int light = 0x1051;
		@IdRes
		public static final int line = 0x1052;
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
		@IdRes
		public static final int listView = 0x1059;
		@IdRes
		public static final int list_item = 0x105a;
		@IdRes
		public static final int list_view = 0x105b;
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
		 * 0x1185 is 4096 + 256 + 128 + 5 = 4485, the last id value.
		 */
		@IdRes
		public static final int textSpacerNoTitle = 0x1185;
	}

	public static final class style
	{
		@StyleRes
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 5505;
		@StyleRes
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 5506;
		@StyleRes
		public static final int Base_TextAppearance_MaterialComponents_Badge = 5507;
		@StyleRes
		public static final int Base_TextAppearance_MaterialComponents_Button = 5508;
		@StyleRes
		public static final int Base_TextAppearance_MaterialComponents_Headline6 = 5509;
		@StyleRes
		public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 5510;
		@StyleRes
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 5511;
		@StyleRes
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 5512;
		@StyleRes
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 5513;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat = 5514;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 5515;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat_Dark = 5516;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 5517;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 5518;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 5519;
		@StyleRes
		public static final int Base_ThemeOverlay_AppCompat_Light = 5520;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 5521;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 5522;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 5523;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 5524;
		@StyleRes
		public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5525;
		@StyleRes
		public static final int Base_Theme_AppCompat = 5526;
		@StyleRes
		public static final int Base_Theme_AppCompat_CompactMenu = 5527;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog = 5528;
		@StyleRes
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 5529;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog_Alert = 5530;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 5531;
		@StyleRes
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 5532;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light = 5533;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 5534;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog = 5535;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 5536;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 5537;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 5538;
		@StyleRes
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 5539;
		@StyleRes
		public static final int Base_Theme_MaterialComponents = 5540;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Bridge = 5541;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_CompactMenu = 5542;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog = 5543;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 5544;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 5545;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 5546;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 5547;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 5548;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light = 5549;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 5550;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 5551;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5552;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 5553;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 5554;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 5555;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 5556;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 5557;
		@StyleRes
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 5558;
		@StyleRes
		public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 5559;
		@StyleRes
		public static final int Base_V11_Theme_AppCompat_Dialog = 5560;
		@StyleRes
		public static final int Base_V11_Theme_AppCompat_Light_Dialog = 5561;
		@StyleRes
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 5562;
		@StyleRes
		public static final int Base_V12_Widget_AppCompat_EditText = 5563;
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5564;
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 5565;
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 5566;
		@StyleRes
		public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 5567;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents = 5568;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Bridge = 5569;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Dialog = 5570;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 5571;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light = 5572;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 5573;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 5574;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 5575;
		@StyleRes
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 5576;
		@StyleRes
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 5577;
		@StyleRes
		public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 5578;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat = 5579;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Dialog = 5580;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Light = 5581;
		@StyleRes
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 5582;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents = 5583;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents_Dialog = 5584;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents_Light = 5585;
		@StyleRes
		public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 5586;
		@StyleRes
		public static final int Base_V22_Theme_AppCompat = 5587;
		@StyleRes
		public static final int Base_V22_Theme_AppCompat_Light = 5588;
		@StyleRes
		public static final int Base_V23_Theme_AppCompat = 5589;
		@StyleRes
		public static final int Base_V23_Theme_AppCompat_Light = 5590;
		@StyleRes
		public static final int Base_V26_Theme_AppCompat = 5591;
		@StyleRes
		public static final int Base_V26_Theme_AppCompat_Light = 5592;
		@StyleRes
		public static final int Base_V26_Widget_AppCompat_Toolbar = 5593;
		@StyleRes
		public static final int Base_V28_Theme_AppCompat = 5594;
		@StyleRes
		public static final int Base_V28_Theme_AppCompat_Light = 5595;
		@StyleRes
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 5596;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat = 5597;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat_Dialog = 5598;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat_Light = 5599;
		@StyleRes
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 5600;
		@StyleRes
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 5601;
		@StyleRes
		public static final int Base_V7_Widget_AppCompat_EditText = 5602;
		@StyleRes
		public static final int Base_V7_Widget_AppCompat_Toolbar = 5603;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar = 5604;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 5605;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 5606;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 5607;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 5608;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionButton = 5609;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 5610;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 5611;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActionMode = 5612;
		@StyleRes
		public static final int Base_Widget_AppCompat_ActivityChooserView = 5613;
		@StyleRes
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 5614;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button = 5615;
		@StyleRes
		public static final int Base_Widget_AppCompat_ButtonBar = 5616;
		@StyleRes
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 5617;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Borderless = 5618;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 5619;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 5620;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Colored = 5621;
		@StyleRes
		public static final int Base_Widget_AppCompat_Button_Small = 5622;
		@StyleRes
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 5623;
		@StyleRes
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 5624;
		@StyleRes
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 5625;
		@StyleRes
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 5626;
		@StyleRes
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 5627;
		@StyleRes
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 5628;
		@StyleRes
		public static final int Base_Widget_AppCompat_EditText = 5629;
		@StyleRes
		public static final int Base_Widget_AppCompat_ImageButton = 5630;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar = 5631;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 5632;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 5633;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 5634;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 5635;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 5636;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 5637;
		@StyleRes
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 5638;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListMenuView = 5639;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListPopupWindow = 5640;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListView = 5641;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListView_DropDown = 5642;
		@StyleRes
		public static final int Base_Widget_AppCompat_ListView_Menu = 5643;
		@StyleRes
		public static final int Base_Widget_AppCompat_PopupMenu = 5644;
		@StyleRes
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 5645;
		@StyleRes
		public static final int Base_Widget_AppCompat_PopupWindow = 5646;
		@StyleRes
		public static final int Base_Widget_AppCompat_ProgressBar = 5647;
		@StyleRes
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 5648;
		@StyleRes
		public static final int Base_Widget_AppCompat_RatingBar = 5649;
		@StyleRes
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 5650;
		@StyleRes
		public static final int Base_Widget_AppCompat_RatingBar_Small = 5651;
		@StyleRes
		public static final int Base_Widget_AppCompat_SearchView = 5652;
		@StyleRes
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 5653;
		@StyleRes
		public static final int Base_Widget_AppCompat_SeekBar = 5654;
		@StyleRes
		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 5655;
		@StyleRes
		public static final int Base_Widget_AppCompat_Spinner = 5656;
		@StyleRes
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 5657;
		@StyleRes
		public static final int Base_Widget_AppCompat_TextView = 5658;
		@StyleRes
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 5659;
		@StyleRes
		public static final int Base_Widget_AppCompat_Toolbar = 5660;
		@StyleRes
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 5661;
		@StyleRes
		public static final int Base_Widget_Design_AppBarLayout = 5662;
		@StyleRes
		public static final int Base_Widget_Design_TabLayout = 5663;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 5664;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_CheckedTextView = 5665;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_Chip = 5666;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 5667;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu = 5668;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 5669;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5670;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 5671;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_Slider = 5672;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_Snackbar = 5673;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_TextInputEditText = 5674;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_TextInputLayout = 5675;
		@StyleRes
		public static final int Base_Widget_MaterialComponents_TextView = 5676;
		@StyleRes
		public static final int BottomSheetDialog = 5677;
		@StyleRes
		public static final int ButtonPrimaryBlueStyleV6 = 5678;
		@StyleRes
		public static final int ButtonPrimaryStyleV5 = 5679;
		@StyleRes
		public static final int ButtonPrimaryStyleV6 = 5680;
		@StyleRes
		public static final int ButtonSecondaryStyleV5 = 5681;
		@StyleRes
		public static final int ButtonSecondaryStyleV6 = 5682;
		/**
		 * The styleable class has many fields whose names begin with CardView_, but they are
		 * separate constants. They start at 0x19BD (6589), and none of them equals this 5683.
		 */
		@StyleRes
		public static final int CardView = 5683;
		@StyleRes
		public static final int CardView_Dark = 5684;
		@StyleRes
		public static final int CardView_Light = 5685;
		@StyleRes
		public static final int CircularRevealTheme = 5686;
		@StyleRes
		public static final int Dialog = 5687;
		@StyleRes
		public static final int DialogActivity = 5688;
		@StyleRes
		public static final int Dialog_Fullscreen = 5689;
		@StyleRes
		public static final int Dialog_Fullscreen_Remove_Black_Line = 5690;
		@StyleRes
		public static final int Dialog_NoTitle_Black_Background = 5691;
		@StyleRes
		public static final int Dialog_Translucent = 5692;
		@StyleRes
		public static final int EmptyTheme = 5693;
		@StyleRes
		public static final int EquipmentTabTextStyle = 5694;
		@StyleRes
		public static final int GradientProgressStyle = 5695;
		@StyleRes
		public static final int HomeTabTextStyle = 5696;
		@StyleRes
		public static final int PriradexCompactThemeDialog = 5697;
		@StyleRes
		public static final int PriradexCompactTheme_LIGHT = 5698;
		@StyleRes
		public static final int PriradexDivider = 5699;
		@StyleRes
		public static final int PriradexMenuStyle = 5700;
		@StyleRes
		public static final int PriradexPopupWindow = 5701;
		@StyleRes
		public static final int PriradexPrimaryTheme = 5702;
		/**
		 * This field takes 5703, right after PriradexPrimaryTheme's 5702, even though L sorts
		 * before P. As elsewhere, position and the written literal decide the value, not
		 * alphabetical rank.
		 */
		@StyleRes
		public static final int LayoutBtnRightImg = 5703;
		@StyleRes
		public static final int LayoutBtnText = 5704;
		@StyleRes
		public static final int LayoutEditText = 5705;
		@StyleRes
		public static final int MD_ActionButton = 5706;
		@StyleRes
		public static final int MD_ActionButtonStacked = 5707;
		@StyleRes
		public static final int MD_ActionButton_Text = 5708;
		@StyleRes
		public static final int MD_Dark = 5709;
		@StyleRes
		public static final int MD_Light = 5710;
		@StyleRes
		public static final int MD_WindowAnimation = 5711;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents = 5712;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 5713;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 5714;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 5715;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 5716;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 5717;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 5718;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 5719;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 5720;
		@StyleRes
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 5721;
		@StyleRes
		public static final int MenuTextStyle = 5722;
		@StyleRes
		public static final int NoTitleTranslucentTheme = 5723;
		@StyleRes
		public static final int Platform_AppCompat = 5724;
		@StyleRes
		public static final int Platform_AppCompat_Light = 5725;
		@StyleRes
		public static final int Platform_MaterialComponents = 5726;
		@StyleRes
		public static final int Platform_MaterialComponents_Dialog = 5727;
		@StyleRes
		public static final int Platform_MaterialComponents_Light = 5728;
		@StyleRes
		public static final int Platform_MaterialComponents_Light_Dialog = 5729;
		@StyleRes
		public static final int Platform_ThemeOverlay_AppCompat = 5730;
		@StyleRes
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 5731;
		@StyleRes
		public static final int Platform_ThemeOverlay_AppCompat_Light = 5732;
		@StyleRes
		public static final int Platform_V11_AppCompat = 5733;
		@StyleRes
		public static final int Platform_V11_AppCompat_Light = 5734;
		@StyleRes
		public static final int Platform_V14_AppCompat = 5735;
		@StyleRes
		public static final int Platform_V14_AppCompat_Light = 5736;
		@StyleRes
		public static final int Platform_V21_AppCompat = 5737;
		@StyleRes
		public static final int Platform_V21_AppCompat_Light = 5738;
		@StyleRes
		public static final int Platform_V25_AppCompat = 5739;
		@StyleRes
		public static final int Platform_V25_AppCompat_Light = 5740;
		@StyleRes
		public static final int Platform_Widget_AppCompat_Spinner = 5741;
		@StyleRes
		public static final int PopupTopAnim = 5742;
		@StyleRes
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 5743;
		/**
		 * Hex resumes here: 0x1670 is 4096 + 6*256 + 7*16 = 5744, one after the decimal 5743
		 * above, so the run stays unbroken across the change of notation.
		 */
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x1670;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x1671;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x1672;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x1673;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x1674;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x1675;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x1676;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x1677;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1678;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x1679;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x167a;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x167b;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x167c;
		@StyleRes
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x167d;
		@StyleRes
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x167e;
		@StyleRes
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x167f;
		@StyleRes
		public static final int RunningMarginDivider = 0x1680;
		@StyleRes
		public static final int RunningMarginDividerV4 = 0x1681;
		@StyleRes
		public static final int ShapeAppearanceOverlay = 0x1682;
		@StyleRes
		public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x1683;
		@StyleRes
		public static final int ShapeAppearanceOverlay_BottomRightCut = 0x1684;
		@StyleRes
		public static final int ShapeAppearanceOverlay_Cut = 0x1685;
		@StyleRes
		public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x1686;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x1687;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x1688;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x1689;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x168a;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x168b;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x168c;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x168d;
		@StyleRes
		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x168e;
		@StyleRes
		public static final int ShapeAppearanceOverlay_TopLeftCut = 0x168f;
		@StyleRes
		public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x1690;
		@StyleRes
		public static final int ShapeAppearance_MaterialComponents = 0x1691;
		@StyleRes
		public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x1692;
		@StyleRes
		public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x1693;
		@StyleRes
		public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x1694;
		@StyleRes
		public static final int ShapeAppearance_MaterialComponents_Test = 0x1695;
		@StyleRes
		public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x1696;
		@StyleRes
		public static final int SwipeBackLayout = 0x1697;
		@StyleRes
		public static final int TabTextStyle = 0x1698;
		@StyleRes
		public static final int TagPrimaryStyleV5 = 0x1699;
		@StyleRes
		public static final int TagSecondaryStyleV5 = 0x169a;
		@StyleRes
		public static final int TestStyleWithLineHeight = 0x169b;
		@StyleRes
		public static final int TestStyleWithLineHeightAppearance = 0x169c;
		@StyleRes
		public static final int TestStyleWithThemeLineHeightAttribute = 0x169d;
		@StyleRes
		public static final int TestStyleWithoutLineHeight = 0x169e;
		@StyleRes
		public static final int TestThemeWithLineHeight = 0x169f;
		@StyleRes
		public static final int TestThemeWithLineHeightDisabled = 0x16a0;
		@StyleRes
		public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x16a1;
		@StyleRes
		public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x16a2;
		@StyleRes
		public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x16a3;
		@StyleRes
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x16a4;
		@StyleRes
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x16a5;
		@StyleRes
		public static final int TextAppearance_AppCompat = 0x16a6;
		@StyleRes
		public static final int TextAppearance_AppCompat_Body1 = 0x16a7;
		@StyleRes
		public static final int TextAppearance_AppCompat_Body2 = 0x16a8;
		@StyleRes
		public static final int TextAppearance_AppCompat_Button = 0x16a9;
		@StyleRes
		public static final int TextAppearance_AppCompat_Caption = 0x16aa;
		@StyleRes
		public static final int TextAppearance_AppCompat_Display1 = 0x16ab;
		@StyleRes
		public static final int TextAppearance_AppCompat_Display2 = 0x16ac;
		@StyleRes
		public static final int TextAppearance_AppCompat_Display3 = 0x16ad;
		@StyleRes
		public static final int TextAppearance_AppCompat_Display4 = 0x16ae;
		@StyleRes
		public static final int TextAppearance_AppCompat_Headline = 0x16af;
		@StyleRes
		public static final int TextAppearance_AppCompat_Inverse = 0x16b0;
		@StyleRes
		public static final int TextAppearance_AppCompat_Large = 0x16b1;
		@StyleRes
		public static final int TextAppearance_AppCompat_Large_Inverse = 0x16b2;
		@StyleRes
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x16b3;
		@StyleRes
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x16b4;
		@StyleRes
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x16b5;
		@StyleRes
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x16b6;
		@StyleRes
		public static final int TextAppearance_AppCompat_Medium = 0x16b7;
		@StyleRes
		public static final int TextAppearance_AppCompat_Medium_Inverse = 0x16b8;
		@StyleRes
		public static final int TextAppearance_AppCompat_Menu = 0x16b9;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification = 0x16ba;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Info = 0x16bb;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x16bc;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Line2 = 0x16bd;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x16be;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Media = 0x16bf;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Time = 0x16c0;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x16c1;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Title = 0x16c2;
		@StyleRes
		public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x16c3;
		@StyleRes
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x16c4;
		@StyleRes
		public static final int TextAppearance_AppCompat_SearchResult_Title = 0x16c5;
		@StyleRes
		public static final int TextAppearance_AppCompat_Small = 0x16c6;
		@StyleRes
		public static final int TextAppearance_AppCompat_Small_Inverse = 0x16c7;
		@StyleRes
		public static final int TextAppearance_AppCompat_Subhead = 0x16c8;
		@StyleRes
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x16c9;
		@StyleRes
		public static final int TextAppearance_AppCompat_Title = 0x16ca;
		@StyleRes
		public static final int TextAppearance_AppCompat_Title_Inverse = 0x16cb;
		@StyleRes
		public static final int TextAppearance_AppCompat_Tooltip = 0x16cc;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x16cd;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x16ce;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x16cf;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x16d0;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x16d1;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x16d2;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x16d3;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x16d4;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x16d5;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_Button = 0x16d6;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x16d7;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x16d8;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x16d9;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x16da;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x16db;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x16dc;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x16dd;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_Switch = 0x16de;
		@StyleRes
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x16df;
		@StyleRes
		public static final int TextAppearance_BebasNeue = 0x16e0;
		@StyleRes
		public static final int TextAppearance_Compat_Notification = 0x16e1;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Info = 0x16e2;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x16e3;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Line2 = 0x16e4;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x16e5;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Media = 0x16e6;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Time = 0x16e7;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x16e8;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Title = 0x16e9;
		@StyleRes
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x16ea;
		@StyleRes
		public static final int TextAppearance_DINBoldItalic = 0x16eb;
		@StyleRes
		public static final int TextAppearance_DINCondBold = 0x16ec;
		@StyleRes
		public static final int TextAppearance_DINProMedium500 = 0x16ed;
		@StyleRes
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x16ee;
		@StyleRes
		public static final int TextAppearance_Design_Counter = 0x16ef;
		@StyleRes
		public static final int TextAppearance_Design_Counter_Overflow = 0x16f0;
		@StyleRes
		public static final int TextAppearance_Design_Error = 0x16f1;
		@StyleRes
		public static final int TextAppearance_Design_HelperText = 0x16f2;
		@StyleRes
		public static final int TextAppearance_Design_Hint = 0x16f3;
		@StyleRes
		public static final int TextAppearance_Design_Placeholder = 0x16f4;
		@StyleRes
		public static final int TextAppearance_Design_Prefix = 0x16f5;
		@StyleRes
		public static final int TextAppearance_Design_Snackbar_Message = 0x16f6;
		@StyleRes
		public static final int TextAppearance_Design_Suffix = 0x16f7;
		@StyleRes
		public static final int TextAppearance_Design_Tab = 0x16f8;
		@StyleRes
		public static final int TextAppearance_Impact = 0x16f9;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Badge = 0x16fa;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Body1 = 0x16fb;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Body2 = 0x16fc;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Button = 0x16fd;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Caption = 0x16fe;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Chip = 0x16ff;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Headline1 = 0x1700;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Headline2 = 0x1701;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Headline3 = 0x1702;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Headline4 = 0x1703;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Headline5 = 0x1704;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Headline6 = 0x1705;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Overline = 0x1706;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x1707;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x1708;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x1709;
		@StyleRes
		public static final int TextAppearance_MaterialComponents_Tooltip = 0x170a;
		@StyleRes
		public static final int TextAppearance_Oswald_Bold = 0x170b;
		@StyleRes
		public static final int TextAppearance_Oswald_Medium = 0x170c;
		@StyleRes
		public static final int TextAppearance_StatusBar_EventContent = 0x170d;
		@StyleRes
		public static final int TextAppearance_StatusBar_EventContent_Info = 0x170e;
		@StyleRes
		public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x170f;
		@StyleRes
		public static final int TextAppearance_StatusBar_EventContent_Time = 0x1710;
		@StyleRes
		public static final int TextAppearance_StatusBar_EventContent_Title = 0x1711;
		@StyleRes
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x1712;
		@StyleRes
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x1713;
		@StyleRes
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x1714;
		@StyleRes
		public static final int TextAppearance_YouSheBiaoTiHei = 0x1715;
		@StyleRes
		public static final int TextAppearance_oswald_regular = 0x1716;
		@StyleRes
		public static final int TextAppearance_roboto_bold = 0x1717;
		@StyleRes
		public static final int TextAppearance_roboto_regular = 0x1718;
		@StyleRes
		public static final int ThemeOverlayColorAccentRed = 0x1719;
		@StyleRes
		public static final int ThemeOverlay_AppCompat = 0x171a;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_ActionBar = 0x171b;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_Dark = 0x171c;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x171d;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_DayNight = 0x171e;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x171f;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_Dialog = 0x1720;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x1721;
		@StyleRes
		public static final int ThemeOverlay_AppCompat_Light = 0x1722;
		@StyleRes
		public static final int ThemeOverlay_Design_TextInputEditText = 0x1723;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents = 0x1724;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x1725;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x1726;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x1727;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x1728;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x1729;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x172a;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x172b;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x172c;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x172d;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x172e;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x172f;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Dark = 0x1730;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x1731;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x1732;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Dialog = 0x1733;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x1734;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x1735;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Light = 0x1736;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x1737;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x1738;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x1739;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x173a;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x173b;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x173c;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x173d;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x173e;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x173f;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x1740;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x1741;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x1742;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x1743;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x1744;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x1745;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x1746;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x1747;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x1748;
		@StyleRes
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x1749;
		@StyleRes
		public static final int Theme_AppCompat = 0x174a;
		@StyleRes
		public static final int Theme_AppCompat_CompactMenu = 0x174b;
		@StyleRes
		public static final int Theme_AppCompat_DayNight = 0x174c;
		@StyleRes
		public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x174d;
		@StyleRes
		public static final int Theme_AppCompat_DayNight_Dialog = 0x174e;
		@StyleRes
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x174f;
		@StyleRes
		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x1750;
		/**
		 * 0x1751 is 4096 + 7*256 + 5*16 + 1 = 5969, the last style value. No field holds a value
		 * from 5970 to 6546.
		 */
		@StyleRes
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x1751;
	}

	public static final class styleable
	{
		/**
		 * 0x1993 is 4096 + 9*256 + 9*16 + 3 = 6547.
		 */
		@StyleableRes
		public static final int BaseProgressIndicator_showDelay = 0x1993;
		@StyleableRes
		public static final int BaseProgressIndicator_trackColor = 0x1994;
		@StyleableRes
		public static final int BaseProgressIndicator_trackCornerRadius = 0x1995;
		@StyleableRes
		public static final int BaseProgressIndicator_trackThickness = 0x1996;
		@StyleableRes
		public static final int BorderImageView_border_color = 0x1997;
		@StyleableRes
		public static final int BorderImageView_border_width = 0x1998;
		@StyleableRes
		public static final int BottomAppBar_backgroundTint = 0x1999;
		/**
		 * Hex digits are upper case from here. Java reads 0x199A and 0x199a as the same number,
		 * 4096 + 2304 + 144 + 10 = 6554.
		 */
		@StyleableRes
		public static final int BottomAppBar_elevation = 0x199A;
		@StyleableRes
		public static final int BottomAppBar_fabAlignmentMode = 0x199B;
		@StyleableRes
		public static final int BottomAppBar_fabAnimationMode = 0x199C;
		@StyleableRes
		public static final int BottomAppBar_fabCradleMargin = 0x199D;
		@StyleableRes
		public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x199E;
		@StyleableRes
		public static final int BottomAppBar_fabCradleVerticalOffset = 0x199F;
		@StyleableRes
		public static final int BottomAppBar_hideOnScroll = 0x19A0;
		@StyleableRes
		public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x19A1;
		@StyleableRes
		public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x19A2;
		@StyleableRes
		public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x19A3;
		@StyleableRes
		public static final int BottomNavigationView_elevation = 0x19A4;
		@StyleableRes
		public static final int BottomNavigationView_itemBackground = 0x19A5;
		@StyleableRes
		public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x19A6;
		@StyleableRes
		public static final int BottomNavigationView_itemIconTint = 0x19A7;
		@StyleableRes
		public static final int BottomNavigationView_itemTextColor = 0x19A8;
		@StyleableRes
		public static final int BottomNavigationView_menu = 0x19A9;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_android_elevation = 0x19AA;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_android_maxWidth = 0x19AB;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_backgroundTint = 0x19AC;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x19AD;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x19AE;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x19AF;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x19B0;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x19B1;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x19B2;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x19B3;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x19B4;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x19B5;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 0x19B6;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 0x19B7;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 0x19B8;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 0x19B9;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x19BA;
		@StyleableRes
		public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x19BB;
		@StyleableRes
		public static final int ButtonBarLayout_allowStacking = 0x19BC;
		@StyleableRes
		public static final int CardView_android_minHeight = 0x19BD;
		@StyleableRes
		public static final int CardView_android_minWidth = 0x19BE;
		@StyleableRes
		public static final int CardView_cardBackgroundColor = 0x19BF;
		/**
		 * This holds 0x19C0 (6592), not the 319 of R2.attr.cardCornerRadius, although the part
		 * after the prefix is the same name. Code expecting one kind must not be handed the other.
		 */
		@StyleableRes
		public static final int CardView_cardCornerRadius = 0x19C0;
		@StyleableRes
		public static final int CardView_cardElevation = 0x19C1;
		@StyleableRes
		public static final int CardView_cardMaxElevation = 0x19C2;
		@StyleableRes
		public static final int CardView_cardPreventCornerOverlap = 0x19C3;
		@StyleableRes
		public static final int CardView_cardUseCompatPadding = 0x19C4;
		@StyleableRes
		public static final int CardView_contentPadding = 0x19C5;
		@StyleableRes
		public static final int CardView_contentPaddingBottom = 0x19C6;
		@StyleableRes
		public static final int CardView_contentPaddingLeft = 0x19C7;
		@StyleableRes
		public static final int CardView_contentPaddingRight = 0x19C8;
		@StyleableRes
		public static final int CardView_contentPaddingTop = 0x19C9;
		@StyleableRes
		public static final int Carousel_carousel_backwardTransition = 0x19CA;
		@StyleableRes
		public static final int Carousel_carousel_emptyViewsBehavior = 0x19CB;
		@StyleableRes
		public static final int Carousel_carousel_firstView = 0x19CC;
		@StyleableRes
		public static final int Carousel_carousel_forwardTransition = 0x19CD;
		@StyleableRes
		public static final int Carousel_carousel_infinite = 0x19CE;
		@StyleableRes
		public static final int Carousel_carousel_nextState = 0x19CF;
		@StyleableRes
		public static final int Carousel_carousel_previousState = 0x19D0;
		@StyleableRes
		public static final int Carousel_carousel_touchUpMode = 0x19D1;
		@StyleableRes
		public static final int Carousel_carousel_touchUp_dampeningFactor = 0x19D2;
		@StyleableRes
		public static final int Carousel_carousel_touchUp_velocityThreshold = 0x19D3;
		@StyleableRes
		public static final int Chip_android_checkable = 0x19D4;
		@StyleableRes
		public static final int Chip_android_ellipsize = 0x19D5;
		@StyleableRes
		public static final int Chip_android_maxWidth = 0x19D6;
		@StyleableRes
		public static final int Chip_android_text = 0x19D7;
		@StyleableRes
		public static final int Chip_android_textAppearance = 0x19D8;
		@StyleableRes
		public static final int Chip_android_textColor = 0x19D9;
		@StyleableRes
		public static final int Chip_android_textSize = 0x19DA;
		@StyleableRes
		public static final int Chip_checkedIcon = 0x19DB;
		@StyleableRes
		public static final int Chip_checkedIconEnabled = 0x19DC;
		@StyleableRes
		public static final int Chip_checkedIconTint = 0x19DD;
		@StyleableRes
		public static final int Chip_checkedIconVisible = 0x19DE;
		@StyleableRes
		public static final int Chip_chipBackgroundColor = 0x19DF;
		@StyleableRes
		public static final int Chip_chipCornerRadius = 0x19E0;
		@StyleableRes
		public static final int Chip_chipEndPadding = 0x19E1;
		@StyleableRes
		public static final int Chip_chipIcon = 0x19E2;
		@StyleableRes
		public static final int Chip_chipIconEnabled = 0x19E3;
		@StyleableRes
		public static final int Chip_chipIconSize = 0x19E4;
		@StyleableRes
		public static final int Chip_chipIconTint = 0x19E5;
		@StyleableRes
		public static final int Chip_chipIconVisible = 0x19E6;
		@StyleableRes
		public static final int Chip_chipMinHeight = 0x19E7;
		@StyleableRes
		public static final int Chip_chipMinTouchTargetSize = 0x19E8;
		@StyleableRes
		public static final int Chip_chipStartPadding = 0x19E9;
		@StyleableRes
		public static final int Chip_chipStrokeColor = 0x19EA;
		@StyleableRes
		public static final int Chip_chipStrokeWidth = 0x19EB;
		@StyleableRes
		public static final int Chip_chipSurfaceColor = 0x19EC;
		@StyleableRes
		public static final int Chip_closeIcon = 0x19ED;
		@StyleableRes
		public static final int Chip_closeIconEnabled = 0x19EE;
		@StyleableRes
		public static final int Chip_closeIconEndPadding = 0x19EF;
		@StyleableRes
		public static final int Chip_closeIconSize = 0x19F0;
		@StyleableRes
		public static final int Chip_closeIconStartPadding = 0x19F1;
		@StyleableRes
		public static final int Chip_closeIconTint = 0x19F2;
		@StyleableRes
		public static final int Chip_closeIconVisible = 0x19F3;
		@StyleableRes
		public static final int Chip_ensureMinTouchTargetSize = 0x19F4;
		@StyleableRes
		public static final int Chip_hideMotionSpec = 0x19F5;
		@StyleableRes
		public static final int Chip_iconEndPadding = 0x19F6;
		@StyleableRes
		public static final int Chip_iconStartPadding = 0x19F7;
		@StyleableRes
		public static final int Chip_rippleColor = 0x19F8;
		@StyleableRes
		public static final int Chip_shapeAppearance = 0x19F9;
		@StyleableRes
		public static final int Chip_shapeAppearanceOverlay = 0x19FA;
		@StyleableRes
		public static final int Chip_showMotionSpec = 0x19FB;
		@StyleableRes
		public static final int Chip_textEndPadding = 0x19FC;
		@StyleableRes
		public static final int Chip_textStartPadding = 0x19FD;
		@StyleableRes
		public static final int ChipGroup_checkedChip = 0x19FE;
		@StyleableRes
		public static final int ChipGroup_chipSpacing = 0x19FF;
		@StyleableRes
		public static final int ChipGroup_chipSpacingHorizontal = 0x1A00;
		@StyleableRes
		public static final int ChipGroup_chipSpacingVertical = 0x1A01;
		@StyleableRes
		public static final int ChipGroup_selectionRequired = 0x1A02;
		@StyleableRes
		public static final int ChipGroup_singleLine = 0x1A03;
		@StyleableRes
		public static final int ChipGroup_singleSelection = 0x1A04;
		@StyleableRes
		public static final int CircleImageView_border_color = 0x1A05;
		@StyleableRes
		public static final int CircleImageView_border_width = 0x1A06;
		@StyleableRes
		public static final int CircleIndicator_ci_gravity = 0x1A07;
		@StyleableRes
		public static final int CircleIndicator_ci_height = 0x1A08;
		@StyleableRes
		public static final int CircleIndicator_ci_margin = 0x1A09;
		@StyleableRes
		public static final int CircleIndicator_ci_orientation = 0x1A0A;
		@StyleableRes
		public static final int CircleIndicator_ci_width = 0x1A0B;
		@StyleableRes
		public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x1A0C;
		@StyleableRes
		public static final int CircularProgressIndicator_indicatorInset = 0x1A0D;
		@StyleableRes
		public static final int CircularProgressIndicator_indicatorSize = 0x1A0E;
		@StyleableRes
		public static final int CircularProgressView_bgColor = 0x1A0F;
		@StyleableRes
		public static final int CircularProgressView_fgColorEnd = 0x1A10;
		@StyleableRes
		public static final int CircularProgressView_fgColorStart = 0x1A11;
		@StyleableRes
		public static final int CircularProgressView_percent = 0x1A12;
		@StyleableRes
		public static final int CircularProgressView_start_Angle = 0x1A13;
		@StyleableRes
		public static final int CircularProgressView_strokeColor = 0x1A14;
		@StyleableRes
		public static final int CircularProgressView_strokeWidth = 0x1A15;
		@StyleableRes
		public static final int ClockFaceView_clockFaceBackgroundColor = 0x1A16;
		@StyleableRes
		public static final int ClockFaceView_clockNumberTextColor = 0x1A17;
		@StyleableRes
		public static final int ClockHandView_clockHandColor = 0x1A18;
		@StyleableRes
		public static final int ClockHandView_materialCircleRadius = 0x1A19;
		@StyleableRes
		public static final int ClockHandView_selectorSize = 0x1A1A;
		@StyleableRes
		public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x1A1B;
		@StyleableRes
		public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x1A1C;
		@StyleableRes
		public static final int CollapsingToolbarLayout_contentScrim = 0x1A1D;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x1A1E;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x1A1F;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x1A20;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x1A21;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x1A22;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x1A23;
		@StyleableRes
		public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x1A24;
		@StyleableRes
		public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 0x1A25;
		@StyleableRes
		public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 0x1A26;
		@StyleableRes
		public static final int CollapsingToolbarLayout_maxLines = 0x1A27;
		@StyleableRes
		public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x1A28;
		@StyleableRes
		public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x1A29;
		@StyleableRes
		public static final int CollapsingToolbarLayout_statusBarScrim = 0x1A2A;
		@StyleableRes
		public static final int CollapsingToolbarLayout_title = 0x1A2B;
		@StyleableRes
		public static final int CollapsingToolbarLayout_titleCollapseMode = 0x1A2C;
		@StyleableRes
		public static final int CollapsingToolbarLayout_titleEnabled = 0x1A2D;
		@StyleableRes
		public static final int CollapsingToolbarLayout_toolbarId = 0x1A2E;
		@StyleableRes
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x1A2F;
		@StyleableRes
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x1A30;
		@StyleableRes
		public static final int ColorStateListItem_alpha = 0x1A31;
		@StyleableRes
		public static final int ColorStateListItem_android_alpha = 0x1A32;
		@StyleableRes
		public static final int ColorStateListItem_android_color = 0x1A33;
		@StyleableRes
		public static final int CompoundButton_android_button = 0x1A34;
		@StyleableRes
		public static final int CompoundButton_buttonCompat = 0x1A35;
		@StyleableRes
		public static final int CompoundButton_buttonTint = 0x1A36;
		/**
		 * 0x1A37 is 6711, the end of the first styleable run.
		 */
		@StyleableRes
		public static final int CompoundButton_buttonTintMode = 0x1A37;
		/**
		 * The count jumps here to 0x1AB4, that is 4096 + 2560 + 176 + 4 = 6836. No field in R2
		 * holds a value from 6712 to 6835.
		 */
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_elevation = 0x1AB4;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_height = 0x1AB5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_margin = 0x1AB6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginBottom = 0x1AB7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginEnd = 0x1AB8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 0x1AB9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginLeft = 0x1ABA;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginRight = 0x1ABB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginStart = 0x1ABC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginTop = 0x1ABD;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_marginVertical = 0x1ABE;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_width = 0x1ABF;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_maxHeight = 0x1AC0;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_maxWidth = 0x1AC1;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_minHeight = 0x1AC2;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_minWidth = 0x1AC3;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_orientation = 0x1AC4;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_padding = 0x1AC5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingBottom = 0x1AC6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingEnd = 0x1AC7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingLeft = 0x1AC8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingRight = 0x1AC9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingStart = 0x1ACA;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingTop = 0x1ACB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_visibility = 0x1ACC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x1ACD;
		@StyleableRes
		public static final int ConstraintLayout_Layout_barrierDirection = 0x1ACE;
		@StyleableRes
		public static final int ConstraintLayout_Layout_barrierMargin = 0x1ACF;
		@StyleableRes
		public static final int ConstraintLayout_Layout_chainUseRtl = 0x1AD0;
		@StyleableRes
		public static final int ConstraintLayout_Layout_circularflow_angles = 0x1AD1;
		@StyleableRes
		public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 0x1AD2;
		@StyleableRes
		public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 0x1AD3;
		@StyleableRes
		public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 0x1AD4;
		@StyleableRes
		public static final int ConstraintLayout_Layout_circularflow_viewCenter = 0x1AD5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_constraintSet = 0x1AD6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x1AD7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_constraint_referenced_tags = 0x1AD8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 0x1AD9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 0x1ADA;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 0x1ADB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 0x1ADC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_horizontalAlign = 0x1ADD;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_horizontalBias = 0x1ADE;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_horizontalGap = 0x1ADF;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_horizontalStyle = 0x1AE0;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 0x1AE1;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 0x1AE2;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 0x1AE3;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 0x1AE4;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 0x1AE5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_verticalAlign = 0x1AE6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_verticalBias = 0x1AE7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_verticalGap = 0x1AE8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_verticalStyle = 0x1AE9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_flow_wrapMode = 0x1AEA;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layoutDescription = 0x1AEB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x1AEC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x1AED;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x1AEE;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x1AEF;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf = 0x1AF0;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toTopOf = 0x1AF1;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x1AF2;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x1AF3;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x1AF4;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x1AF5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x1AF6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x1AF7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x1AF8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x1AF9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x1AFA;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x1AFB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x1AFC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x1AFD;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHeight = 0x1AFE;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x1AFF;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x1B00;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x1B01;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x1B02;
		/**
		 * 0x1B03 is 4096 + 2816 + 3 = 6915, the end of the second run. No field holds a value from
		 * 6916 to 7554.
		 */
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x1B03;
		/**
		 * The values switch back to decimal here and begin the third run at 7555.
		 */
		@StyleableRes
		public static final int LinearListView_dividerThickness = 7555;
		@StyleableRes
		public static final int LinearProgressIndicator_indeterminateAnimationType = 7556;
		@StyleableRes
		public static final int LinearProgressIndicator_indicatorDirectionLinear = 7557;
		@StyleableRes
		public static final int ListPopupWindow_android_dropDownHorizontalOffset = 7558;
		@StyleableRes
		public static final int ListPopupWindow_android_dropDownVerticalOffset = 7559;
		@StyleableRes
		public static final int LoadingImageView_circleCrop = 7560;
		@StyleableRes
		public static final int LoadingImageView_imageAspectRatio = 7561;
		@StyleableRes
		public static final int LoadingImageView_imageAspectRatioAdjust = 7562;
		@StyleableRes
		public static final int LottieAnimationView_lottie_autoPlay = 7563;
		@StyleableRes
		public static final int LottieAnimationView_lottie_cacheComposition = 7564;
		@StyleableRes
		public static final int LottieAnimationView_lottie_colorFilter = 7565;
		@StyleableRes
		public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 7566;
		@StyleableRes
		public static final int LottieAnimationView_lottie_fallbackRes = 7567;
		@StyleableRes
		public static final int LottieAnimationView_lottie_fileName = 7568;
		@StyleableRes
		public static final int LottieAnimationView_lottie_imageAssetsFolder = 7569;
		@StyleableRes
		public static final int LottieAnimationView_lottie_loop = 7570;
		@StyleableRes
		public static final int LottieAnimationView_lottie_progress = 7571;
		@StyleableRes
		public static final int LottieAnimationView_lottie_rawRes = 7572;
		@StyleableRes
		public static final int LottieAnimationView_lottie_renderMode = 7573;
		@StyleableRes
		public static final int LottieAnimationView_lottie_repeatCount = 7574;
		@StyleableRes
		public static final int LottieAnimationView_lottie_repeatMode = 7575;
		@StyleableRes
		public static final int LottieAnimationView_lottie_scale = 7576;
		@StyleableRes
		public static final int LottieAnimationView_lottie_speed = 7577;
		@StyleableRes
		public static final int LottieAnimationView_lottie_url = 7578;
		@StyleableRes
		public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 7579;
		@StyleableRes
		public static final int MaterialAlertDialog_backgroundInsetBottom = 7580;
		@StyleableRes
		public static final int MaterialAlertDialog_backgroundInsetEnd = 7581;
		@StyleableRes
		public static final int MaterialAlertDialog_backgroundInsetStart = 7582;
		@StyleableRes
		public static final int MaterialAlertDialog_backgroundInsetTop = 7583;
		@StyleableRes
		public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 7584;
		@StyleableRes
		public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 7585;
		@StyleableRes
		public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 7586;
		@StyleableRes
		public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 7587;
		@StyleableRes
		public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 7588;
		@StyleableRes
		public static final int MaterialAutoCompleteTextView_android_inputType = 7589;
		@StyleableRes
		public static final int MaterialButton_android_background = 7590;
		@StyleableRes
		public static final int MaterialButton_android_checkable = 7591;
		@StyleableRes
		public static final int MaterialButton_android_insetBottom = 7592;
		@StyleableRes
		public static final int MaterialButton_android_insetLeft = 7593;
		@StyleableRes
		public static final int MaterialButton_android_insetRight = 7594;
		@StyleableRes
		public static final int MaterialButton_android_insetTop = 7595;
		@StyleableRes
		public static final int MaterialButton_backgroundTint = 7596;
		@StyleableRes
		public static final int MaterialButton_backgroundTintMode = 7597;
		@StyleableRes
		public static final int MaterialButton_cornerRadius = 7598;
		@StyleableRes
		public static final int MaterialButton_elevation = 7599;
		@StyleableRes
		public static final int MaterialButton_icon = 7600;
		@StyleableRes
		public static final int MaterialButton_iconGravity = 7601;
		@StyleableRes
		public static final int MaterialButton_iconPadding = 7602;
		@StyleableRes
		public static final int MaterialButton_iconSize = 7603;
		@StyleableRes
		public static final int MaterialButton_iconTint = 7604;
		@StyleableRes
		public static final int MaterialButton_iconTintMode = 7605;
		@StyleableRes
		public static final int MaterialButton_rippleColor = 7606;
		@StyleableRes
		public static final int MaterialButton_shapeAppearance = 7607;
		@StyleableRes
		public static final int MaterialButton_shapeAppearanceOverlay = 7608;
		@StyleableRes
		public static final int MaterialButton_strokeColor = 7609;
		@StyleableRes
		public static final int MaterialButton_strokeWidth = 7610;
		@StyleableRes
		public static final int MaterialButtonToggleGroup_checkedButton = 7611;
		@StyleableRes
		public static final int MaterialButtonToggleGroup_selectionRequired = 7612;
		@StyleableRes
		public static final int MaterialButtonToggleGroup_singleSelection = 7613;
		@StyleableRes
		public static final int MaterialCalendar_android_windowFullscreen = 7614;
		@StyleableRes
		public static final int MaterialCalendar_dayInvalidStyle = 7615;
		@StyleableRes
		public static final int MaterialCalendar_daySelectedStyle = 7616;
		@StyleableRes
		public static final int MaterialCalendar_dayStyle = 7617;
		@StyleableRes
		public static final int MaterialCalendar_dayTodayStyle = 7618;
		@StyleableRes
		public static final int MaterialCalendar_nestedScrollable = 7619;
		@StyleableRes
		public static final int MaterialCalendar_rangeFillColor = 7620;
		@StyleableRes
		public static final int MaterialCalendar_yearSelectedStyle = 7621;
		@StyleableRes
		public static final int MaterialCalendar_yearStyle = 7622;
		@StyleableRes
		public static final int MaterialCalendar_yearTodayStyle = 7623;
		@StyleableRes
		public static final int MaterialCalendarItem_android_insetBottom = 7624;
		@StyleableRes
		public static final int MaterialCalendarItem_android_insetLeft = 7625;
		@StyleableRes
		public static final int MaterialCalendarItem_android_insetRight = 7626;
		@StyleableRes
		public static final int MaterialCalendarItem_android_insetTop = 7627;
		@StyleableRes
		public static final int MaterialCalendarItem_itemFillColor = 7628;
		@StyleableRes
		public static final int MaterialCalendarItem_itemShapeAppearance = 7629;
		@StyleableRes
		public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 7630;
		@StyleableRes
		public static final int MaterialCalendarItem_itemStrokeColor = 7631;
		@StyleableRes
		public static final int MaterialCalendarItem_itemStrokeWidth = 7632;
		@StyleableRes
		public static final int MaterialCalendarItem_itemTextColor = 7633;
		@StyleableRes
		public static final int MaterialCardView_android_checkable = 7634;
		@StyleableRes
		public static final int MaterialCardView_cardForegroundColor = 7635;
		@StyleableRes
		public static final int MaterialCardView_checkedIcon = 7636;
		@StyleableRes
		public static final int MaterialCardView_checkedIconMargin = 7637;
		@StyleableRes
		public static final int MaterialCardView_checkedIconSize = 7638;
		@StyleableRes
		public static final int MaterialCardView_checkedIconTint = 7639;
		@StyleableRes
		public static final int MaterialCardView_rippleColor = 7640;
		@StyleableRes
		public static final int MaterialCardView_shapeAppearance = 7641;
		@StyleableRes
		public static final int MaterialCardView_shapeAppearanceOverlay = 7642;
		@StyleableRes
		public static final int MaterialCardView_state_dragged = 7643;
		@StyleableRes
		public static final int MaterialCardView_strokeColor = 7644;
		@StyleableRes
		public static final int MaterialCardView_strokeWidth = 7645;
		@StyleableRes
		public static final int MaterialCheckBox_buttonTint = 7646;
		@StyleableRes
		public static final int MaterialCheckBox_useMaterialThemeColors = 7647;
		@StyleableRes
		public static final int MaterialFrontView_press_color = 7648;
		@StyleableRes
		public static final int MaterialProgressBar_android_tint = 7649;
		@StyleableRes
		public static final int MaterialProgressBar_mpb_progressStyle = 7650;
		@StyleableRes
		public static final int MaterialProgressBar_mpb_setBothDrawables = 7651;
		@StyleableRes
		public static final int MaterialProgressBar_mpb_showTrack = 7652;
		@StyleableRes
		public static final int MaterialProgressBar_mpb_tintMode = 7653;
		@StyleableRes
		public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 7654;
		@StyleableRes
		public static final int MaterialRadioButton_buttonTint = 7655;
		@StyleableRes
		public static final int MaterialRadioButton_useMaterialThemeColors = 7656;
		@StyleableRes
		public static final int MaterialShape_shapeAppearance = 7657;
		@StyleableRes
		public static final int MaterialShape_shapeAppearanceOverlay = 7658;
		@StyleableRes
		public static final int MaterialTextAppearance_android_letterSpacing = 7659;
		@StyleableRes
		public static final int MaterialTextAppearance_android_lineHeight = 7660;
		@StyleableRes
		public static final int MaterialTextAppearance_lineHeight = 7661;
		@StyleableRes
		public static final int MaterialTextView_android_lineHeight = 7662;
		@StyleableRes
		public static final int MaterialTextView_android_textAppearance = 7663;
		@StyleableRes
		public static final int MaterialTextView_lineHeight = 7664;
		@StyleableRes
		public static final int MaterialTimePicker_clockIcon = 7665;
		@StyleableRes
		public static final int MaterialTimePicker_keyboardIcon = 7666;
		@StyleableRes
		public static final int MaterialToolbar_navigationIconTint = 7667;
		@StyleableRes
		public static final int MaterialToolbar_subtitleCentered = 7668;
		@StyleableRes
		public static final int MaterialToolbar_titleCentered = 7669;
		@StyleableRes
		public static final int MenuGroup_android_checkableBehavior = 7670;
		@StyleableRes
		public static final int MenuGroup_android_enabled = 7671;
		@StyleableRes
		public static final int MenuGroup_android_id = 7672;
		@StyleableRes
		public static final int MenuGroup_android_menuCategory = 7673;
		@StyleableRes
		public static final int MenuGroup_android_orderInCategory = 7674;
		@StyleableRes
		public static final int MenuGroup_android_visible = 7675;
		@StyleableRes
		public static final int MenuItem_actionLayout = 7676;
		@StyleableRes
		public static final int MenuItem_actionProviderClass = 7677;
		@StyleableRes
		public static final int MenuItem_actionViewClass = 7678;
		@StyleableRes
		public static final int MenuItem_alphabeticModifiers = 7679;
		@StyleableRes
		public static final int MenuItem_android_alphabeticShortcut = 7680;
		@StyleableRes
		public static final int MenuItem_android_checkable = 7681;
		@StyleableRes
		public static final int MenuItem_android_checked = 7682;
		@StyleableRes
		public static final int MenuItem_android_enabled = 7683;
		@StyleableRes
		public static final int MenuItem_android_icon = 7684;
		@StyleableRes
		public static final int MenuItem_android_id = 7685;
		@StyleableRes
		public static final int MenuItem_android_menuCategory = 7686;
		@StyleableRes
		public static final int MenuItem_android_numericShortcut = 7687;
		@StyleableRes
		public static final int MenuItem_android_onClick = 7688;
		@StyleableRes
		public static final int MenuItem_android_orderInCategory = 7689;
		@StyleableRes
		public static final int MenuItem_android_title = 7690;
		@StyleableRes
		public static final int MenuItem_android_titleCondensed = 7691;
		@StyleableRes
		public static final int MenuItem_android_visible = 7692;
		@StyleableRes
		public static final int MenuItem_contentDescription = 7693;
		@StyleableRes
		public static final int MenuItem_iconTint = 7694;
		@StyleableRes
		public static final int MenuItem_iconTintMode = 7695;
		@StyleableRes
		public static final int MenuItem_numericModifiers = 7696;
		@StyleableRes
		public static final int MenuItem_showAsAction = 7697;
		@StyleableRes
		public static final int MenuItem_tooltipText = 7698;
		@StyleableRes
		public static final int MenuView_android_headerBackground = 7699;
		@StyleableRes
		public static final int MenuView_android_horizontalDivider = 7700;
		@StyleableRes
		public static final int MenuView_android_itemBackground = 7701;
		@StyleableRes
		public static final int MenuView_android_itemIconDisabledAlpha = 7702;
		@StyleableRes
		public static final int MenuView_android_itemTextAppearance = 7703;
		@StyleableRes
		public static final int MenuView_android_verticalDivider = 7704;
		@StyleableRes
		public static final int MenuView_android_windowAnimationStyle = 7705;
		@StyleableRes
		public static final int MenuView_preserveIconSpacing = 7706;
		@StyleableRes
		public static final int MenuView_subMenuArrow = 7707;
		@StyleableRes
		public static final int MockView_mock_diagonalsColor = 7708;
		@StyleableRes
		public static final int MockView_mock_label = 7709;
		@StyleableRes
		public static final int MockView_mock_labelBackgroundColor = 7710;
		@StyleableRes
		public static final int MockView_mock_labelColor = 7711;
		@StyleableRes
		public static final int MockView_mock_showDiagonals = 7712;
		@StyleableRes
		public static final int MockView_mock_showLabel = 7713;
		@StyleableRes
		public static final int Motion_animateCircleAngleTo = 7714;
		@StyleableRes
		public static final int Motion_animateRelativeTo = 7715;
		@StyleableRes
		public static final int Motion_animate_relativeTo = 7716;
		@StyleableRes
		public static final int Motion_drawPath = 7717;
		@StyleableRes
		public static final int Motion_motionPathRotate = 7718;
		@StyleableRes
		public static final int Motion_motionStagger = 7719;
		@StyleableRes
		public static final int Motion_pathMotionArc = 7720;
		@StyleableRes
		public static final int Motion_quantizeMotionInterpolator = 7721;
		@StyleableRes
		public static final int Motion_quantizeMotionPhase = 7722;
		@StyleableRes
		public static final int Motion_quantizeMotionSteps = 7723;
		@StyleableRes
		public static final int Motion_transitionEasing = 7724;
		@StyleableRes
		public static final int MotionEffect_motionEffect_alpha = 7725;
		@StyleableRes
		public static final int MotionEffect_motionEffect_end = 7726;
		@StyleableRes
		public static final int MotionEffect_motionEffect_move = 7727;
		@StyleableRes
		public static final int MotionEffect_motionEffect_start = 7728;
		@StyleableRes
		public static final int MotionEffect_motionEffect_strict = 7729;
		@StyleableRes
		public static final int MotionEffect_motionEffect_translationX = 7730;
		@StyleableRes
		public static final int MotionEffect_motionEffect_translationY = 7731;
		@StyleableRes
		public static final int MotionEffect_motionEffect_viewTransition = 7732;
		@StyleableRes
		public static final int MotionHelper_onHide = 7733;
		@StyleableRes
		public static final int MotionHelper_onShow = 7734;
		@StyleableRes
		public static final int MotionLabel_android_autoSizeTextType = 7735;
		@StyleableRes
		public static final int MotionLabel_android_fontFamily = 7736;
		@StyleableRes
		public static final int MotionLabel_android_gravity = 7737;
		@StyleableRes
		public static final int MotionLabel_android_shadowRadius = 7738;
		@StyleableRes
		public static final int MotionLabel_android_text = 7739;
		@StyleableRes
		public static final int MotionLabel_android_textColor = 7740;
		@StyleableRes
		public static final int MotionLabel_android_textSize = 7741;
		@StyleableRes
		public static final int MotionLabel_android_textStyle = 7742;
		@StyleableRes
		public static final int MotionLabel_android_typeface = 7743;
		@StyleableRes
		public static final int MotionLabel_borderRound = 7744;
		@StyleableRes
		public static final int MotionLabel_borderRoundPercent = 7745;
		@StyleableRes
		public static final int MotionLabel_scaleFromTextSize = 7746;
		@StyleableRes
		public static final int MotionLabel_textBackground = 7747;
		@StyleableRes
		public static final int MotionLabel_textBackgroundPanX = 7748;
		@StyleableRes
		public static final int MotionLabel_textBackgroundPanY = 7749;
		@StyleableRes
		public static final int MotionLabel_textBackgroundRotate = 7750;
		@StyleableRes
		public static final int MotionLabel_textBackgroundZoom = 7751;
		@StyleableRes
		public static final int MotionLabel_textOutlineColor = 7752;
		@StyleableRes
		public static final int MotionLabel_textOutlineThickness = 7753;
		@StyleableRes
		public static final int MotionLabel_textPanX = 7754;
		@StyleableRes
		public static final int MotionLabel_textPanY = 7755;
		@StyleableRes
		public static final int MotionLabel_textureBlurFactor = 7756;
		@StyleableRes
		public static final int MotionLabel_textureEffect = 7757;
		@StyleableRes
		public static final int MotionLabel_textureHeight = 7758;
		@StyleableRes
		public static final int MotionLabel_textureWidth = 7759;
		@StyleableRes
		public static final int MotionLayout_applyMotionScene = 7760;
		@StyleableRes
		public static final int MotionLayout_currentState = 7761;
		@StyleableRes
		public static final int MotionLayout_layoutDescription = 7762;
		@StyleableRes
		public static final int MotionLayout_motionDebug = 7763;
		@StyleableRes
		public static final int MotionLayout_motionProgress = 7764;
		@StyleableRes
		public static final int MotionLayout_showPaths = 7765;
		@StyleableRes
		public static final int MotionScene_defaultDuration = 7766;
		@StyleableRes
		public static final int MotionScene_layoutDuringTransition = 7767;
		@StyleableRes
		public static final int MotionTelltales_telltales_tailColor = 7768;
		@StyleableRes
		public static final int MotionTelltales_telltales_tailScale = 7769;
		@StyleableRes
		public static final int MotionTelltales_telltales_velocityMode = 7770;
		@StyleableRes
		public static final int NavigationBarView_backgroundTint = 7771;
		@StyleableRes
		public static final int NavigationBarView_elevation = 7772;
		@StyleableRes
		public static final int NavigationBarView_itemBackground = 7773;
		@StyleableRes
		public static final int NavigationBarView_itemIconSize = 7774;
		@StyleableRes
		public static final int NavigationBarView_itemIconTint = 7775;
		@StyleableRes
		public static final int NavigationBarView_itemRippleColor = 7776;
		@StyleableRes
		public static final int NavigationBarView_itemTextAppearanceActive = 7777;
		@StyleableRes
		public static final int NavigationBarView_itemTextAppearanceInactive = 7778;
		@StyleableRes
		public static final int NavigationBarView_itemTextColor = 7779;
		@StyleableRes
		public static final int NavigationBarView_labelVisibilityMode = 7780;
		@StyleableRes
		public static final int NavigationBarView_menu = 7781;
		@StyleableRes
		public static final int NavigationRailView_headerLayout = 7782;
		@StyleableRes
		public static final int NavigationRailView_menuGravity = 7783;
		@StyleableRes
		public static final int NavigationView_android_background = 7784;
		@StyleableRes
		public static final int NavigationView_android_fitsSystemWindows = 7785;
		@StyleableRes
		public static final int NavigationView_android_maxWidth = 7786;
		@StyleableRes
		public static final int NavigationView_elevation = 7787;
		@StyleableRes
		public static final int NavigationView_headerLayout = 7788;
		@StyleableRes
		public static final int NavigationView_itemBackground = 7789;
		@StyleableRes
		public static final int NavigationView_itemHorizontalPadding = 7790;
		@StyleableRes
		public static final int NavigationView_itemIconPadding = 7791;
		@StyleableRes
		public static final int NavigationView_itemIconSize = 7792;
		@StyleableRes
		public static final int NavigationView_itemIconTint = 7793;
		@StyleableRes
		public static final int NavigationView_itemMaxLines = 7794;
		@StyleableRes
		public static final int NavigationView_itemShapeAppearance = 7795;
		@StyleableRes
		public static final int NavigationView_itemShapeAppearanceOverlay = 7796;
		@StyleableRes
		public static final int NavigationView_itemShapeFillColor = 7797;
		@StyleableRes
		public static final int NavigationView_itemShapeInsetBottom = 7798;
		@StyleableRes
		public static final int NavigationView_itemShapeInsetEnd = 7799;
		@StyleableRes
		public static final int NavigationView_itemShapeInsetStart = 7800;
		@StyleableRes
		public static final int NavigationView_itemShapeInsetTop = 7801;
		@StyleableRes
		public static final int NavigationView_itemTextAppearance = 7802;
		@StyleableRes
		public static final int NavigationView_itemTextColor = 7803;
		@StyleableRes
		public static final int NavigationView_menu = 7804;
		@StyleableRes
		public static final int NavigationView_shapeAppearance = 7805;
		@StyleableRes
		public static final int NavigationView_shapeAppearanceOverlay = 7806;
		@StyleableRes
		public static final int OnClick_clickAction = 7807;
		@StyleableRes
		public static final int OnClick_targetId = 7808;
		@StyleableRes
		public static final int OnSwipe_autoCompleteMode = 7809;
		@StyleableRes
		public static final int OnSwipe_dragDirection = 7810;
		@StyleableRes
		public static final int OnSwipe_dragScale = 7811;
		@StyleableRes
		public static final int OnSwipe_dragThreshold = 7812;
		@StyleableRes
		public static final int OnSwipe_limitBoundsTo = 7813;
		@StyleableRes
		public static final int OnSwipe_maxAcceleration = 7814;
		@StyleableRes
		public static final int OnSwipe_maxVelocity = 7815;
		@StyleableRes
		public static final int OnSwipe_moveWhenScrollAtTop = 7816;
		@StyleableRes
		public static final int OnSwipe_nestedScrollFlags = 7817;
		@StyleableRes
		public static final int OnSwipe_onTouchUp = 7818;
		@StyleableRes
		public static final int OnSwipe_rotationCenterId = 7819;
		@StyleableRes
		public static final int OnSwipe_springBoundary = 7820;
		@StyleableRes
		public static final int OnSwipe_springDamping = 7821;
		/**
		 * 7822 is the last decimal value in this class; the count continues as 7823 in the next
		 * field.
		 */
		@StyleableRes
		public static final int OnSwipe_springMass = 7822;
		/**
		 * 0x00001E8F is 7823; in hexadecimal the leading zeros add nothing. They are harmless only
		 * because of the 0x prefix, since a decimal-looking literal with a leading 0 would be read
		 * as octal.
		 */
		@StyleableRes
		public static final int OnSwipe_springStiffness = 0x00001E8F;
		@StyleableRes
		public static final int OnSwipe_springStopThreshold = 0x00001E90;
		@StyleableRes
		public static final int OnSwipe_touchAnchorId = 0x00001E91;
		@StyleableRes
		public static final int OnSwipe_touchAnchorSide = 0x00001E92;
		@StyleableRes
		public static final int OnSwipe_touchRegionId = 0x00001E93;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_aspectRatio = 0x00001E94;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_heightPercent = 0x00001E95;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginBottomPercent = 0x00001E96;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginEndPercent = 0x00001E97;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginLeftPercent = 0x00001E98;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginPercent = 0x00001E99;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginRightPercent = 0x00001E9A;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginStartPercent = 0x00001E9B;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_marginTopPercent = 0x00001E9C;
		@StyleableRes
		public static final int PercentLayout_Layout_layout_widthPercent = 0x00001E9D;
		@StyleableRes
		public static final int PopupWindow_android_popupAnimationStyle = 0x00001E9E;
		@StyleableRes
		public static final int PopupWindow_android_popupBackground = 0x00001E9F;
		@StyleableRes
		public static final int PopupWindow_overlapAnchor = 0x00001EA0;
		@StyleableRes
		public static final int PopupWindowBackgroundState_state_above_anchor = 0x00001EA1;
		@StyleableRes
		public static final int PropertySet_android_alpha = 0x00001EA2;
		@StyleableRes
		public static final int PropertySet_android_visibility = 0x00001EA3;
		@StyleableRes
		public static final int PropertySet_layout_constraintTag = 0x00001EA4;
		@StyleableRes
		public static final int PropertySet_motionProgress = 0x00001EA5;
		@StyleableRes
		public static final int PropertySet_visibilityMode = 0x00001EA6;
		@StyleableRes
		public static final int RadialViewGroup_materialCircleRadius = 0x00001EA7;
		@StyleableRes
		public static final int RangeSlider_minSeparation = 0x00001EA8;
		@StyleableRes
		public static final int RangeSlider_values = 0x00001EA9;
		@StyleableRes
		public static final int RecycleListView_paddingBottomNoButtons = 0x00001EAA;
		@StyleableRes
		public static final int RecycleListView_paddingTopNoTitle = 0x00001EAB;
		@StyleableRes
		public static final int RecyclerView_android_clipToPadding = 0x00001EAC;
		@StyleableRes
		public static final int RecyclerView_android_descendantFocusability = 0x00001EAD;
		@StyleableRes
		public static final int RecyclerView_android_orientation = 0x00001EAE;
		@StyleableRes
		public static final int RecyclerView_fastScrollEnabled = 0x00001EAF;
		@StyleableRes
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00001EB0;
		@StyleableRes
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00001EB1;
		@StyleableRes
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00001EB2;
		@StyleableRes
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00001EB3;
		@StyleableRes
		public static final int RecyclerView_layoutManager = 0x00001EB4;
		@StyleableRes
		public static final int RecyclerView_reverseLayout = 0x00001EB5;
		@StyleableRes
		public static final int RecyclerView_spanCount = 0x00001EB6;
		@StyleableRes
		public static final int RecyclerView_stackFromEnd = 0x00001EB7;
		@StyleableRes
		public static final int RoundAngleLayout_bottomLeftRadius = 0x00001EB8;
		@StyleableRes
		public static final int RoundAngleLayout_bottomRightRadius = 0x00001EB9;
		@StyleableRes
		public static final int RoundAngleLayout_radius = 0x00001EBA;
		@StyleableRes
		public static final int RoundAngleLayout_topLeftRadius = 0x00001EBB;
		@StyleableRes
		public static final int RoundAngleLayout_topRightRadius = 0x00001EBC;
		@StyleableRes
		public static final int RulerScrollView_ruler_view_height = 0x00001EBD;
		@StyleableRes
		public static final int RulerScrollView_ruler_view_margin = 0x00001EBE;
		@StyleableRes
		public static final int RulerScrollView_ruler_view_max = 0x00001EBF;
		@StyleableRes
		public static final int RulerScrollView_ruler_view_min = 0x00001EC0;
		@StyleableRes
		public static final int RulerScrollView_ruler_view_unit = 0x00001EC1;
		@StyleableRes
		public static final int Scale_disappearedScale = 0x00001EC2;
		@StyleableRes
		public static final int ScrimInsetsFrameLayout_insetForeground = 0x00001EC3;
		@StyleableRes
		public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0x00001EC4;
		@StyleableRes
		public static final int SearchView_android_focusable = 0x00001EC5;
		@StyleableRes
		public static final int SearchView_android_imeOptions = 0x00001EC6;
		@StyleableRes
		public static final int SearchView_android_inputType = 0x00001EC7;
		@StyleableRes
		public static final int SearchView_android_maxWidth = 0x00001EC8;
		@StyleableRes
		public static final int SearchView_closeIcon = 0x00001EC9;
		@StyleableRes
		public static final int SearchView_commitIcon = 0x00001ECA;
		@StyleableRes
		public static final int SearchView_defaultQueryHint = 0x00001ECB;
		@StyleableRes
		public static final int SearchView_goIcon = 0x00001ECC;
		@StyleableRes
		public static final int SearchView_iconifiedByDefault = 0x00001ECD;
		@StyleableRes
		public static final int SearchView_layout = 0x00001ECE;
		@StyleableRes
		public static final int SearchView_queryBackground = 0x00001ECF;
		@StyleableRes
		public static final int SearchView_queryHint = 0x00001ED0;
		@StyleableRes
		public static final int SearchView_searchHintIcon = 0x00001ED1;
		@StyleableRes
		public static final int SearchView_searchIcon = 0x00001ED2;
		@StyleableRes
		public static final int SearchView_submitBackground = 0x00001ED3;
		@StyleableRes
		public static final int SearchView_suggestionRowLayout = 0x00001ED4;
		@StyleableRes
		public static final int SearchView_voiceIcon = 0x00001ED5;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamily = 0x00001ED6;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyBottomLeft = 0x00001ED7;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyBottomRight = 0x00001ED8;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyTopLeft = 0x00001ED9;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyTopRight = 0x00001EDA;
		@StyleableRes
		public static final int ShapeAppearance_cornerSize = 0x00001EDB;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeBottomLeft = 0x00001EDC;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeBottomRight = 0x00001EDD;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeTopLeft = 0x00001EDE;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeTopRight = 0x00001EDF;
		@StyleableRes
		public static final int ShapeableImageView_contentPadding = 0x00001EE0;
		@StyleableRes
		public static final int ShapeableImageView_contentPaddingBottom = 0x00001EE1;
		@StyleableRes
		public static final int ShapeableImageView_contentPaddingEnd = 0x00001EE2;
		@StyleableRes
		public static final int ShapeableImageView_contentPaddingLeft = 0x00001EE3;
		@StyleableRes
		public static final int ShapeableImageView_contentPaddingRight = 0x00001EE4;
		@StyleableRes
		public static final int ShapeableImageView_contentPaddingStart = 0x00001EE5;
		@StyleableRes
		public static final int ShapeableImageView_contentPaddingTop = 0x00001EE6;
		@StyleableRes
		public static final int ShapeableImageView_shapeAppearance = 0x00001EE7;
		@StyleableRes
		public static final int ShapeableImageView_shapeAppearanceOverlay = 0x00001EE8;
		@StyleableRes
		public static final int ShapeableImageView_strokeColor = 0x00001EE9;
		@StyleableRes
		public static final int ShapeableImageView_strokeWidth = 0x00001EEA;
		@StyleableRes
		public static final int SignInButton_buttonSize = 0x00001EEB;
		@StyleableRes
		public static final int SignInButton_colorScheme = 0x00001EEC;
		@StyleableRes
		public static final int SignInButton_scopeUris = 0x00001EED;
		@StyleableRes
		public static final int SimpleDraweeView_actualImageResource = 0x00001EEE;
		@StyleableRes
		public static final int SimpleDraweeView_actualImageScaleType = 0x00001EEF;
		@StyleableRes
		public static final int SimpleDraweeView_actualImageUri = 0x00001EF0;
		@StyleableRes
		public static final int SimpleDraweeView_backgroundImage = 0x00001EF1;
		@StyleableRes
		public static final int SimpleDraweeView_fadeDuration = 0x00001EF2;
		@StyleableRes
		public static final int SimpleDraweeView_failureImage = 0x00001EF3;
		@StyleableRes
		public static final int SimpleDraweeView_failureImageScaleType = 0x00001EF4;
		@StyleableRes
		public static final int SimpleDraweeView_overlayImage = 0x00001EF5;
		@StyleableRes
		public static final int SimpleDraweeView_placeholderImage = 0x00001EF6;
		@StyleableRes
		public static final int SimpleDraweeView_placeholderImageScaleType = 0x00001EF7;
		@StyleableRes
		public static final int SimpleDraweeView_pressedStateOverlayImage = 0x00001EF8;
		@StyleableRes
		public static final int SimpleDraweeView_progressBarAutoRotateInterval = 0x00001EF9;
		@StyleableRes
		public static final int SimpleDraweeView_progressBarImage = 0x00001EFA;
		@StyleableRes
		public static final int SimpleDraweeView_progressBarImageScaleType = 0x00001EFB;
		@StyleableRes
		public static final int SimpleDraweeView_retryImage = 0x00001EFC;
		@StyleableRes
		public static final int SimpleDraweeView_retryImageScaleType = 0x00001EFD;
		@StyleableRes
		public static final int SimpleDraweeView_roundAsCircle = 0x00001EFE;
		@StyleableRes
		public static final int SimpleDraweeView_roundBottomEnd = 0x00001EFF;
		@StyleableRes
		public static final int SimpleDraweeView_roundBottomLeft = 0x00001F00;
		@StyleableRes
		public static final int SimpleDraweeView_roundBottomRight = 0x00001F01;
		@StyleableRes
		public static final int SimpleDraweeView_roundBottomStart = 0x00001F02;
		@StyleableRes
		public static final int SimpleDraweeView_roundTopEnd = 0x00001F03;
		@StyleableRes
		public static final int SimpleDraweeView_roundTopLeft = 0x00001F04;
		@StyleableRes
		public static final int SimpleDraweeView_roundTopRight = 0x00001F05;
		@StyleableRes
		public static final int SimpleDraweeView_roundTopStart = 0x00001F06;
		@StyleableRes
		public static final int SimpleDraweeView_roundWithOverlayColor = 0x00001F07;
		@StyleableRes
		public static final int SimpleDraweeView_roundedCornerRadius = 0x00001F08;
		@StyleableRes
		public static final int SimpleDraweeView_roundingBorderColor = 0x00001F09;
		@StyleableRes
		public static final int SimpleDraweeView_roundingBorderPadding = 0x00001F0A;
		@StyleableRes
		public static final int SimpleDraweeView_roundingBorderWidth = 0x00001F0B;
		@StyleableRes
		public static final int SimpleDraweeView_viewAspectRatio = 0x00001F0C;
		@StyleableRes
		public static final int Slider_android_enabled = 0x00001F0D;
		@StyleableRes
		public static final int Slider_android_stepSize = 0x00001F0E;
		@StyleableRes
		public static final int Slider_android_value = 0x00001F0F;
		@StyleableRes
		public static final int Slider_android_valueFrom = 0x00001F10;
		@StyleableRes
		public static final int Slider_android_valueTo = 0x00001F11;
		@StyleableRes
		public static final int Slider_haloColor = 0x00001F12;
		@StyleableRes
		public static final int Slider_haloRadius = 0x00001F13;
		@StyleableRes
		public static final int Slider_labelBehavior = 0x00001F14;
		@StyleableRes
		public static final int Slider_labelStyle = 0x00001F15;
		@StyleableRes
		public static final int Slider_thumbColor = 0x00001F16;
		@StyleableRes
		public static final int Slider_thumbElevation = 0x00001F17;
		@StyleableRes
		public static final int Slider_thumbRadius = 0x00001F18;
		@StyleableRes
		public static final int Slider_thumbStrokeColor = 0x00001F19;
		@StyleableRes
		public static final int Slider_thumbStrokeWidth = 0x00001F1A;
		@StyleableRes
		public static final int Slider_tickColor = 0x00001F1B;
		@StyleableRes
		public static final int Slider_tickColorActive = 0x00001F1C;
		@StyleableRes
		public static final int Slider_tickColorInactive = 0x00001F1D;
		@StyleableRes
		public static final int Slider_tickVisible = 0x00001F1E;
		@StyleableRes
		public static final int Slider_trackColor = 0x00001F1F;
		@StyleableRes
		public static final int Slider_trackColorActive = 0x00001F20;
		@StyleableRes
		public static final int Slider_trackColorInactive = 0x00001F21;
		@StyleableRes
		public static final int Slider_trackHeight = 0x00001F22;
		@StyleableRes
		public static final int Snackbar_snackbarButtonStyle = 0x00001F23;
		@StyleableRes
		public static final int Snackbar_snackbarStyle = 0x00001F24;
		@StyleableRes
		public static final int Snackbar_snackbarTextViewStyle = 0x00001F25;
		@StyleableRes
		public static final int SnackbarLayout_actionTextColorAlpha = 0x00001F26;
		@StyleableRes
		public static final int SnackbarLayout_android_maxWidth = 0x00001F27;
		@StyleableRes
		public static final int SnackbarLayout_animationMode = 0x00001F28;
		@StyleableRes
		public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x00001F29;
		@StyleableRes
		public static final int SnackbarLayout_backgroundTint = 0x00001F2A;
		@StyleableRes
		public static final int SnackbarLayout_backgroundTintMode = 0x00001F2B;
		@StyleableRes
		public static final int SnackbarLayout_elevation = 0x00001F2C;
		@StyleableRes
		public static final int SnackbarLayout_maxActionInlineWidth = 0x00001F2D;
		@StyleableRes
		public static final int Spinner_android_dropDownWidth = 0x00001F2E;
		@StyleableRes
		public static final int Spinner_android_entries = 0x00001F2F;
		@StyleableRes
		public static final int Spinner_android_popupBackground = 0x00001F30;
		@StyleableRes
		public static final int Spinner_android_prompt = 0x00001F31;
		@StyleableRes
		public static final int Spinner_popupTheme = 0x00001F32;
		@StyleableRes
		public static final int State_android_id = 0x00001F33;
		@StyleableRes
		public static final int State_constraints = 0x00001F34;
		@StyleableRes
		public static final int StateListDrawable_android_constantSize = 0x00001F35;
		@StyleableRes
		public static final int StateListDrawable_android_dither = 0x00001F36;
		@StyleableRes
		public static final int StateListDrawable_android_enterFadeDuration = 0x00001F37;
		@StyleableRes
		public static final int StateListDrawable_android_exitFadeDuration = 0x00001F38;
		@StyleableRes
		public static final int StateListDrawable_android_variablePadding = 0x00001F39;
		@StyleableRes
		public static final int StateListDrawable_android_visible = 0x00001F3A;
		@StyleableRes
		public static final int StateListDrawableItem_android_drawable = 0x00001F3B;
		@StyleableRes
		public static final int StateSet_defaultState = 0x00001F3C;
		@StyleableRes
		public static final int StrokeTextView_border_color = 0x00001F3D;
		@StyleableRes
		public static final int StrokeTextView_border_width = 0x00001F3E;
		@StyleableRes
		public static final int SwipeBackLayout_kg_edge_flag = 0x00001F3F;
		@StyleableRes
		public static final int SwipeBackLayout_kg_edge_size = 0x00001F40;
		@StyleableRes
		public static final int SwitchCompat_android_textOff = 0x00001F41;
		@StyleableRes
		public static final int SwitchCompat_android_textOn = 0x00001F42;
		@StyleableRes
		public static final int SwitchCompat_android_thumb = 0x00001F43;
		@StyleableRes
		public static final int SwitchCompat_showText = 0x00001F44;
		@StyleableRes
		public static final int SwitchCompat_splitTrack = 0x00001F45;
		@StyleableRes
		public static final int SwitchCompat_switchMinWidth = 0x00001F46;
		@StyleableRes
		public static final int SwitchCompat_switchPadding = 0x00001F47;
		@StyleableRes
		public static final int SwitchCompat_switchTextAppearance = 0x00001F48;
		@StyleableRes
		public static final int SwitchCompat_thumbTextPadding = 0x00001F49;
		@StyleableRes
		public static final int SwitchCompat_thumbTint = 0x00001F4A;
		@StyleableRes
		public static final int SwitchCompat_thumbTintMode = 0x00001F4B;
		@StyleableRes
		public static final int SwitchCompat_track = 0x00001F4C;
		@StyleableRes
		public static final int SwitchCompat_trackTint = 0x00001F4D;
		@StyleableRes
		public static final int SwitchCompat_trackTintMode = 0x00001F4E;
		@StyleableRes
		public static final int SwitchMaterial_useMaterialThemeColors = 0x00001F4F;
		@StyleableRes
		public static final int TabItem_android_icon = 0x00001F50;
		@StyleableRes
		public static final int TabItem_android_layout = 0x00001F51;
		@StyleableRes
		public static final int TabItem_android_text = 0x00001F52;
		@StyleableRes
		public static final int TabLayout_tabBackground = 0x00001F53;
		@StyleableRes
		public static final int TabLayout_tabContentStart = 0x00001F54;
		@StyleableRes
		public static final int TabLayout_tabGravity = 0x00001F55;
		@StyleableRes
		public static final int TabLayout_tabIconTint = 0x00001F56;
		@StyleableRes
		public static final int TabLayout_tabIconTintMode = 0x00001F57;
		@StyleableRes
		public static final int TabLayout_tabIndicator = 0x00001F58;
		@StyleableRes
		public static final int TabLayout_tabIndicatorAnimationDuration = 0x00001F59;
		@StyleableRes
		public static final int TabLayout_tabIndicatorAnimationMode = 0x00001F5A;
		@StyleableRes
		public static final int TabLayout_tabIndicatorColor = 0x00001F5B;
		@StyleableRes
		public static final int TabLayout_tabIndicatorFullWidth = 0x00001F5C;
		@StyleableRes
		public static final int TabLayout_tabIndicatorGravity = 0x00001F5D;
		@StyleableRes
		public static final int TabLayout_tabIndicatorHeight = 0x00001F5E;
		@StyleableRes
		public static final int TabLayout_tabInlineLabel = 0x00001F5F;
		@StyleableRes
		public static final int TabLayout_tabMaxWidth = 0x00001F60;
		@StyleableRes
		public static final int TabLayout_tabMinWidth = 0x00001F61;
		@StyleableRes
		public static final int TabLayout_tabMode = 0x00001F62;
		@StyleableRes
		public static final int TabLayout_tabPadding = 0x00001F63;
		@StyleableRes
		public static final int TabLayout_tabPaddingBottom = 0x00001F64;
		@StyleableRes
		public static final int TabLayout_tabPaddingEnd = 0x00001F65;
		@StyleableRes
		public static final int TabLayout_tabPaddingStart = 0x00001F66;
		@StyleableRes
		public static final int TabLayout_tabPaddingTop = 0x00001F67;
		@StyleableRes
		public static final int TabLayout_tabRippleColor = 0x00001F68;
		@StyleableRes
		public static final int TabLayout_tabSelectedTextColor = 0x00001F69;
		@StyleableRes
		public static final int TabLayout_tabTextAppearance = 0x00001F6A;
		@StyleableRes
		public static final int TabLayout_tabTextColor = 0x00001F6B;
		@StyleableRes
		public static final int TabLayout_tabUnboundedRipple = 0x00001F6C;
		@StyleableRes
		public static final int TagFlowLayout_itemSpacing = 0x00001F6D;
		@StyleableRes
		public static final int TagFlowLayout_lineSpacing = 0x00001F6E;
		@StyleableRes
		public static final int TagFlowLayout_maxLine = 0x00001F6F;
		/**
		 * The TextAppearance_ prefix is shared with many style fields, such as
		 * TextAppearance_AppCompat (0x16a6, 5798), but these styleable fields carry their own
		 * values: 0x1F70 here is 8048.
		 */
		@StyleableRes
		public static final int TextAppearance_android_fontFamily = 0x00001F70;
		@StyleableRes
		public static final int TextAppearance_android_shadowColor = 0x00001F71;
		@StyleableRes
		public static final int TextAppearance_android_shadowDx = 0x00001F72;
		@StyleableRes
		public static final int TextAppearance_android_shadowDy = 0x00001F73;
		@StyleableRes
		public static final int TextAppearance_android_shadowRadius = 0x00001F74;
		@StyleableRes
		public static final int TextAppearance_android_textColor = 0x00001F75;
		@StyleableRes
		public static final int TextAppearance_android_textColorHint = 0x00001F76;
		@StyleableRes
		public static final int TextAppearance_android_textColorLink = 0x00001F77;
		@StyleableRes
		public static final int TextAppearance_android_textFontWeight = 0x00001F78;
		@StyleableRes
		public static final int TextAppearance_android_textSize = 0x00001F79;
		@StyleableRes
		public static final int TextAppearance_android_textStyle = 0x00001F7A;
		@StyleableRes
		public static final int TextAppearance_android_typeface = 0x00001F7B;
		@StyleableRes
		public static final int TextAppearance_fontFamily = 0x00001F7C;
		@StyleableRes
		public static final int TextAppearance_fontVariationSettings = 0x00001F7D;
		@StyleableRes
		public static final int TextAppearance_textAllCaps = 0x00001F7E;
		@StyleableRes
		public static final int TextAppearance_textLocale = 0x00001F7F;
		@StyleableRes
		public static final int TextEffects_android_fontFamily = 0x00001F80;
		@StyleableRes
		public static final int TextEffects_android_shadowColor = 0x00001F81;
		@StyleableRes
		public static final int TextEffects_android_shadowDx = 0x00001F82;
		@StyleableRes
		public static final int TextEffects_android_shadowDy = 0x00001F83;
		@StyleableRes
		public static final int TextEffects_android_shadowRadius = 0x00001F84;
		@StyleableRes
		public static final int TextEffects_android_text = 0x00001F85;
		@StyleableRes
		public static final int TextEffects_android_textSize = 0x00001F86;
		@StyleableRes
		public static final int TextEffects_android_textStyle = 0x00001F87;
		@StyleableRes
		public static final int TextEffects_android_typeface = 0x00001F88;
		@StyleableRes
		public static final int TextEffects_borderRound = 0x00001F89;
		@StyleableRes
		public static final int TextEffects_borderRoundPercent = 0x00001F8A;
		@StyleableRes
		public static final int TextEffects_textFillColor = 0x00001F8B;
		@StyleableRes
		public static final int TextEffects_textOutlineColor = 0x00001F8C;
		@StyleableRes
		public static final int TextEffects_textOutlineThickness = 0x00001F8D;
		@StyleableRes
		public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00001F8E;
		@StyleableRes
		public static final int TextInputLayout_android_enabled = 0x00001F8F;
		@StyleableRes
		public static final int TextInputLayout_android_hint = 0x00001F90;
		@StyleableRes
		public static final int TextInputLayout_android_maxWidth = 0x00001F91;
		@StyleableRes
		public static final int TextInputLayout_android_minWidth = 0x00001F92;
		@StyleableRes
		public static final int TextInputLayout_android_textColorHint = 0x00001F93;
		@StyleableRes
		public static final int TextInputLayout_boxBackgroundColor = 0x00001F94;
		@StyleableRes
		public static final int TextInputLayout_boxBackgroundMode = 0x00001F95;
		@StyleableRes
		public static final int TextInputLayout_boxCollapsedPaddingTop = 0x00001F96;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x00001F97;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00001F98;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00001F99;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00001F9A;
		@StyleableRes
		public static final int TextInputLayout_boxStrokeColor = 0x00001F9B;
		/**
		 * 0x1F9C is 4096 + 15*256 + 9*16 + 12 = 8092, the largest value in R2. A new field keeps
		 * every value distinct only if it is given a number no other field uses, such as 8093 or
		 * one inside an unused range noted above.
		 */
		@StyleableRes
		public static final int TextInputLayout_boxStrokeErrorColor = 0x00001F9C;
	}
}
