package com.unity3d.player;
import androidx.annotation.AttrRes;

/**
 * Every field below is a compile-time constant, so javac copies its value into each class that
 * reads it. Changing a number here has no effect on classes already compiled against the old value
 * until they are rebuilt. Because the fields are constant, they can also serve as switch case
 * labels and annotation element values, which a non-final field could not.
 */
public final class R2 {

    /**
     * Values run from 116 to 475 without gaps, one per name, which gives 360 names (475 - 116 +
     * 1). They are assigned in character-code order of the names: uppercase letters sort before
     * '_', and '_' sorts before lowercase letters. Every value is distinct. This matters wherever
     * two of these constants appear as case labels in one switch, because a shared value would be
     * a duplicate label and would not compile.
     */
    public static final class attr {
        /**
         * This is the lowest value in the class. Names starting with an uppercase letter come
         * first because uppercase sorts before lowercase.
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

        /**
         * Green holds an attribute reference id, not a color. It has to be resolved against a
         * theme to get a color, and passing 127 where an ARGB int is expected would paint the
         * wrong color.
         */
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

        /**
         * SharedValue (146) and SharedValueId (147) are two different attributes. The longer name
         * follows the shorter one by exactly one.
         */
        @AttrRes
        public static final int SharedValue = 146;

        @AttrRes
        public static final int SharedValueId = 147;

        /**
         * SwipeBackLayoutStyle is 148. It is followed at 149 by TagPrimaryStyle, the next
         * capitalized name in order.
         */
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

        /**
         * Yellow took 171, the last of the capitalized names, so numbering continues here with
         * ac_aspect_ratio at 172 and then proceeds through the lowercase names.
         */
        @AttrRes
        public static final int Yellow = 171;

        /**
         * ac_aspect_ratio and aspect_ratio (231) are separate constants with different values.
         * They are not aliases, and code that reads one does not see the other.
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

        /**
         * alpha, like brightness and contrast further down, is an attribute id. It is not an
         * opacity or adjustment amount and cannot be used as one directly.
         */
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

        /**
         * animate_relativeTo and animateRelativeTo (223) are distinct ids. They sit next to each
         * other because 'R' sorts before '_'. Swapping them in a reference changes which attribute
         * is read.
         */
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

        /**
         * A name that is a prefix of others takes the lower value. background is 243, ahead of
         * backgroundColor at 244 and the rest of the background family.
         */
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

        /**
         * The behavior_ names occupy 264 through 274 as one contiguous block. No other name falls
         * between them, because every name sharing the "behavior_" prefix sorts together.
         */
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

        /**
         * border_width is a separate id from borderWidth (279). In the same way, border_radius
         * (281) is separate from borderRound (277). The underscore forms follow the camel-case
         * forms because '_' sorts after the uppercase letters.
         */
        @AttrRes
        public static final int border_width = 282;

        /**
         * borderlessButtonStyle comes after all the border_ names because '_' sorts before 'l'.
         * That puts it at 283 instead of next to borderWidth.
         */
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

        /**
         * The carousel_ ids run from 326 to 335. carousel_touchUpMode (333) precedes
         * carousel_touchUp_dampeningFactor (334) because 'M' sorts before '_'.
         */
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

        /**
         * The ci_ names take 367 through 371. They come after chipSurfaceColor (366) because 'i'
         * sorts after 'h'.
         */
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

        /**
         * The circularflow_ ids (375 to 379) follow circularProgressIndicatorStyle (374). This is
         * because 'f' in "circularflow" sorts after 'P'.
         */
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

        /**
         * color takes 400 ahead of colorAccent at 401 for the same prefix reason. The whole color
         * family then occupies 400 to 422.
         */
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

        /**
         * constraint_referenced_ids (427) follows constraintSetStart (426) because '_' sorts after
         * 'S'. The plain plural constraints (429) comes after both constraint_ names because 's'
         * sorts after '_'.
         */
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

        /**
         * This is the highest value in the class. customIntegerValue is the last name in
         * character-code order among these attributes.
         */
        @AttrRes
        public static final int customIntegerValue = 475;
    }

}
