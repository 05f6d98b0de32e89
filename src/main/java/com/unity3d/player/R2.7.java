package com.unity3d.player;

// Nested dimen and color classes, which declare resource identifier constants.
public final class R2 {

    /**
     * Every entry is an int constant expression, so javac copies its value into each class that
     * reads it. After changing a value, every caller must be recompiled or it keeps the old
     * number. Because they are constants, entries can also be used as switch case labels and
     * annotation arguments.
     */
    public static final class dimen {

        @androidx.annotation.DimenRes
        public static final int text_0 = 2615;

        @androidx.annotation.DimenRes
        public static final int text_1 = 2616;

        /**
         * text_10 takes 2617, right after text_1 (2616), because names sort as text, not as
         * numbers. So text_10 and text_100 come before text_11 and text_2, and the value of text_n
         * cannot be worked out from n.
         */
        @androidx.annotation.DimenRes
        public static final int text_10 = 2617;

        /**
         * text_100 is the only three-digit suffix, and it sits between text_10 and text_11 at
         * 2618.
         */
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
         * text_2 is 2628, not 2617. Eleven names sort between text_1 (2616) and text_2: text_10,
         * text_100 and text_11 through text_19.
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

        /**
         * text_99 (2715) closes the text_ run. The 101 text_ entries cover suffixes 0 to 100 and
         * fill 2615 through 2715.
         */
        @androidx.annotation.DimenRes
        public static final int text_99 = 2715;

        /**
         * The tooltip_ entries continue at 2716 because "to" sorts after "te". There are 8 of
         * them, 2716 to 2723.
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

        /**
         * topbar_ follows tooltip_ because the third letter p sorts after o.
         */
        @androidx.annotation.DimenRes
        public static final int topbar_btn_size = 2724;

        @androidx.annotation.DimenRes
        public static final int topbar_height = 2725;

        /**
         * The ucrop_ group holds the last 22 values, 2726 through 2747. Names are matched
         * character for character, so they must be used exactly as spelled here.
         */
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

        /**
         * 2747 is the highest dimen value. A new entry that sorts after this name would take 2748.
         * One that sorts earlier would push every later value up by one to keep the run gapless
         * and in name order.
         */
        @androidx.annotation.DimenRes
        public static final int ucrop_width_middle_wheel_progress_line = 2747;
    }

    /**
     * Values run from 1422 to 1629, 208 entries with no gaps or repeats. They never overlap the
     * dimen range of 2615 to 2747, so within R2 an int value belongs to exactly one entry.
     */
    public static final class color {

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

        /**
         * DarkButtonPrimaryBlue (1450) comes before DarkButtonPrimaryBlueTextColor (1451) because
         * a name sorts before any longer name that starts with it.
         */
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

        /**
         * LightkButtonPrimaryBlueTextColor gets 1506, right after LightYellow (1505), because
         * lowercase k sorts after every uppercase letter. It therefore sits apart from the
         * LightButton entries at 1481 to 1491.
         */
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

        /**
         * The abc_ names start the lowercase block at 1537, right after ThemePrimaryRed (1536).
         */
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

        /**
         * black_tran80 (1581) and black_tran90 (1582) come before black_tran_01 (1583) because
         * digits sort before the underscore.
         */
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

        /**
         * color_button_primary_selected (1620) follows colorPrimaryV4 (1619). The underscore has a
         * higher code than any uppercase letter, so every colorX name comes before every color_x
         * name.
         */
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

        /**
         * This entry ends the color run at 1629. Adding a name that sorts earlier would shift
         * every later value up by one to keep the run gapless and in name order.
         */
        @androidx.annotation.ColorRes
        public static final int common_google_signin_btn_text_dark_focused = 1629;
    }
}
