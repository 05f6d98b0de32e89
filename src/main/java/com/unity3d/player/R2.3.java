package com.unity3d.player;

import androidx.annotation.StyleableRes;

/**
 * Holds integer constants for styleable attributes, grouped under one nested class. Every field is
 * a public static final int set from a literal, so each is a compile-time constant. That lets
 * callers use them where only constants are allowed, such as annotation arguments and switch case
 * labels.
 */
public final class R2 {
    /**
     * The values here form one running sequence across all groups, each one greater than the entry
     * before. The first is 0x1E8F (7823) and the last is 0x1F9C (8092), which gives 8092 - 7823 +
     * 1 = 270 entries. Adding or removing an entry in the middle keeps that pattern only if every
     * later value is shifted.
     */
    public static final class styleable {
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
        /**
         * Entries are ordered by group name first (the part before the attribute), then by
         * attribute name within the group. This group's attributes follow that order:
         * marginLeftPercent comes before marginPercent because 'L' sorts before 'P'.
         */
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
        /**
         * PopupWindow_overlapAnchor (0x1EA0) comes before every PopupWindowBackgroundState entry
         * (0x1EA1). A plain string sort would reverse them, since '_' sorts after 'B'. The shorter
         * group name finishes first under the group-then-attribute order.
         */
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
        /**
         * Group names compare case-sensitively. ShapeAppearance sorts before ShapeableImageView
         * because 'A' sorts before 'a', so these ShapeAppearance values are lower than the
         * ShapeableImageView ones that follow.
         */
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
        /**
         * Within this group, attribute names also compare case-sensitively. roundWithOverlayColor
         * (0x1F07) sorts before roundedCornerRadius (0x1F08) and roundingBorderColor (0x1F09)
         * because 'W' sorts before 'e' and 'i'.
         */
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
        /**
         * Attributes with the android_ prefix sort by their full name, the same as any other
         * attribute. Here they land ahead of haloColor only because 'a' sorts before 'h'.
         */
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
        /**
         * All Snackbar entries (0x1F23 to 0x1F25) come before the SnackbarLayout group (from
         * 0x1F26), by the same rule as PopupWindow and PopupWindowBackgroundState.
         */
        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 0x00001F23;
        @StyleableRes
        public static final int Snackbar_snackbarStyle = 0x00001F24;
        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 0x00001F25;
        /**
         * The android_ prefix does not force an attribute to the front of its group.
         * actionTextColorAlpha (0x1F26) precedes android_maxWidth (0x1F27) because "ac" sorts
         * before "an".
         */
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
        /**
         * State (0x1F33 to 0x1F34), StateListDrawable (0x1F35 to 0x1F3A) and StateListDrawableItem
         * (0x1F3B) each extend the previous name. Each finishes its run before the longer name
         * starts.
         */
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
        /**
         * StateSet follows StateListDrawableItem because 'L' sorts before 'S' at the first
         * character where the two names differ.
         */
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
         * TextAppearance has both android_fontFamily (0x1F70) and fontFamily (0x1F7C). They are
         * separate constants 12 apart, so reading one does not give the value of the other.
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
        /**
         * TextEffects repeats several attribute names already listed under TextAppearance, such as
         * android_shadowColor. They still get their own values because each group has its own
         * entries in the sequence.
         */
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
        /**
         * TextInputEditText sorts before TextInputLayout because 'E' sorts before 'L'. Its single
         * entry therefore sits between TextEffects and TextInputLayout.
         */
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
         * This is the highest value in the class, 0x1F9C. A new entry that sorts after it would
         * take 0x1F9D and leave all earlier values unchanged.
         */
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00001F9C;
    }
}
