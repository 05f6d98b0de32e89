package com.unity3d.player;
import androidx.annotation.StyleableRes;

/*
 * Attribute index constants for the styleable views.
 */
public final class R2
{
	/**
	 * Up to CompoundButton_buttonTintMode, each group is listed by attribute name and numbered
	 * consecutively. Each group starts one above the last value of the previous group. For
	 * example, BorderImageView_border_width is 0x1998 and BottomAppBar_backgroundTint is 0x1999.
	 * Inserting a field in the middle shifts nothing else only if it gets a fresh value rather
	 * than a renumbered one.
	 */
	public static final class styleable
	{
		@StyleableRes
		public static final int BaseProgressIndicator_showDelay = 0x1993;
		@StyleableRes
		public static final int BaseProgressIndicator_trackColor = 0x1994;
		@StyleableRes
		public static final int BaseProgressIndicator_trackCornerRadius = 0x1995;
		@StyleableRes
		public static final int BaseProgressIndicator_trackThickness = 0x1996;
		/**
		 * BorderImageView_border_color and CircleImageView_border_color, which appears further
		 * down, share an attribute name but carry different values, 0x1997 and 0x1A05. Each
		 * styleable has its own constant for the same attribute, so one styleable's field cannot
		 * stand in for another's. The same holds for the elevation fields of BottomAppBar,
		 * BottomNavigationView, BottomSheetBehavior_Layout and ConstraintLayout_Layout.
		 */
		@StyleableRes
		public static final int BorderImageView_border_color = 0x1997;
		@StyleableRes
		public static final int BorderImageView_border_width = 0x1998;
		@StyleableRes
		public static final int BottomAppBar_backgroundTint = 0x1999;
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
		/**
		 * Names with a _Layout_ segment form their own group, numbered separately from the
		 * parent-name constants. BottomSheetBehavior_Layout and CollapsingToolbarLayout_Layout
		 * each have their own run.
		 */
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
		/**
		 * Within Chip, the android_* attributes come first because their names sort before
		 * "checkedIcon". This follows the same name ordering, not a special rule for framework
		 * attributes.
		 */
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
		/**
		 * CollapsingToolbarLayout_Layout continues the sequence directly after
		 * CollapsingToolbarLayout_toolbarId at 0x1A2E. It is still a separate group, and its
		 * values are not part of the preceding run.
		 */
		@StyleableRes
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x1A2F;
		@StyleableRes
		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x1A30;
		/**
		 * ColorStateListItem_alpha at 0x1A31 and ColorStateListItem_android_alpha at 0x1A32 are
		 * two separate constants. Reading one in place of the other targets a different attribute.
		 */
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
		@StyleableRes
		public static final int CompoundButton_buttonTintMode = 0x1A37;
		/**
		 * From here the declaration order no longer matches the numbers. Within
		 * ConstraintLayout_Layout the values rise in attribute-name order, not in the order the
		 * fields are listed. For example, android_elevation is 0x1AB4 and android_layout_height is
		 * 0x1AB5, while android_layout_width, listed first, is 0x1ABF. The block starts at 0x1AB4,
		 * not at the 0x1A38 that would follow CompoundButton_buttonTintMode. Code that walks these
		 * constants by arithmetic, such as "width + 1", or that treats the range as contiguous
		 * will land on the wrong attribute.
		 */
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_width = 0x1ABF;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_layout_height = 0x1AB5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_maxWidth = 0x1AC1;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_maxHeight = 0x1AC0;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_minWidth = 0x1AC3;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_minHeight = 0x1AC2;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_orientation = 0x1AC4;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_padding = 0x1AC5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingStart = 0x1ACA;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingEnd = 0x1AC7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingLeft = 0x1AC8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingTop = 0x1ACB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingRight = 0x1AC9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_paddingBottom = 0x1AC6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_visibility = 0x1ACC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_android_elevation = 0x1AB4;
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
		/**
		 * The three circle constants are declared as Circle, CircleRadius, CircleAngle but
		 * numbered 0x1AF5, 0x1AF7, 0x1AF6, in attribute-name order. The Guide_* fields at 0x1AFB
		 * to 0x1AFD likewise sit above constrainedWidth at 0x1AED in the listing. Look values up
		 * by name, never by position in this file.
		 */
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x1AF5;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x1AF7;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x1AF6;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x1AFB;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x1AFC;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x1AFD;
		/**
		 * layoutDescription at 0x1AEB sorts before layout_constrainedHeight at 0x1AEC because 'D'
		 * comes before '_' in character order. The ordering is by character code, not
		 * case-insensitive.
		 */
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x1AED;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x1AEC;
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
		public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x1AF8;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x1AF9;
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x1AFA;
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
		@StyleableRes
		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x1B03;
	}
}
