package com.unity3d.player;

import androidx.annotation.AttrRes;

/**
 * R2 holds int constants grouped by resource type, and only the attr group appears in this file.
 * Every field is static final with a literal initializer, so each one is a compile-time constant.
 * javac copies the number into every class that reads it instead of loading it from R2 at run
 * time. A class compiled against an older R2 keeps the old number until it is recompiled, so
 * changing a value here without a full rebuild leaves callers out of step.
 */
public final class R2
{
    public static final class attr
    {
        /**
         * Numbering starts here at 0x1dc (476) and rises by exactly one per field through
         * liftOnScroll at 0x338 (824). That gives 824 - 476 + 1 = 349 constants with no gaps and
         * no repeats. Because no two fields share a value, a switch that uses several of them as
         * case labels compiles; a duplicate would be a compile error there.
         */
        @AttrRes public static final int customNavigationLayout = 0x1dc;
        @AttrRes public static final int customPixelDimension = 0x1dd;
        @AttrRes public static final int customReference = 0x1de;
        @AttrRes public static final int customStringValue = 0x1df;
        @AttrRes public static final int dayInvalidStyle = 0x1e0;
        @AttrRes public static final int daySelectedStyle = 0x1e1;
        @AttrRes public static final int dayStyle = 0x1e2;
        @AttrRes public static final int dayTodayStyle = 0x1e3;
        @AttrRes public static final int defaultDuration = 0x1e4;
        @AttrRes public static final int defaultQueryHint = 0x1e5;
        @AttrRes public static final int defaultState = 0x1e6;
        @AttrRes public static final int deltaPolarAngle = 0x1e7;
        @AttrRes public static final int deltaPolarRadius = 0x1e8;
        @AttrRes public static final int deriveConstraintsFrom = 0x1e9;
        @AttrRes public static final int dialogCornerRadius = 0x1ea;
        @AttrRes public static final int dialogPreferredPadding = 0x1eb;
        @AttrRes public static final int dialogTheme = 0x1ec;
        @AttrRes public static final int disappearedScale = 0x1ed;
        @AttrRes public static final int displayOptions = 0x1ee;
        @AttrRes public static final int divider = 0x1ef;
        @AttrRes public static final int dividerDrawable = 0x1f0;
        @AttrRes public static final int dividerDrawableHorizontal = 0x1f1;
        @AttrRes public static final int dividerDrawableVertical = 0x1f2;
        @AttrRes public static final int dividerHorizontal = 0x1f3;
        @AttrRes public static final int dividerPadding = 0x1f4;
        @AttrRes public static final int dividerThickness = 0x1f5;
        @AttrRes public static final int dividerVertical = 0x1f6;
        @AttrRes public static final int dividerWidth = 0x1f7;
        @AttrRes public static final int download_bg_line_color = 0x1f8;
        @AttrRes public static final int download_bg_line_width = 0x1f9;
        @AttrRes public static final int download_line_color = 0x1fa;
        @AttrRes public static final int download_line_width = 0x1fb;
        @AttrRes public static final int download_text_color = 0x1fc;
        @AttrRes public static final int download_text_size = 0x1fd;
        @AttrRes public static final int dragDirection = 0x1fe;
        @AttrRes public static final int dragScale = 0x1ff;
        /**
         * The sequence runs unbroken across the hex digit boundary: dragScale is 0x1ff (511) and
         * dragThreshold is 0x200 (512). Values follow strict ASCII order of the field names, not
         * any grouping by meaning.
         */
        @AttrRes public static final int dragThreshold = 0x200;
        @AttrRes public static final int drawPath = 0x201;
        @AttrRes public static final int drawableBottomCompat = 0x202;
        @AttrRes public static final int drawableEndCompat = 0x203;
        @AttrRes public static final int drawableLeftCompat = 0x204;
        @AttrRes public static final int drawableRightCompat = 0x205;
        @AttrRes public static final int drawableSize = 0x206;
        @AttrRes public static final int drawableStartCompat = 0x207;
        @AttrRes public static final int drawableTint = 0x208;
        @AttrRes public static final int drawableTintMode = 0x209;
        @AttrRes public static final int drawableTopCompat = 0x20a;
        @AttrRes public static final int drawerArrowStyle = 0x20b;
        /**
         * Uppercase sorts before lowercase in this ordering. dropDownListViewStyle ('D', 0x44)
         * gets 0x20c, ahead of dropdownListPreferredItemHeight ('d', 0x64) at 0x20d. A
         * case-insensitive sort would reverse these two and change both values.
         */
        @AttrRes public static final int dropDownListViewStyle = 0x20c;
        @AttrRes public static final int dropdownListPreferredItemHeight = 0x20d;
        @AttrRes public static final int dtlCaptureTop = 0x20e;
        @AttrRes public static final int dtlCollapseOffset = 0x20f;
        @AttrRes public static final int dtlDragContentView = 0x210;
        @AttrRes public static final int dtlOpen = 0x211;
        @AttrRes public static final int dtlOverDrag = 0x212;
        @AttrRes public static final int dtlTopView = 0x213;
        @AttrRes public static final int duration = 0x214;
        @AttrRes public static final int editTextBackground = 0x215;
        @AttrRes public static final int editTextColor = 0x216;
        @AttrRes public static final int editTextStyle = 0x217;
        @AttrRes public static final int elevation = 0x218;
        @AttrRes public static final int elevationOverlayColor = 0x219;
        @AttrRes public static final int elevationOverlayEnabled = 0x21a;
        @AttrRes public static final int emptyVisibility = 0x21b;
        @AttrRes public static final int enableEdgeToEdge = 0x21c;
        @AttrRes public static final int enableLoop = 0x21d;
        @AttrRes public static final int endIconCheckable = 0x21e;
        @AttrRes public static final int endIconContentDescription = 0x21f;
        @AttrRes public static final int endIconDrawable = 0x220;
        @AttrRes public static final int endIconMode = 0x221;
        @AttrRes public static final int endIconTint = 0x222;
        @AttrRes public static final int endIconTintMode = 0x223;
        @AttrRes public static final int enforceMaterialTheme = 0x224;
        @AttrRes public static final int enforceTextAppearance = 0x225;
        @AttrRes public static final int ensureMinTouchTargetSize = 0x226;
        @AttrRes public static final int errorContentDescription = 0x227;
        @AttrRes public static final int errorEnabled = 0x228;
        @AttrRes public static final int errorIconDrawable = 0x229;
        @AttrRes public static final int errorIconTint = 0x22a;
        @AttrRes public static final int errorIconTintMode = 0x22b;
        @AttrRes public static final int errorTextAppearance = 0x22c;
        @AttrRes public static final int errorTextColor = 0x22d;
        @AttrRes public static final int exampleColor = 0x22e;
        @AttrRes public static final int exampleDimension = 0x22f;
        @AttrRes public static final int exampleDrawable = 0x230;
        @AttrRes public static final int exampleString = 0x231;
        @AttrRes public static final int expandActivityOverflowButtonDrawable = 0x232;
        @AttrRes public static final int expanded = 0x233;
        @AttrRes public static final int expandedHintEnabled = 0x234;
        @AttrRes public static final int expandedTitleGravity = 0x235;
        @AttrRes public static final int expandedTitleMargin = 0x236;
        @AttrRes public static final int expandedTitleMarginBottom = 0x237;
        @AttrRes public static final int expandedTitleMarginEnd = 0x238;
        @AttrRes public static final int expandedTitleMarginStart = 0x239;
        @AttrRes public static final int expandedTitleMarginTop = 0x23a;
        @AttrRes public static final int expandedTitleTextAppearance = 0x23b;
        @AttrRes public static final int extendMotionSpec = 0x23c;
        @AttrRes public static final int extendedFloatingActionButtonStyle = 0x23d;
        @AttrRes public static final int extraMultilineHeightEnabled = 0x23e;
        @AttrRes public static final int fabAlignmentMode = 0x23f;
        @AttrRes public static final int fabAnimationMode = 0x240;
        @AttrRes public static final int fabCradleMargin = 0x241;
        @AttrRes public static final int fabCradleRoundedCornerRadius = 0x242;
        @AttrRes public static final int fabCradleVerticalOffset = 0x243;
        @AttrRes public static final int fabCustomSize = 0x244;
        @AttrRes public static final int fabSize = 0x245;
        @AttrRes public static final int fadeDuration = 0x246;
        @AttrRes public static final int failureImage = 0x247;
        @AttrRes public static final int failureImageScaleType = 0x248;
        @AttrRes public static final int fastScrollEnabled = 0x249;
        @AttrRes public static final int fastScrollHorizontalThumbDrawable = 0x24a;
        @AttrRes public static final int fastScrollHorizontalTrackDrawable = 0x24b;
        @AttrRes public static final int fastScrollVerticalThumbDrawable = 0x24c;
        @AttrRes public static final int fastScrollVerticalTrackDrawable = 0x24d;
        @AttrRes public static final int feed_span_color = 0x24e;
        @AttrRes public static final int feed_url_color = 0x24f;
        @AttrRes public static final int fgColorEnd = 0x250;
        @AttrRes public static final int fgColorStart = 0x251;
        @AttrRes public static final int firstBaselineToTopHeight = 0x252;
        @AttrRes public static final int flexDirection = 0x253;
        @AttrRes public static final int flexWrap = 0x254;
        @AttrRes public static final int floatingActionButtonStyle = 0x255;
        @AttrRes public static final int flow_firstHorizontalBias = 0x256;
        @AttrRes public static final int flow_firstHorizontalStyle = 0x257;
        @AttrRes public static final int flow_firstVerticalBias = 0x258;
        @AttrRes public static final int flow_firstVerticalStyle = 0x259;
        @AttrRes public static final int flow_horizontalAlign = 0x25a;
        @AttrRes public static final int flow_horizontalBias = 0x25b;
        @AttrRes public static final int flow_horizontalGap = 0x25c;
        @AttrRes public static final int flow_horizontalStyle = 0x25d;
        @AttrRes public static final int flow_lastHorizontalBias = 0x25e;
        @AttrRes public static final int flow_lastHorizontalStyle = 0x25f;
        @AttrRes public static final int flow_lastVerticalBias = 0x260;
        @AttrRes public static final int flow_lastVerticalStyle = 0x261;
        @AttrRes public static final int flow_maxElementsWrap = 0x262;
        @AttrRes public static final int flow_padding = 0x263;
        @AttrRes public static final int flow_verticalAlign = 0x264;
        @AttrRes public static final int flow_verticalBias = 0x265;
        @AttrRes public static final int flow_verticalGap = 0x266;
        @AttrRes public static final int flow_verticalStyle = 0x267;
        @AttrRes public static final int flow_wrapMode = 0x268;
        /**
         * A name that is a prefix of another comes first, so font takes 0x269 and fontFamily
         * follows at 0x26a.
         */
        @AttrRes public static final int font = 0x269;
        @AttrRes public static final int fontFamily = 0x26a;
        @AttrRes public static final int fontPath = 0x26b;
        @AttrRes public static final int fontProviderAuthority = 0x26c;
        @AttrRes public static final int fontProviderCerts = 0x26d;
        @AttrRes public static final int fontProviderFetchStrategy = 0x26e;
        @AttrRes public static final int fontProviderFetchTimeout = 0x26f;
        @AttrRes public static final int fontProviderPackage = 0x270;
        @AttrRes public static final int fontProviderQuery = 0x271;
        @AttrRes public static final int fontProviderSystemFontFamily = 0x272;
        @AttrRes public static final int fontStyle = 0x273;
        @AttrRes public static final int fontVariationSettings = 0x274;
        @AttrRes public static final int fontWeight = 0x275;
        @AttrRes public static final int forceApplySystemWindowInsetTop = 0x276;
        @AttrRes public static final int foregroundInsidePadding = 0x277;
        @AttrRes public static final int fraction = 0x278;
        @AttrRes public static final int framePosition = 0x279;
        @AttrRes public static final int gapBetweenBars = 0x27a;
        @AttrRes public static final int gestureInsetBottomIgnored = 0x27b;
        @AttrRes public static final int goIcon = 0x27c;
        @AttrRes public static final int haloColor = 0x27d;
        @AttrRes public static final int haloRadius = 0x27e;
        @AttrRes public static final int headerLayout = 0x27f;
        @AttrRes public static final int height = 0x280;
        @AttrRes public static final int helperText = 0x281;
        @AttrRes public static final int helperTextEnabled = 0x282;
        @AttrRes public static final int helperTextTextAppearance = 0x283;
        @AttrRes public static final int helperTextTextColor = 0x284;
        @AttrRes public static final int hideAnimationBehavior = 0x285;
        @AttrRes public static final int hideMotionSpec = 0x286;
        @AttrRes public static final int hideOnContentScroll = 0x287;
        @AttrRes public static final int hideOnScroll = 0x288;
        @AttrRes public static final int hintAnimationEnabled = 0x289;
        @AttrRes public static final int hintEnabled = 0x28a;
        @AttrRes public static final int hintTextAppearance = 0x28b;
        @AttrRes public static final int hintTextColor = 0x28c;
        @AttrRes public static final int homeAsUpIndicator = 0x28d;
        @AttrRes public static final int homeLayout = 0x28e;
        @AttrRes public static final int horizontalOffset = 0x28f;
        @AttrRes public static final int horizontalSpacing = 0x290;
        @AttrRes public static final int hoveredFocusedTranslationZ = 0x291;
        @AttrRes public static final int icon = 0x292;
        @AttrRes public static final int iconEndPadding = 0x293;
        @AttrRes public static final int iconGravity = 0x294;
        @AttrRes public static final int iconPadding = 0x295;
        @AttrRes public static final int iconSize = 0x296;
        @AttrRes public static final int iconStartPadding = 0x297;
        @AttrRes public static final int iconTint = 0x298;
        @AttrRes public static final int iconTintMode = 0x299;
        @AttrRes public static final int iconifiedByDefault = 0x29a;
        @AttrRes public static final int ifTagNotSet = 0x29b;
        @AttrRes public static final int ifTagSet = 0x29c;
        @AttrRes public static final int imageAspectRatio = 0x29d;
        @AttrRes public static final int imageAspectRatioAdjust = 0x29e;
        @AttrRes public static final int imageButtonStyle = 0x29f;
        @AttrRes public static final int imagePanX = 0x2a0;
        @AttrRes public static final int imagePanY = 0x2a1;
        @AttrRes public static final int imageRotate = 0x2a2;
        /**
         * Field names keep underscores and mixed case exactly as written. References must use the
         * same spelling, because a name differing only in case is a different field or none at
         * all.
         */
        @AttrRes public static final int imageViewEx_asCircle = 0x2a3;
        @AttrRes public static final int imageViewEx_borderColor = 0x2a4;
        @AttrRes public static final int imageViewEx_borderWidth = 0x2a5;
        @AttrRes public static final int imageViewEx_roundBottomLeft = 0x2a6;
        @AttrRes public static final int imageViewEx_roundBottomRight = 0x2a7;
        @AttrRes public static final int imageViewEx_roundCornerRadius = 0x2a8;
        @AttrRes public static final int imageViewEx_roundTopLeft = 0x2a9;
        @AttrRes public static final int imageViewEx_roundTopRight = 0x2aa;
        @AttrRes public static final int imageZoom = 0x2ab;
        @AttrRes public static final int indeterminateAnimationType = 0x2ac;
        @AttrRes public static final int indeterminateProgressStyle = 0x2ad;
        @AttrRes public static final int indicatorColor = 0x2ae;
        @AttrRes public static final int indicatorDirectionCircular = 0x2af;
        @AttrRes public static final int indicatorDirectionLinear = 0x2b0;
        @AttrRes public static final int indicatorInset = 0x2b1;
        @AttrRes public static final int indicatorSize = 0x2b2;
        @AttrRes public static final int initialActivityCount = 0x2b3;
        @AttrRes public static final int insetForeground = 0x2b4;
        @AttrRes public static final int isLightTheme = 0x2b5;
        @AttrRes public static final int isMaterialTheme = 0x2b6;
        @AttrRes public static final int itemBackground = 0x2b7;
        @AttrRes public static final int itemFillColor = 0x2b8;
        @AttrRes public static final int itemHorizontalPadding = 0x2b9;
        @AttrRes public static final int itemHorizontalTranslationEnabled = 0x2ba;
        @AttrRes public static final int itemIconPadding = 0x2bb;
        @AttrRes public static final int itemIconSize = 0x2bc;
        @AttrRes public static final int itemIconTint = 0x2bd;
        @AttrRes public static final int itemMaxLines = 0x2be;
        @AttrRes public static final int itemPadding = 0x2bf;
        @AttrRes public static final int itemRippleColor = 0x2c0;
        @AttrRes public static final int itemShapeAppearance = 0x2c1;
        @AttrRes public static final int itemShapeAppearanceOverlay = 0x2c2;
        @AttrRes public static final int itemShapeFillColor = 0x2c3;
        @AttrRes public static final int itemShapeInsetBottom = 0x2c4;
        @AttrRes public static final int itemShapeInsetEnd = 0x2c5;
        @AttrRes public static final int itemShapeInsetStart = 0x2c6;
        @AttrRes public static final int itemShapeInsetTop = 0x2c7;
        @AttrRes public static final int itemSize = 0x2c8;
        @AttrRes public static final int itemSpacing = 0x2c9;
        @AttrRes public static final int itemStrokeColor = 0x2ca;
        @AttrRes public static final int itemStrokeWidth = 0x2cb;
        @AttrRes public static final int itemTextAppearance = 0x2cc;
        @AttrRes public static final int itemTextAppearanceActive = 0x2cd;
        @AttrRes public static final int itemTextAppearanceInactive = 0x2ce;
        @AttrRes public static final int itemTextColor = 0x2cf;
        @AttrRes public static final int justifyContent = 0x2d0;
        @AttrRes public static final int keyPositionType = 0x2d1;
        @AttrRes public static final int keyboardIcon = 0x2d2;
        @AttrRes public static final int keylines = 0x2d3;
        @AttrRes public static final int kg_edge_flag = 0x2d4;
        @AttrRes public static final int kg_edge_size = 0x2d5;
        @AttrRes public static final int labelBehavior = 0x2d6;
        @AttrRes public static final int labelStyle = 0x2d7;
        @AttrRes public static final int labelVisibilityMode = 0x2d8;
        @AttrRes public static final int lastBaselineToBottomHeight = 0x2d9;
        /**
         * The same ASCII ordering puts layout, layoutDescription, layoutDuringTransition and
         * layoutManager before every layout_ name, since 'D' and 'M' sort below '_' (0x5F).
         * Inserting a name anywhere in the middle shifts every following value by one. Code that
         * stores or compares the raw numbers rather than the field names would then silently refer
         * to a different attribute.
         */
        @AttrRes public static final int layout = 0x2da;
        @AttrRes public static final int layoutDescription = 0x2db;
        @AttrRes public static final int layoutDuringTransition = 0x2dc;
        @AttrRes public static final int layoutManager = 0x2dd;
        @AttrRes public static final int layout_alignSelf = 0x2de;
        @AttrRes public static final int layout_anchor = 0x2df;
        @AttrRes public static final int layout_anchorGravity = 0x2e0;
        @AttrRes public static final int layout_aspectRatio = 0x2e1;
        @AttrRes public static final int layout_behavior = 0x2e2;
        @AttrRes public static final int layout_collapseMode = 0x2e3;
        @AttrRes public static final int layout_collapseParallaxMultiplier = 0x2e4;
        @AttrRes public static final int layout_constrainedHeight = 0x2e5;
        @AttrRes public static final int layout_constrainedWidth = 0x2e6;
        @AttrRes public static final int layout_constraintBaseline_creator = 0x2e7;
        @AttrRes public static final int layout_constraintBaseline_toBaselineOf = 0x2e8;
        @AttrRes public static final int layout_constraintBaseline_toBottomOf = 0x2e9;
        @AttrRes public static final int layout_constraintBaseline_toTopOf = 0x2ea;
        @AttrRes public static final int layout_constraintBottom_creator = 0x2eb;
        @AttrRes public static final int layout_constraintBottom_toBottomOf = 0x2ec;
        @AttrRes public static final int layout_constraintBottom_toTopOf = 0x2ed;
        @AttrRes public static final int layout_constraintCircle = 0x2ee;
        @AttrRes public static final int layout_constraintCircleAngle = 0x2ef;
        @AttrRes public static final int layout_constraintCircleRadius = 0x2f0;
        @AttrRes public static final int layout_constraintDimensionRatio = 0x2f1;
        @AttrRes public static final int layout_constraintEnd_toEndOf = 0x2f2;
        @AttrRes public static final int layout_constraintEnd_toStartOf = 0x2f3;
        @AttrRes public static final int layout_constraintGuide_begin = 0x2f4;
        @AttrRes public static final int layout_constraintGuide_end = 0x2f5;
        @AttrRes public static final int layout_constraintGuide_percent = 0x2f6;
        @AttrRes public static final int layout_constraintHeight = 0x2f7;
        @AttrRes public static final int layout_constraintHeight_default = 0x2f8;
        @AttrRes public static final int layout_constraintHeight_max = 0x2f9;
        @AttrRes public static final int layout_constraintHeight_min = 0x2fa;
        @AttrRes public static final int layout_constraintHeight_percent = 0x2fb;
        @AttrRes public static final int layout_constraintHorizontal_bias = 0x2fc;
        @AttrRes public static final int layout_constraintHorizontal_chainStyle = 0x2fd;
        @AttrRes public static final int layout_constraintHorizontal_weight = 0x2fe;
        @AttrRes public static final int layout_constraintLeft_creator = 0x2ff;
        @AttrRes public static final int layout_constraintLeft_toLeftOf = 0x300;
        @AttrRes public static final int layout_constraintLeft_toRightOf = 0x301;
        @AttrRes public static final int layout_constraintRight_creator = 0x302;
        @AttrRes public static final int layout_constraintRight_toLeftOf = 0x303;
        @AttrRes public static final int layout_constraintRight_toRightOf = 0x304;
        @AttrRes public static final int layout_constraintStart_toEndOf = 0x305;
        @AttrRes public static final int layout_constraintStart_toStartOf = 0x306;
        @AttrRes public static final int layout_constraintTag = 0x307;
        @AttrRes public static final int layout_constraintTop_creator = 0x308;
        @AttrRes public static final int layout_constraintTop_toBottomOf = 0x309;
        @AttrRes public static final int layout_constraintTop_toTopOf = 0x30a;
        @AttrRes public static final int layout_constraintVertical_bias = 0x30b;
        @AttrRes public static final int layout_constraintVertical_chainStyle = 0x30c;
        @AttrRes public static final int layout_constraintVertical_weight = 0x30d;
        @AttrRes public static final int layout_constraintWidth = 0x30e;
        @AttrRes public static final int layout_constraintWidth_default = 0x30f;
        @AttrRes public static final int layout_constraintWidth_max = 0x310;
        @AttrRes public static final int layout_constraintWidth_min = 0x311;
        @AttrRes public static final int layout_constraintWidth_percent = 0x312;
        @AttrRes public static final int layout_dodgeInsetEdges = 0x313;
        @AttrRes public static final int layout_editor_absoluteX = 0x314;
        @AttrRes public static final int layout_editor_absoluteY = 0x315;
        @AttrRes public static final int layout_flexBasisPercent = 0x316;
        @AttrRes public static final int layout_flexGrow = 0x317;
        @AttrRes public static final int layout_flexShrink = 0x318;
        @AttrRes public static final int layout_goneMarginBaseline = 0x319;
        @AttrRes public static final int layout_goneMarginBottom = 0x31a;
        @AttrRes public static final int layout_goneMarginEnd = 0x31b;
        @AttrRes public static final int layout_goneMarginLeft = 0x31c;
        @AttrRes public static final int layout_goneMarginRight = 0x31d;
        @AttrRes public static final int layout_goneMarginStart = 0x31e;
        @AttrRes public static final int layout_goneMarginTop = 0x31f;
        @AttrRes public static final int layout_heightPercent = 0x320;
        @AttrRes public static final int layout_insetEdge = 0x321;
        @AttrRes public static final int layout_keyline = 0x322;
        @AttrRes public static final int layout_marginBaseline = 0x323;
        @AttrRes public static final int layout_marginBottomPercent = 0x324;
        @AttrRes public static final int layout_marginEndPercent = 0x325;
        @AttrRes public static final int layout_marginLeftPercent = 0x326;
        @AttrRes public static final int layout_marginPercent = 0x327;
        @AttrRes public static final int layout_marginRightPercent = 0x328;
        @AttrRes public static final int layout_marginStartPercent = 0x329;
        @AttrRes public static final int layout_marginTopPercent = 0x32a;
        @AttrRes public static final int layout_maxHeight = 0x32b;
        @AttrRes public static final int layout_maxWidth = 0x32c;
        @AttrRes public static final int layout_minHeight = 0x32d;
        @AttrRes public static final int layout_minWidth = 0x32e;
        @AttrRes public static final int layout_optimizationLevel = 0x32f;
        @AttrRes public static final int layout_order = 0x330;
        @AttrRes public static final int layout_scrollFlags = 0x331;
        @AttrRes public static final int layout_scrollInterpolator = 0x332;
        @AttrRes public static final int layout_widthPercent = 0x333;
        @AttrRes public static final int layout_wrapBefore = 0x334;
        @AttrRes public static final int layout_wrapBehaviorInParent = 0x335;
        @AttrRes public static final int leftMargin = 0x336;
        @AttrRes public static final int leftMenuView = 0x337;
        /**
         * This is the last and highest entry. A new name that sorts after it would take 0x339
         * (825) without moving any existing value. A new name that sorts earlier renumbers every
         * field after its position.
         */
        @AttrRes public static final int liftOnScroll = 0x338;
    }
}
