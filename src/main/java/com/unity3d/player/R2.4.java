package com.unity3d.player;
import androidx.annotation.StyleRes;

/**
 * Holds style resource ids as compile-time int constants, grouped under a nested class named for
 * the resource type.
 */
public final class R2 {

	/**
	 * Every field here is a static final int set from a literal, so each is a constant expression.
	 * It can appear in annotation arguments and switch case labels, and javac copies the value
	 * into any class that reads it. A changed number therefore has no effect on already compiled
	 * callers until they are rebuilt too.
	 */
	public final static class style {
		
		/**
		 * The StyleRes annotation marks the field as holding a style resource, so Android lint can
		 * flag it being passed where a different resource kind is expected.
		 */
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
		
		/**
		 * Names are compared character by character, not by the number after V, so the V11 group
		 * starts here and Base_V7_Theme_AppCompat (5597) lands after
		 * Base_V28_Theme_AppCompat_Light (5595).
		 */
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
		
		/**
		 * This is the first name outside the Base_ prefix, and the numbering continues from 5676
		 * without a gap, so the sequence runs across prefixes rather than restarting per group.
		 */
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
		
		/**
		 * This is the last and highest id. With 239 fields covering 5505 through 5743 inclusive
		 * (5743 - 5505 + 1 = 239), the range has no gaps or repeats, and a new field appended
		 * after this one would take 5744.
		 */
		@StyleRes 
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 5743;
	}
}
