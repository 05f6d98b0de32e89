package com.unity3d.player;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Holds only static int constants grouped by resource type. Each field is public static final with
 * a literal initializer, so it is a compile-time constant. Compile-time constants can appear in
 * switch case labels and in annotation arguments. Java copies their values into every class that
 * uses them at compile time, so changing a number here has no effect on a class that is not
 * recompiled.
 */
public final class R2
{
    /**
     * The 11 attribute constants run without gaps from 105 to 115, which is 115 - 105 + 1 = 11.
     * Names follow ordinal character order, where uppercase letters sort before '_' and '_' sorts
     * before lowercase letters, and the numbers rise in that same order.
     */
    public final static class attr
    {
        @AttrRes
        public final static int BackgroundPrimary = 105;
        @AttrRes
        public final static int BackgroundSecondary = 106;
        @AttrRes
        public final static int Blue = 107;
        @AttrRes
        public final static int ButtonDisable = 108;
        @AttrRes
        public final static int ButtonDisableTextColor = 109;
        @AttrRes
        public final static int ButtonPrimary = 110;
        @AttrRes
        public final static int ButtonPrimaryBlue = 111;
        /**
         * ButtonPrimaryBlueStyle (112) follows ButtonPrimaryBlue (111) because a name sorts
         * directly after any name that is its prefix. The same rule places ButtonPrimarySelected
         * (113) and ButtonPrimarySelectedTextColor (114) before ButtonPrimaryStyle (115).
         */
        @AttrRes
        public final static int ButtonPrimaryBlueStyle = 112;
        @AttrRes
        public final static int ButtonPrimarySelected = 113;
        @AttrRes
        public final static int ButtonPrimarySelectedTextColor = 114;
        @AttrRes
        public final static int ButtonPrimaryStyle = 115;
    }

    /**
     * The 10 bool constants run without gaps from 1412 to 1421. No number here falls inside the
     * attr range (105-115) or the color range (1630-1922), so one int maps to at most one entry
     * across the three groups.
     */
    public final static class bool
    {
        @BoolRes
        public final static int abc_action_bar_embed_tabs = 1412;
        /**
         * abc_action_bar_embed_tabs_pre_jb (1413) comes right after abc_action_bar_embed_tabs
         * (1412) because a name that extends another name sorts after it.
         */
        @BoolRes
        public final static int abc_action_bar_embed_tabs_pre_jb = 1413;
        @BoolRes
        public final static int abc_action_bar_expanded_action_views_exclusive = 1414;
        @BoolRes
        public final static int abc_allow_stacked_button_bar = 1415;
        @BoolRes
        public final static int abc_config_actionMenuItemAllCaps = 1416;
        @BoolRes
        public final static int abc_config_allowActionMenuItemTextWithIcon = 1417;
        @BoolRes
        public final static int abc_config_closeDialogWhenTouchOutside = 1418;
        @BoolRes
        public final static int abc_config_showMenuShortcutsWhenKeyboardPresent = 1419;
        /**
         * md_is_tablet (1420) sits between the abc_ entries and the mtrl_ entry only because of
         * name order. A new name inserted here would take a number that is already used, unless
         * every later value in the group is shifted up by one.
         */
        @BoolRes
        public final static int md_is_tablet = 1420;
        @BoolRes
        public final static int mtrl_btn_textappearance_all_caps = 1421;
    }

    /**
     * The 293 color constants run without gaps from 1630 to 1922, which is 1922 - 1630 + 1 = 293.
     * Values rise in the same ordinal name order as the other groups, so the position of a name
     * fixes its number.
     */
    public final static class color
    {
        @ColorRes
        public final static int common_google_signin_btn_text_dark_pressed = 1630;
        @ColorRes
        public final static int common_google_signin_btn_text_light = 1631;
        @ColorRes
        public final static int common_google_signin_btn_text_light_default = 1632;
        @ColorRes
        public final static int common_google_signin_btn_text_light_disabled = 1633;
        @ColorRes
        public final static int common_google_signin_btn_text_light_focused = 1634;
        @ColorRes
        public final static int common_google_signin_btn_text_light_pressed = 1635;
        @ColorRes
        public final static int common_google_signin_btn_tint = 1636;
        @ColorRes
        public final static int darkgray = 1637;
        @ColorRes
        public final static int darkred = 1638;
        @ColorRes
        public final static int design_bottom_navigation_shadow_color = 1639;
        @ColorRes
        public final static int design_box_stroke_color = 1640;
        /**
         * design_dark_default_color_background (1641) precedes design_default_color_background
         * (1654) because "da" sorts before "de". That is why all thirteen dark entries come first.
         */
        @ColorRes
        public final static int design_dark_default_color_background = 1641;
        @ColorRes
        public final static int design_dark_default_color_error = 1642;
        @ColorRes
        public final static int design_dark_default_color_on_background = 1643;
        @ColorRes
        public final static int design_dark_default_color_on_error = 1644;
        @ColorRes
        public final static int design_dark_default_color_on_primary = 1645;
        @ColorRes
        public final static int design_dark_default_color_on_secondary = 1646;
        @ColorRes
        public final static int design_dark_default_color_on_surface = 1647;
        @ColorRes
        public final static int design_dark_default_color_primary = 1648;
        @ColorRes
        public final static int design_dark_default_color_primary_dark = 1649;
        @ColorRes
        public final static int design_dark_default_color_primary_variant = 1650;
        @ColorRes
        public final static int design_dark_default_color_secondary = 1651;
        @ColorRes
        public final static int design_dark_default_color_secondary_variant = 1652;
        @ColorRes
        public final static int design_dark_default_color_surface = 1653;
        @ColorRes
        public final static int design_default_color_background = 1654;
        @ColorRes
        public final static int design_default_color_error = 1655;
        @ColorRes
        public final static int design_default_color_on_background = 1656;
        @ColorRes
        public final static int design_default_color_on_error = 1657;
        @ColorRes
        public final static int design_default_color_on_primary = 1658;
        @ColorRes
        public final static int design_default_color_on_secondary = 1659;
        @ColorRes
        public final static int design_default_color_on_surface = 1660;
        @ColorRes
        public final static int design_default_color_primary = 1661;
        @ColorRes
        public final static int design_default_color_primary_dark = 1662;
        @ColorRes
        public final static int design_default_color_primary_variant = 1663;
        @ColorRes
        public final static int design_default_color_secondary = 1664;
        @ColorRes
        public final static int design_default_color_secondary_variant = 1665;
        @ColorRes
        public final static int design_default_color_surface = 1666;
        @ColorRes
        public final static int design_error = 1667;
        @ColorRes
        public final static int design_fab_shadow_end_color = 1668;
        @ColorRes
        public final static int design_fab_shadow_mid_color = 1669;
        @ColorRes
        public final static int design_fab_shadow_start_color = 1670;
        @ColorRes
        public final static int design_fab_stroke_end_inner_color = 1671;
        @ColorRes
        public final static int design_fab_stroke_end_outer_color = 1672;
        @ColorRes
        public final static int design_fab_stroke_top_inner_color = 1673;
        @ColorRes
        public final static int design_fab_stroke_top_outer_color = 1674;
        @ColorRes
        public final static int design_icon_tint = 1675;
        @ColorRes
        public final static int design_snackbar_background_color = 1676;
        @ColorRes
        public final static int design_textinput_error_color_dark = 1677;
        @ColorRes
        public final static int design_textinput_error_color_light = 1678;
        @ColorRes
        public final static int design_tint_password_toggle = 1679;
        @ColorRes
        public final static int dialog_green = 1680;
        @ColorRes
        public final static int dim_foreground_disabled_material_dark = 1681;
        @ColorRes
        public final static int dim_foreground_disabled_material_light = 1682;
        @ColorRes
        public final static int dim_foreground_material_dark = 1683;
        @ColorRes
        public final static int dim_foreground_material_light = 1684;
        @ColorRes
        public final static int divider_line = 1685;
        @ColorRes
        public final static int error_color_material = 1686;
        @ColorRes
        public final static int error_color_material_dark = 1687;
        @ColorRes
        public final static int error_color_material_light = 1688;
        @ColorRes
        public final static int feed_bg = 1689;
        @ColorRes
        public final static int feed_line = 1690;
        @ColorRes
        public final static int female = 1691;
        @ColorRes
        public final static int foreground_material_dark = 1692;
        @ColorRes
        public final static int foreground_material_light = 1693;
        @ColorRes
        public final static int gainsboro = 1694;
        @ColorRes
        public final static int gradient_red = 1695;
        @ColorRes
        public final static int gradient_yellow = 1696;
        @ColorRes
        public final static int gray = 1697;
        @ColorRes
        public final static int gray_bg = 1698;
        @ColorRes
        public final static int gray_dialog_bg = 1699;
        @ColorRes
        public final static int gray_hight = 1700;
        @ColorRes
        public final static int gray_light = 1701;
        @ColorRes
        public final static int gray_text = 1702;
        @ColorRes
        public final static int green = 1703;
        @ColorRes
        public final static int green_text = 1704;
        @ColorRes
        public final static int harsh_red = 1705;
        @ColorRes
        public final static int highlighted_text_material_dark = 1706;
        @ColorRes
        public final static int highlighted_text_material_light = 1707;
        @ColorRes
        public final static int hint_foreground_material_dark = 1708;
        @ColorRes
        public final static int hint_foreground_material_light = 1709;
        @ColorRes
        public final static int jacinth_tran08 = 1710;
        @ColorRes
        public final static int priradex_black = 1711;
        @ColorRes
        public final static int priradex_orange = 1712;
        @ColorRes
        public final static int priradex_red = 1713;
        @ColorRes
        public final static int joytalk_hottopic_item_selected = 1714;
        @ColorRes
        public final static int lightblack = 1715;
        @ColorRes
        public final static int lightgray = 1716;
        @ColorRes
        public final static int line_bg = 1717;
        @ColorRes
        public final static int line_color = 1718;
        @ColorRes
        public final static int male = 1719;
        @ColorRes
        public final static int material_blue_grey_800 = 1720;
        @ColorRes
        public final static int material_blue_grey_900 = 1721;
        @ColorRes
        public final static int material_blue_grey_950 = 1722;
        @ColorRes
        public final static int material_cursor_color = 1723;
        @ColorRes
        public final static int material_deep_teal_200 = 1724;
        @ColorRes
        public final static int material_deep_teal_500 = 1725;
        @ColorRes
        public final static int material_grey_100 = 1726;
        @ColorRes
        public final static int material_grey_300 = 1727;
        @ColorRes
        public final static int material_grey_50 = 1728;
        @ColorRes
        public final static int material_grey_600 = 1729;
        @ColorRes
        public final static int material_grey_800 = 1730;
        @ColorRes
        public final static int material_grey_850 = 1731;
        @ColorRes
        public final static int material_grey_900 = 1732;
        @ColorRes
        public final static int material_on_background_disabled = 1733;
        @ColorRes
        public final static int material_on_background_emphasis_high_type = 1734;
        @ColorRes
        public final static int material_on_background_emphasis_medium = 1735;
        @ColorRes
        public final static int material_on_primary_disabled = 1736;
        @ColorRes
        public final static int material_on_primary_emphasis_high_type = 1737;
        @ColorRes
        public final static int material_on_primary_emphasis_medium = 1738;
        @ColorRes
        public final static int material_on_surface_disabled = 1739;
        @ColorRes
        public final static int material_on_surface_emphasis_high_type = 1740;
        @ColorRes
        public final static int material_on_surface_emphasis_medium = 1741;
        @ColorRes
        public final static int material_on_surface_stroke = 1742;
        @ColorRes
        public final static int material_slider_active_tick_marks_color = 1743;
        @ColorRes
        public final static int material_slider_active_track_color = 1744;
        @ColorRes
        public final static int material_slider_halo_color = 1745;
        @ColorRes
        public final static int material_slider_inactive_tick_marks_color = 1746;
        @ColorRes
        public final static int material_slider_inactive_track_color = 1747;
        @ColorRes
        public final static int material_slider_thumb_color = 1748;
        @ColorRes
        public final static int material_timepicker_button_background = 1749;
        @ColorRes
        public final static int material_timepicker_button_stroke = 1750;
        @ColorRes
        public final static int material_timepicker_clock_text_color = 1751;
        @ColorRes
        public final static int material_timepicker_clockface = 1752;
        @ColorRes
        public final static int material_timepicker_modebutton_tint = 1753;
        @ColorRes
        public final static int md_btn_selected = 1754;
        @ColorRes
        public final static int md_btn_selected_dark = 1755;
        @ColorRes
        public final static int md_divider_black = 1756;
        @ColorRes
        public final static int md_divider_white = 1757;
        @ColorRes
        public final static int md_edittext_error = 1758;
        @ColorRes
        public final static int md_material_blue_600 = 1759;
        @ColorRes
        public final static int md_material_blue_800 = 1760;
        @ColorRes
        public final static int model_tab_color = 1761;
        @ColorRes
        public final static int mtrl_btn_bg_color_selector = 1762;
        @ColorRes
        public final static int mtrl_btn_ripple_color = 1763;
        @ColorRes
        public final static int mtrl_btn_stroke_color_selector = 1764;
        @ColorRes
        public final static int mtrl_btn_text_btn_bg_color_selector = 1765;
        @ColorRes
        public final static int mtrl_btn_text_btn_ripple_color = 1766;
        @ColorRes
        public final static int mtrl_btn_text_color_disabled = 1767;
        @ColorRes
        public final static int mtrl_btn_text_color_selector = 1768;
        @ColorRes
        public final static int mtrl_btn_transparent_bg_color = 1769;
        @ColorRes
        public final static int mtrl_calendar_item_stroke_color = 1770;
        @ColorRes
        public final static int mtrl_calendar_selected_range = 1771;
        @ColorRes
        public final static int mtrl_card_view_foreground = 1772;
        @ColorRes
        public final static int mtrl_card_view_ripple = 1773;
        @ColorRes
        public final static int mtrl_chip_background_color = 1774;
        @ColorRes
        public final static int mtrl_chip_close_icon_tint = 1775;
        @ColorRes
        public final static int mtrl_chip_surface_color = 1776;
        @ColorRes
        public final static int mtrl_chip_text_color = 1777;
        @ColorRes
        public final static int mtrl_choice_chip_background_color = 1778;
        @ColorRes
        public final static int mtrl_choice_chip_ripple_color = 1779;
        @ColorRes
        public final static int mtrl_choice_chip_text_color = 1780;
        @ColorRes
        public final static int mtrl_error = 1781;
        @ColorRes
        public final static int mtrl_fab_bg_color_selector = 1782;
        @ColorRes
        public final static int mtrl_fab_icon_text_color_selector = 1783;
        @ColorRes
        public final static int mtrl_fab_ripple_color = 1784;
        @ColorRes
        public final static int mtrl_filled_background_color = 1785;
        @ColorRes
        public final static int mtrl_filled_icon_tint = 1786;
        @ColorRes
        public final static int mtrl_filled_stroke_color = 1787;
        @ColorRes
        public final static int mtrl_indicator_text_color = 1788;
        @ColorRes
        public final static int mtrl_navigation_bar_colored_item_tint = 1789;
        @ColorRes
        public final static int mtrl_navigation_bar_colored_ripple_color = 1790;
        @ColorRes
        public final static int mtrl_navigation_bar_item_tint = 1791;
        @ColorRes
        public final static int mtrl_navigation_bar_ripple_color = 1792;
        @ColorRes
        public final static int mtrl_navigation_item_background_color = 1793;
        @ColorRes
        public final static int mtrl_navigation_item_icon_tint = 1794;
        @ColorRes
        public final static int mtrl_navigation_item_text_color = 1795;
        @ColorRes
        public final static int mtrl_on_primary_text_btn_text_color_selector = 1796;
        @ColorRes
        public final static int mtrl_on_surface_ripple_color = 1797;
        @ColorRes
        public final static int mtrl_outlined_icon_tint = 1798;
        @ColorRes
        public final static int mtrl_outlined_stroke_color = 1799;
        @ColorRes
        public final static int mtrl_popupmenu_overlay_color = 1800;
        @ColorRes
        public final static int mtrl_scrim_color = 1801;
        @ColorRes
        public final static int mtrl_tabs_colored_ripple_color = 1802;
        @ColorRes
        public final static int mtrl_tabs_icon_color_selector = 1803;
        @ColorRes
        public final static int mtrl_tabs_icon_color_selector_colored = 1804;
        @ColorRes
        public final static int mtrl_tabs_legacy_text_color_selector = 1805;
        @ColorRes
        public final static int mtrl_tabs_ripple_color = 1806;
        @ColorRes
        public final static int mtrl_text_btn_text_color_selector = 1807;
        @ColorRes
        public final static int mtrl_textinput_default_box_stroke_color = 1808;
        @ColorRes
        public final static int mtrl_textinput_disabled_color = 1809;
        @ColorRes
        public final static int mtrl_textinput_filled_box_default_background_color = 1810;
        @ColorRes
        public final static int mtrl_textinput_focused_box_stroke_color = 1811;
        @ColorRes
        public final static int mtrl_textinput_hovered_box_stroke_color = 1812;
        @ColorRes
        public final static int notification_action_color_filter = 1813;
        @ColorRes
        public final static int notification_icon_bg_color = 1814;
        @ColorRes
        public final static int notification_material_background_media_default_color = 1815;
        @ColorRes
        public final static int orange_circle_bottom = 1816;
        @ColorRes
        public final static int orange_circle_top = 1817;
        /**
         * pickerview_bgColor_default (1818) and pickerview_bgColor_overlay (1819) come before
         * pickerview_bg_topbar (1820) because 'C' sorts before '_' in character-code order. A
         * case-insensitive sort would reverse them.
         */
        @ColorRes
        public final static int pickerview_bgColor_default = 1818;
        @ColorRes
        public final static int pickerview_bgColor_overlay = 1819;
        @ColorRes
        public final static int pickerview_bg_topbar = 1820;
        @ColorRes
        public final static int pickerview_timebtn_nor = 1821;
        @ColorRes
        public final static int pickerview_timebtn_pre = 1822;
        @ColorRes
        public final static int pickerview_topbar_title = 1823;
        @ColorRes
        public final static int pickerview_wheelview_textcolor_center = 1824;
        @ColorRes
        public final static int pickerview_wheelview_textcolor_divider = 1825;
        @ColorRes
        public final static int pickerview_wheelview_textcolor_out = 1826;
        @ColorRes
        public final static int play_speed_color = 1827;
        @ColorRes
        public final static int primary_dark_material_dark = 1828;
        @ColorRes
        public final static int primary_dark_material_light = 1829;
        @ColorRes
        public final static int primary_material_dark = 1830;
        @ColorRes
        public final static int primary_material_light = 1831;
        @ColorRes
        public final static int primary_text_default_material_dark = 1832;
        @ColorRes
        public final static int primary_text_default_material_light = 1833;
        @ColorRes
        public final static int primary_text_disabled_material_dark = 1834;
        @ColorRes
        public final static int primary_text_disabled_material_light = 1835;
        @ColorRes
        public final static int radiobutton_themeable_attribute_color = 1836;
        @ColorRes
        public final static int red = 1837;
        @ColorRes
        public final static int red_circle_bottom = 1838;
        @ColorRes
        public final static int red_circle_top = 1839;
        @ColorRes
        public final static int red_tran = 1840;
        @ColorRes
        public final static int reseda = 1841;
        @ColorRes
        public final static int reseda_press = 1842;
        @ColorRes
        public final static int ripple_material_dark = 1843;
        @ColorRes
        public final static int ripple_material_light = 1844;
        @ColorRes
        public final static int secondary_text_default_material_dark = 1845;
        @ColorRes
        public final static int secondary_text_default_material_light = 1846;
        @ColorRes
        public final static int secondary_text_disabled_material_dark = 1847;
        @ColorRes
        public final static int secondary_text_disabled_material_light = 1848;
        @ColorRes
        public final static int selected_gray = 1849;
        @ColorRes
        public final static int shoe_tag_text_color = 1850;
        @ColorRes
        public final static int sl_color_base_black = 1851;
        @ColorRes
        public final static int sl_color_base_selected_white = 1852;
        @ColorRes
        public final static int sl_color_base_white = 1853;
        @ColorRes
        public final static int start_run_dialog_background = 1854;
        @ColorRes
        public final static int style_color = 1855;
        @ColorRes
        public final static int switch_thumb_disabled_material_dark = 1856;
        @ColorRes
        public final static int switch_thumb_disabled_material_light = 1857;
        @ColorRes
        public final static int switch_thumb_material_dark = 1858;
        @ColorRes
        public final static int switch_thumb_material_light = 1859;
        @ColorRes
        public final static int switch_thumb_normal_material_dark = 1860;
        @ColorRes
        public final static int switch_thumb_normal_material_light = 1861;
        @ColorRes
        public final static int test_mtrl_calendar_day = 1862;
        @ColorRes
        public final static int test_mtrl_calendar_day_selected = 1863;
        @ColorRes
        public final static int text_cell = 1864;
        @ColorRes
        public final static int text_gray = 1865;
        @ColorRes
        public final static int tooltip_background_dark = 1866;
        @ColorRes
        public final static int tooltip_background_light = 1867;
        @ColorRes
        public final static int topbar_black = 1868;
        @ColorRes
        public final static int topbar_black_v4 = 1869;
        @ColorRes
        public final static int transparent = 1870;
        @ColorRes
        public final static int transparent_selected = 1871;
        /**
         * trialPrimary (1872) is the only camelCase name in this group. Its uppercase 'P' has no
         * effect on its position, because the name already differs from transparent_selected at
         * the third letter ("tri" against "tra").
         */
        @ColorRes
        public final static int trialPrimary = 1872;
        @ColorRes
        public final static int ucrop_color_active_aspect_ratio = 1873;
        @ColorRes
        public final static int ucrop_color_active_controls_color = 1874;
        @ColorRes
        public final static int ucrop_color_black = 1875;
        @ColorRes
        public final static int ucrop_color_blaze_orange = 1876;
        @ColorRes
        public final static int ucrop_color_crop_background = 1877;
        @ColorRes
        public final static int ucrop_color_default_crop_frame = 1878;
        @ColorRes
        public final static int ucrop_color_default_crop_grid = 1879;
        @ColorRes
        public final static int ucrop_color_default_dimmed = 1880;
        @ColorRes
        public final static int ucrop_color_default_logo = 1881;
        @ColorRes
        public final static int ucrop_color_ebony_clay = 1882;
        @ColorRes
        public final static int ucrop_color_heather = 1883;
        @ColorRes
        public final static int ucrop_color_inactive_aspect_ratio = 1884;
        @ColorRes
        public final static int ucrop_color_inactive_controls_color = 1885;
        @ColorRes
        public final static int ucrop_color_progress_wheel_line = 1886;
        @ColorRes
        public final static int ucrop_color_statusbar = 1887;
        @ColorRes
        public final static int ucrop_color_toolbar = 1888;
        @ColorRes
        public final static int ucrop_color_toolbar_widget = 1889;
        @ColorRes
        public final static int ucrop_color_white = 1890;
        @ColorRes
        public final static int ucrop_color_widget = 1891;
        @ColorRes
        public final static int ucrop_color_widget_active = 1892;
        @ColorRes
        public final static int ucrop_color_widget_background = 1893;
        @ColorRes
        public final static int ucrop_color_widget_rotate_angle = 1894;
        @ColorRes
        public final static int ucrop_color_widget_rotate_mid_line = 1895;
        @ColorRes
        public final static int ucrop_color_widget_text = 1896;
        @ColorRes
        public final static int ucrop_control_color = 1897;
        @ColorRes
        public final static int ucrop_scale_text_view_selector = 1898;
        /**
         * The v4_ entries (1899-1906) sort before white (1907) because 'v' precedes 'w'. Within
         * the v4_ entries, v4_silver (1904) precedes v4_silverGrey (1905) as its prefix, and
         * v4_silverGrey precedes v4_slateGrey (1906) because "si" sorts before "sl".
         */
        @ColorRes
        public final static int v4_black25 = 1899;
        @ColorRes
        public final static int v4_blue = 1900;
        @ColorRes
        public final static int v4_dark = 1901;
        @ColorRes
        public final static int v4_gold = 1902;
        @ColorRes
        public final static int v4_red = 1903;
        @ColorRes
        public final static int v4_silver = 1904;
        @ColorRes
        public final static int v4_silverGrey = 1905;
        @ColorRes
        public final static int v4_slateGrey = 1906;
        /**
         * white (1907) is followed by white_50p through white_tran_text (1908-1921) and then by
         * whitesmoke (1922). Every white_ name sorts before whitesmoke because '_' precedes 's'.
         */
        @ColorRes
        public final static int white = 1907;
        @ColorRes
        public final static int white_50p = 1908;
        @ColorRes
        public final static int white_60p = 1909;
        @ColorRes
        public final static int white_70p = 1910;
        @ColorRes
        public final static int white_tran_005 = 1911;
        @ColorRes
        public final static int white_tran_01 = 1912;
        @ColorRes
        public final static int white_tran_02 = 1913;
        @ColorRes
        public final static int white_tran_03 = 1914;
        @ColorRes
        public final static int white_tran_04 = 1915;
        @ColorRes
        public final static int white_tran_05 = 1916;
        @ColorRes
        public final static int white_tran_06 = 1917;
        @ColorRes
        public final static int white_tran_07 = 1918;
        @ColorRes
        public final static int white_tran_08 = 1919;
        @ColorRes
        public final static int white_tran_09 = 1920;
        /**
         * white_tran_text (1921) comes after white_tran_09 (1920) because digits sort before
         * letters.
         */
        @ColorRes
        public final static int white_tran_text = 1921;
        /**
         * whitesmoke (1922) is the largest value in the class. A constant added after it would
         * take 1923 and keep the color range free of gaps.
         */
        @ColorRes
        public final static int whitesmoke = 1922;
    }
}
