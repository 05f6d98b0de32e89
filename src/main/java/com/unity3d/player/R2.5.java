package com.unity3d.player;

import androidx.annotation.StyleRes;

/**
 * Holder for style constants, grouped in the nested class so references read R2.style.Name. Every
 * field is a static final int with a literal initializer, so javac treats each as a compile-time
 * constant and copies the number into every class that uses it. Changing a value here has no
 * effect on an already compiled user until that user is rebuilt.
 */
public final class R2 {

    /**
     * The fields run in ASCII order of their names, and their values rise by exactly one from each
     * field to the next, with no gaps and no repeats. Because the values are unique constants,
     * they can serve as switch case labels and annotation arguments. Two equal values used as
     * labels in the same switch would fail to compile as duplicate case labels. Adding a name in
     * the middle while keeping the sequence unbroken would shift every later value by one.
     */
    public static final class style {
        /**
         * This is the first value in the block. The last field,
         * Theme_AppCompat_DayNight_Dialog_MinWidth, holds 0x1751. That gives 0x1751 - 0x1670 =
         * 0xE1 = 225 steps, so there are 226 fields.
         */
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem  = 0x1670;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon  = 0x1671;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem  = 0x1672;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup  = 0x1673;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut  = 0x1674;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow  = 0x1675;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text  = 0x1676;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title  = 0x1677;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon  = 0x1678;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown  = 0x1679;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1  = 0x167a;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2  = 0x167b;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query  = 0x167c;
        @StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text  = 0x167d;
        @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton  = 0x167e;
        @StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow  = 0x167f;
        /**
         * The RtlUnderlay block ends at 0x167f, and the sequence continues straight on with
         * 0x1680. Names sharing a prefix are not given aligned or rounded ranges.
         */
        @StyleRes public static final int RunningMarginDivider  = 0x1680;
        @StyleRes public static final int RunningMarginDividerV4  = 0x1681;
        /**
         * This name sorts before the ShapeAppearance_ names below because 'O' (0x4F) comes before
         * '_' (0x5F) in ASCII. That is why the Overlay block, 0x1682 to 0x1690, comes ahead of
         * ShapeAppearance_MaterialComponents at 0x1691.
         */
        @StyleRes public static final int ShapeAppearanceOverlay  = 0x1682;
        @StyleRes public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize  = 0x1683;
        @StyleRes public static final int ShapeAppearanceOverlay_BottomRightCut  = 0x1684;
        @StyleRes public static final int ShapeAppearanceOverlay_Cut  = 0x1685;
        @StyleRes public static final int ShapeAppearanceOverlay_DifferentCornerSize  = 0x1686;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet  = 0x1687;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_Chip  = 0x1688;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton  = 0x1689;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton  = 0x168a;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day  = 0x168b;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen  = 0x168c;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year  = 0x168d;
        @StyleRes public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox  = 0x168e;
        @StyleRes public static final int ShapeAppearanceOverlay_TopLeftCut  = 0x168f;
        @StyleRes public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize  = 0x1690;
        /**
         * Once the ShapeAppearanceOverlay block ends at 0x1690, the underscore variants resume at
         * the next value.
         */
        @StyleRes public static final int ShapeAppearance_MaterialComponents  = 0x1691;
        @StyleRes public static final int ShapeAppearance_MaterialComponents_LargeComponent  = 0x1692;
        @StyleRes public static final int ShapeAppearance_MaterialComponents_MediumComponent  = 0x1693;
        @StyleRes public static final int ShapeAppearance_MaterialComponents_SmallComponent  = 0x1694;
        @StyleRes public static final int ShapeAppearance_MaterialComponents_Test  = 0x1695;
        @StyleRes public static final int ShapeAppearance_MaterialComponents_Tooltip  = 0x1696;
        @StyleRes public static final int SwipeBackLayout  = 0x1697;
        @StyleRes public static final int TabTextStyle  = 0x1698;
        @StyleRes public static final int TagPrimaryStyleV5  = 0x1699;
        @StyleRes public static final int TagSecondaryStyleV5  = 0x169a;
        /**
         * Names starting with Test fall between TagSecondaryStyleV5 and TextAppearance_ because
         * 's' (0x73) comes before 'x' (0x78). They are numbered like any other entry.
         */
        @StyleRes public static final int TestStyleWithLineHeight  = 0x169b;
        @StyleRes public static final int TestStyleWithLineHeightAppearance  = 0x169c;
        @StyleRes public static final int TestStyleWithThemeLineHeightAttribute  = 0x169d;
        @StyleRes public static final int TestStyleWithoutLineHeight  = 0x169e;
        @StyleRes public static final int TestThemeWithLineHeight  = 0x169f;
        @StyleRes public static final int TestThemeWithLineHeightDisabled  = 0x16a0;
        /**
         * Test_ names follow TestThemeWithLineHeightDisabled because 'T' (0x54) comes before '_'
         * (0x5F). The underscore form therefore sorts after every TestXxx name.
         */
        @StyleRes public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day  = 0x16a1;
        @StyleRes public static final int Test_Theme_MaterialComponents_MaterialCalendar  = 0x16a2;
        @StyleRes public static final int Test_Widget_MaterialComponents_MaterialCalendar  = 0x16a3;
        @StyleRes public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day  = 0x16a4;
        @StyleRes public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected  = 0x16a5;
        @StyleRes public static final int TextAppearance_AppCompat  = 0x16a6;
        @StyleRes public static final int TextAppearance_AppCompat_Body1  = 0x16a7;
        @StyleRes public static final int TextAppearance_AppCompat_Body2  = 0x16a8;
        @StyleRes public static final int TextAppearance_AppCompat_Button  = 0x16a9;
        @StyleRes public static final int TextAppearance_AppCompat_Caption  = 0x16aa;
        @StyleRes public static final int TextAppearance_AppCompat_Display1  = 0x16ab;
        @StyleRes public static final int TextAppearance_AppCompat_Display2  = 0x16ac;
        @StyleRes public static final int TextAppearance_AppCompat_Display3  = 0x16ad;
        @StyleRes public static final int TextAppearance_AppCompat_Display4  = 0x16ae;
        @StyleRes public static final int TextAppearance_AppCompat_Headline  = 0x16af;
        @StyleRes public static final int TextAppearance_AppCompat_Inverse  = 0x16b0;
        @StyleRes public static final int TextAppearance_AppCompat_Large  = 0x16b1;
        @StyleRes public static final int TextAppearance_AppCompat_Large_Inverse  = 0x16b2;
        @StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle  = 0x16b3;
        @StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Title  = 0x16b4;
        @StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large  = 0x16b5;
        @StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small  = 0x16b6;
        @StyleRes public static final int TextAppearance_AppCompat_Medium  = 0x16b7;
        @StyleRes public static final int TextAppearance_AppCompat_Medium_Inverse  = 0x16b8;
        @StyleRes public static final int TextAppearance_AppCompat_Menu  = 0x16b9;
        @StyleRes public static final int TextAppearance_AppCompat_Notification  = 0x16ba;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Info  = 0x16bb;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Info_Media  = 0x16bc;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Line2  = 0x16bd;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Line2_Media  = 0x16be;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Media  = 0x16bf;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Time  = 0x16c0;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Time_Media  = 0x16c1;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Title  = 0x16c2;
        @StyleRes public static final int TextAppearance_AppCompat_Notification_Title_Media  = 0x16c3;
        @StyleRes public static final int TextAppearance_AppCompat_SearchResult_Subtitle  = 0x16c4;
        @StyleRes public static final int TextAppearance_AppCompat_SearchResult_Title  = 0x16c5;
        @StyleRes public static final int TextAppearance_AppCompat_Small  = 0x16c6;
        @StyleRes public static final int TextAppearance_AppCompat_Small_Inverse  = 0x16c7;
        @StyleRes public static final int TextAppearance_AppCompat_Subhead  = 0x16c8;
        @StyleRes public static final int TextAppearance_AppCompat_Subhead_Inverse  = 0x16c9;
        @StyleRes public static final int TextAppearance_AppCompat_Title  = 0x16ca;
        @StyleRes public static final int TextAppearance_AppCompat_Title_Inverse  = 0x16cb;
        @StyleRes public static final int TextAppearance_AppCompat_Tooltip  = 0x16cc;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu  = 0x16cd;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle  = 0x16ce;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse  = 0x16cf;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title  = 0x16d0;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse  = 0x16d1;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle  = 0x16d2;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse  = 0x16d3;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title  = 0x16d4;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse  = 0x16d5;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button  = 0x16d6;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored  = 0x16d7;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Colored  = 0x16d8;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Inverse  = 0x16d9;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_DropDownItem  = 0x16da;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header  = 0x16db;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large  = 0x16dc;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small  = 0x16dd;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_Switch  = 0x16de;
        @StyleRes public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem  = 0x16df;
        /**
         * The sequence treats this entry like any AppCompat one. It simply takes the next value
         * after TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 0x16df.
         */
        @StyleRes public static final int TextAppearance_BebasNeue  = 0x16e0;
        @StyleRes public static final int TextAppearance_Compat_Notification  = 0x16e1;
        @StyleRes public static final int TextAppearance_Compat_Notification_Info  = 0x16e2;
        @StyleRes public static final int TextAppearance_Compat_Notification_Info_Media  = 0x16e3;
        @StyleRes public static final int TextAppearance_Compat_Notification_Line2  = 0x16e4;
        @StyleRes public static final int TextAppearance_Compat_Notification_Line2_Media  = 0x16e5;
        @StyleRes public static final int TextAppearance_Compat_Notification_Media  = 0x16e6;
        @StyleRes public static final int TextAppearance_Compat_Notification_Time  = 0x16e7;
        @StyleRes public static final int TextAppearance_Compat_Notification_Time_Media  = 0x16e8;
        @StyleRes public static final int TextAppearance_Compat_Notification_Title  = 0x16e9;
        @StyleRes public static final int TextAppearance_Compat_Notification_Title_Media  = 0x16ea;
        @StyleRes public static final int TextAppearance_DINBoldItalic  = 0x16eb;
        @StyleRes public static final int TextAppearance_DINCondBold  = 0x16ec;
        @StyleRes public static final int TextAppearance_DINProMedium500  = 0x16ed;
        @StyleRes public static final int TextAppearance_Design_CollapsingToolbar_Expanded  = 0x16ee;
        @StyleRes public static final int TextAppearance_Design_Counter  = 0x16ef;
        @StyleRes public static final int TextAppearance_Design_Counter_Overflow  = 0x16f0;
        @StyleRes public static final int TextAppearance_Design_Error  = 0x16f1;
        @StyleRes public static final int TextAppearance_Design_HelperText  = 0x16f2;
        @StyleRes public static final int TextAppearance_Design_Hint  = 0x16f3;
        @StyleRes public static final int TextAppearance_Design_Placeholder  = 0x16f4;
        @StyleRes public static final int TextAppearance_Design_Prefix  = 0x16f5;
        @StyleRes public static final int TextAppearance_Design_Snackbar_Message  = 0x16f6;
        @StyleRes public static final int TextAppearance_Design_Suffix  = 0x16f7;
        @StyleRes public static final int TextAppearance_Design_Tab  = 0x16f8;
        @StyleRes public static final int TextAppearance_Impact  = 0x16f9;
        @StyleRes public static final int TextAppearance_MaterialComponents_Badge  = 0x16fa;
        @StyleRes public static final int TextAppearance_MaterialComponents_Body1  = 0x16fb;
        @StyleRes public static final int TextAppearance_MaterialComponents_Body2  = 0x16fc;
        @StyleRes public static final int TextAppearance_MaterialComponents_Button  = 0x16fd;
        @StyleRes public static final int TextAppearance_MaterialComponents_Caption  = 0x16fe;
        @StyleRes public static final int TextAppearance_MaterialComponents_Chip  = 0x16ff;
        /**
         * Here the count rolls from 0x16ff to 0x1700. The step is still one, so no value is
         * skipped at the byte boundary.
         */
        @StyleRes public static final int TextAppearance_MaterialComponents_Headline1  = 0x1700;
        @StyleRes public static final int TextAppearance_MaterialComponents_Headline2  = 0x1701;
        @StyleRes public static final int TextAppearance_MaterialComponents_Headline3  = 0x1702;
        @StyleRes public static final int TextAppearance_MaterialComponents_Headline4  = 0x1703;
        @StyleRes public static final int TextAppearance_MaterialComponents_Headline5  = 0x1704;
        @StyleRes public static final int TextAppearance_MaterialComponents_Headline6  = 0x1705;
        @StyleRes public static final int TextAppearance_MaterialComponents_Overline  = 0x1706;
        @StyleRes public static final int TextAppearance_MaterialComponents_Subtitle1  = 0x1707;
        @StyleRes public static final int TextAppearance_MaterialComponents_Subtitle2  = 0x1708;
        @StyleRes public static final int TextAppearance_MaterialComponents_TimePicker_Title  = 0x1709;
        @StyleRes public static final int TextAppearance_MaterialComponents_Tooltip  = 0x170a;
        @StyleRes public static final int TextAppearance_Oswald_Bold  = 0x170b;
        @StyleRes public static final int TextAppearance_Oswald_Medium  = 0x170c;
        @StyleRes public static final int TextAppearance_StatusBar_EventContent  = 0x170d;
        @StyleRes public static final int TextAppearance_StatusBar_EventContent_Info  = 0x170e;
        @StyleRes public static final int TextAppearance_StatusBar_EventContent_Line2  = 0x170f;
        @StyleRes public static final int TextAppearance_StatusBar_EventContent_Time  = 0x1710;
        @StyleRes public static final int TextAppearance_StatusBar_EventContent_Title  = 0x1711;
        @StyleRes public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item  = 0x1712;
        @StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle  = 0x1713;
        @StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Title  = 0x1714;
        /**
         * This uppercase suffix sorts before the lowercase ones that follow, because ASCII puts
         * uppercase letters before lowercase. So TextAppearance_YouSheBiaoTiHei (0x1715) precedes
         * TextAppearance_oswald_regular (0x1716) and TextAppearance_roboto_bold (0x1717), even
         * though "o" and "r" come before "Y" in a case-insensitive order.
         */
        @StyleRes public static final int TextAppearance_YouSheBiaoTiHei  = 0x1715;
        @StyleRes public static final int TextAppearance_oswald_regular  = 0x1716;
        @StyleRes public static final int TextAppearance_roboto_bold  = 0x1717;
        @StyleRes public static final int TextAppearance_roboto_regular  = 0x1718;
        /**
         * ThemeOverlayColorAccentRed comes before every ThemeOverlay_ name because 'C' (0x43)
         * comes before '_' (0x5F). Renaming it with an underscore would move it within the order,
         * and under the consecutive rule would renumber its neighbours.
         */
        @StyleRes public static final int ThemeOverlayColorAccentRed  = 0x1719;
        /**
         * The ThemeOverlay_ block runs from here (0x171a) through
         * ThemeOverlay_MaterialComponents_Toolbar_Surface (0x1749). Code that compares these
         * values numerically relies on that ordering of names, not on any grouping by theme kind.
         */
        @StyleRes public static final int ThemeOverlay_AppCompat  = 0x171a;
        @StyleRes public static final int ThemeOverlay_AppCompat_ActionBar  = 0x171b;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dark  = 0x171c;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar  = 0x171d;
        @StyleRes public static final int ThemeOverlay_AppCompat_DayNight  = 0x171e;
        @StyleRes public static final int ThemeOverlay_AppCompat_DayNight_ActionBar  = 0x171f;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dialog  = 0x1720;
        @StyleRes public static final int ThemeOverlay_AppCompat_Dialog_Alert  = 0x1721;
        @StyleRes public static final int ThemeOverlay_AppCompat_Light  = 0x1722;
        @StyleRes public static final int ThemeOverlay_Design_TextInputEditText  = 0x1723;
        @StyleRes public static final int ThemeOverlay_MaterialComponents  = 0x1724;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_ActionBar  = 0x1725;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary  = 0x1726;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface  = 0x1727;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView  = 0x1728;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox  = 0x1729;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense  = 0x172a;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox  = 0x172b;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense  = 0x172c;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary  = 0x172d;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface  = 0x172e;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog  = 0x172f;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Dark  = 0x1730;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar  = 0x1731;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog  = 0x1732;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Dialog  = 0x1733;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Dialog_Alert  = 0x1734;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework  = 0x1735;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Light  = 0x1736;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework  = 0x1737;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog  = 0x1738;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered  = 0x1739;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date  = 0x173a;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar  = 0x173b;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text  = 0x173c;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day  = 0x173d;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner  = 0x173e;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialCalendar  = 0x173f;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen  = 0x1740;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TextInputEditText  = 0x1741;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox  = 0x1742;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense  = 0x1743;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox  = 0x1744;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense  = 0x1745;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TimePicker  = 0x1746;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_TimePicker_Display  = 0x1747;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary  = 0x1748;
        @StyleRes public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface  = 0x1749;
        /**
         * Theme_ names sort after all ThemeOverlay names because 'O' (0x4F) comes before '_'
         * (0x5F). This block therefore starts at 0x174a, right after the last overlay value.
         */
        @StyleRes public static final int Theme_AppCompat  = 0x174a;
        @StyleRes public static final int Theme_AppCompat_CompactMenu  = 0x174b;
        @StyleRes public static final int Theme_AppCompat_DayNight  = 0x174c;
        @StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar  = 0x174d;
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog  = 0x174e;
        @StyleRes public static final int Theme_AppCompat_DayNight_DialogWhenLarge  = 0x174f;
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog_Alert  = 0x1750;
        /**
         * This is the highest value in the class. A field added after it in name order would take
         * 0x1752 if the sequence is kept unbroken.
         */
        @StyleRes public static final int Theme_AppCompat_DayNight_Dialog_MinWidth  = 0x1751;
    }
}
