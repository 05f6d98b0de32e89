package com.unity3d.player;
import androidx.annotation.StyleableRes;

/**
 * Holds only nested groups of constants and keeps no state of its own.
 */
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so each is a compile-time
     * constant. It can appear in annotation arguments and switch case labels, and its value is
     * copied into each class that reads it when that class is compiled. A changed number therefore
     * has no effect on callers already compiled until they are compiled again.
     */
    public static final class styleable {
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
        /**
         * The same attribute under different owners has its own constant. MaterialButton_elevation
         * is 7599, NavigationBarView_elevation is 7772 and NavigationView_elevation is 7787. Code
         * must use the constant of the group it reads from, not one from another group with the
         * same suffix.
         */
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
        /**
         * The android_ prefix keeps platform attributes apart from local attributes of the same
         * name. MaterialTextAppearance_android_lineHeight is 7660 while
         * MaterialTextAppearance_lineHeight is 7661, and one cannot stand in for the other.
         */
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
        /**
         * Motion_animate_relativeTo (7716) and Motion_animateRelativeTo (7715) differ only by an
         * underscore, yet they are separate constants with separate values. A rename that merges
         * the two spellings would leave one of them with no constant.
         */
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
         * This block holds 268 constants, from 7555 to 7822. That count equals 7822 - 7555 + 1, so
         * any new field must keep both the count and the unbroken sequence in step.
         */
        @StyleableRes
        public static final int OnSwipe_springMass = 7822;
    }
}
