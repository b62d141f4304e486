package com.google.accompanist.systemuicontroller;

/** Includes resource ids used with the library. */
public final class R {

    /** Includes predefined color resources used with the library. */
    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099675;
        public static final int androidx_core_secondary_text_default_material_light = 2131099676;
        public static final int notification_action_color_filter = 2131100901;
        public static final int notification_icon_bg_color = 2131100902;
        public static final int vector_tint_color = 2131100958;
        public static final int vector_tint_theme_color = 2131100959;

        private color() {
        }
    }

    private R() {
    }

    /** Includes predefined attr resources used with the library. */
    public static final class attr {
        public static final int alpha = 2130968624;
        public static final int font = 2130969168;
        public static final int fontProviderAuthority = 2130969170;
        public static final int fontProviderCerts = 2130969171;
        public static final int fontProviderFetchStrategy = 2130969173;
        public static final int fontProviderFetchTimeout = 2130969174;
        public static final int fontProviderPackage = 2130969175;
        public static final int fontProviderQuery = 2130969176;
        public static final int fontProviderSystemFontFamily = 2130969177;
        public static final int fontStyle = 2130969178;
        public static final int fontVariationSettings = 2130969179;
        public static final int fontWeight = 2130969180;
        public static final int lStar = 2130969301;
        public static final int nestedScrollViewStyle = 2130969589;
        public static final int queryPatterns = 2130969656;
        public static final int shortcutMatchRequired = 2130969718;
        public static final int ttcIndex = 2130970043;

        private attr() {
        }
    }

    /** Includes predefined dimen resources used with the library. */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165272;
        public static final int compat_button_inset_vertical_material = 2131165273;
        public static final int compat_button_padding_horizontal_material = 2131165274;
        public static final int compat_button_padding_vertical_material = 2131165275;
        public static final int compat_control_corner_material = 2131165276;
        public static final int compat_notification_large_icon_max_height = 2131165277;
        public static final int compat_notification_large_icon_max_width = 2131165278;
        public static final int notification_action_icon_size = 2131167489;
        public static final int notification_action_text_size = 2131167490;
        public static final int notification_big_circle_margin = 2131167491;
        public static final int notification_content_margin_start = 2131167492;
        public static final int notification_large_icon_height = 2131167493;
        public static final int notification_large_icon_width = 2131167494;
        public static final int notification_main_column_padding_top = 2131167495;
        public static final int notification_media_narrow_margin = 2131167496;
        public static final int notification_right_icon_size = 2131167497;
        public static final int notification_right_side_padding_top = 2131167498;
        public static final int notification_small_icon_background_padding = 2131167499;
        public static final int notification_small_icon_size_as_large = 2131167500;
        public static final int notification_subtext_size = 2131167501;
        public static final int notification_top_pad = 2131167502;
        public static final int notification_top_pad_large_text = 2131167503;

        private dimen() {
        }
    }

    /** Includes predefined drawable resources used with the library. */
    public static final class drawable {
        public static final int notification_action_background = 2131231558;
        public static final int notification_bg = 2131231559;
        public static final int notification_bg_low = 2131231560;
        public static final int notification_bg_low_normal = 2131231561;
        public static final int notification_bg_low_pressed = 2131231562;
        public static final int notification_bg_normal = 2131231563;
        public static final int notification_bg_normal_pressed = 2131231564;
        public static final int notification_icon_background = 2131231565;
        public static final int notification_template_icon_bg = 2131231567;
        public static final int notification_template_icon_low_bg = 2131231568;
        public static final int notification_tile_bg = 2131231569;
        public static final int notify_panel_notification_icon_bg = 2131231570;

        private drawable() {
        }
    }

    /** Includes predefined id resources used with the library. */
    public static final class id {
        public static final int accessibility_action_clickable_span = 2131361811;
        public static final int accessibility_custom_action_0 = 2131361812;
        public static final int accessibility_custom_action_1 = 2131361813;
        public static final int accessibility_custom_action_10 = 2131361814;
        public static final int accessibility_custom_action_11 = 2131361815;
        public static final int accessibility_custom_action_12 = 2131361816;
        public static final int accessibility_custom_action_13 = 2131361817;
        public static final int accessibility_custom_action_14 = 2131361818;
        public static final int accessibility_custom_action_15 = 2131361819;
        public static final int accessibility_custom_action_16 = 2131361820;
        public static final int accessibility_custom_action_17 = 2131361821;
        public static final int accessibility_custom_action_18 = 2131361822;
        public static final int accessibility_custom_action_19 = 2131361823;
        public static final int accessibility_custom_action_2 = 2131361824;
        public static final int accessibility_custom_action_20 = 2131361825;
        public static final int accessibility_custom_action_21 = 2131361826;
        public static final int accessibility_custom_action_22 = 2131361827;
        public static final int accessibility_custom_action_23 = 2131361828;
        public static final int accessibility_custom_action_24 = 2131361829;
        public static final int accessibility_custom_action_25 = 2131361830;
        public static final int accessibility_custom_action_26 = 2131361831;
        public static final int accessibility_custom_action_27 = 2131361832;
        public static final int accessibility_custom_action_28 = 2131361833;
        public static final int accessibility_custom_action_29 = 2131361834;
        public static final int accessibility_custom_action_3 = 2131361835;
        public static final int accessibility_custom_action_30 = 2131361836;
        public static final int accessibility_custom_action_31 = 2131361837;
        public static final int accessibility_custom_action_4 = 2131361838;
        public static final int accessibility_custom_action_5 = 2131361839;
        public static final int accessibility_custom_action_6 = 2131361840;
        public static final int accessibility_custom_action_7 = 2131361841;
        public static final int accessibility_custom_action_8 = 2131361842;
        public static final int accessibility_custom_action_9 = 2131361843;
        public static final int action_container = 2131361857;
        public static final int action_divider = 2131361859;
        public static final int action_image = 2131361860;
        public static final int action_text = 2131361868;
        public static final int actions = 2131361869;
        public static final int androidx_compose_ui_view_composition_context = 2131361882;
        public static final int async = 2131361889;
        public static final int blocking = 2131361909;
        public static final int chronometer = 2131361973;
        public static final int compose_view_saveable_id_tag = 2131361984;
        public static final int consume_window_insets_tag = 2131361988;
        public static final int dialog_button = 2131362019;
        public static final int forever = 2131362072;
        public static final int hide_in_inspector_tag = 2131362091;
        public static final int icon = 2131362104;
        public static final int icon_group = 2131362105;
        public static final int info = 2131362157;
        public static final int inspection_slot_table_set = 2131362158;
        public static final int italic = 2131362162;
        public static final int line1 = 2131362262;
        public static final int line3 = 2131362263;
        public static final int normal = 2131362546;
        public static final int notification_background = 2131362548;
        public static final int notification_main_column = 2131362549;
        public static final int notification_main_column_container = 2131362550;
        public static final int right_icon = 2131362606;
        public static final int right_side = 2131362607;
        public static final int tag_accessibility_actions = 2131362831;
        public static final int tag_accessibility_clickable_spans = 2131362832;
        public static final int tag_accessibility_heading = 2131362833;
        public static final int tag_accessibility_pane_title = 2131362834;
        public static final int tag_on_apply_window_listener = 2131362836;
        public static final int tag_on_receive_content_listener = 2131362837;
        public static final int tag_on_receive_content_mime_types = 2131362838;
        public static final int tag_screen_reader_focusable = 2131362839;
        public static final int tag_state_description = 2131362840;
        public static final int tag_transition_group = 2131362842;
        public static final int tag_unhandled_key_event_manager = 2131362843;
        public static final int tag_unhandled_key_listeners = 2131362844;
        public static final int tag_window_insets_animation_callback = 2131362845;
        public static final int text = 2131362847;
        public static final int text2 = 2131362848;
        public static final int time = 2131362863;
        public static final int title = 2131362864;
        public static final int view_tree_lifecycle_owner = 2131363222;
        public static final int wrapped_composition_tag = 2131363249;

        private id() {
        }
    }

    /** Includes predefined integer resources used with the library. */
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427400;

        private integer() {
        }
    }

    /** Includes predefined layout resources used with the library. */
    public static final class layout {
        public static final int custom_dialog = 2131558441;
        public static final int notification_action = 2131558629;
        public static final int notification_action_tombstone = 2131558630;
        public static final int notification_template_custom_big = 2131558637;
        public static final int notification_template_icon_group = 2131558638;
        public static final int notification_template_part_chronometer = 2131558642;
        public static final int notification_template_part_time = 2131558643;

        private layout() {
        }
    }

    /** Includes predefined string resources used with the library. */
    public static final class string {
        public static final int close_drawer = 2131952257;
        public static final int close_sheet = 2131952258;
        public static final int default_error_message = 2131952357;
        public static final int default_popup_window_title = 2131952358;
        public static final int dropdown_menu = 2131952649;
        public static final int in_progress = 2131952918;
        public static final int indeterminate = 2131952920;
        public static final int navigation_menu = 2131953278;
        public static final int not_selected = 2131953285;
        public static final int range_end = 2131953530;
        public static final int range_start = 2131953531;
        public static final int selected = 2131953636;
        public static final int status_bar_notification_info_overflow = 2131953787;
        public static final int tab = 2131953791;
        public static final int template_percent = 2131953833;

        private string() {
        }
    }

    /** Includes predefined style resources used with the library. */
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017653;
        public static final int TextAppearance_Compat_Notification_Info = 2132017654;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017656;
        public static final int TextAppearance_Compat_Notification_Time = 2132017659;
        public static final int TextAppearance_Compat_Notification_Title = 2132017661;
        public static final int Widget_Compat_NotificationActionContainer = 2132018060;
        public static final int Widget_Compat_NotificationActionText = 2132018061;
        public static final int DialogWindowTheme = 2132017451;
        public static final int FloatingDialogWindowTheme = 2132017454;

        private style() {
        }
    }

    /** Includes predefined styleable resources used with the library. */
    public static final class styleable {
        /**
         * android:alpha
         */
        public static final int ColorStateListItem_android_alpha = 0x1;

        /**
         * android:color
         */
        public static final int ColorStateListItem_android_color = 0x0;
        /**
         * android:lStar
         */
        public static final int ColorStateListItem_android_lStar = 0x2;

        public static final int[] ColorStateListItem = {
                16843173,
                16843551,
                16844359,
                2130968624,
                2130969301
        };

        public static final int ColorStateListItem_lStar = 0x4;

        /**
         * app:alpha
         */
        public static final int ColorStateListItem_alpha = 0x3;

        public static final int[] FontFamily = {
                2130969170,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177
        };

        public static final int FontFamily_fontProviderPackage = 0x5;

        public static final int FontFamily_fontProviderQuery = 0x6;

        public static final int FontFamily_fontProviderFallbackQuery = 0x2;

        public static final int FontFamily_fontProviderCerts = 0x1;

        public static final int FontFamily_fontProviderSystemFontFamily = 0x7;
        /**
         * app:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0x0;

        /**
         * app:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 0x3;

        /**
         * app:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 0x4;

        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969168,
                2130969178,
                2130969179,
                2130969180,
                2130970043
        };

        public static final int FontFamilyFont_fontStyle = 0x6;
        /**
         * android:font
         */
        public static final int FontFamilyFont_android_font = 0x0;

        public static final int FontFamilyFont_ttcIndex = 0x9;
        /**
         * android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 0x1;

        public static final int FontFamilyFont_font = 0x5;
        /**
         * android:fontVariationSettings
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 0x4;

        /**
         * app:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 0x8;

        public static final int FontFamilyFont_fontVariationSettings = 0x7;

        public static final int FontFamilyFont_android_ttcIndex = 0x3;
        /**
         * android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 0x2;

        public static final int[] GradientColor = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        /**
         * android:centerColor
         */
        public static final int GradientColor_android_centerColor = 0x7;

        /**
         * android:centerY
         */
        public static final int GradientColor_android_centerY = 0x4;
        /**
         * android:endX
         */
        public static final int GradientColor_android_endX = 0xa;

        /**
         * android:startColor
         */
        public static final int GradientColor_android_startColor = 0x0;

        /**
         * android:startY
         */
        public static final int GradientColor_android_startY = 0x9;

        /**
         * android:endY
         */
        public static final int GradientColor_android_endY = 0xb;

        /**
         * android:centerX
         */
        public static final int GradientColor_android_centerX = 0x3;


        public static final int[] GradientColorItem = {
                16843173,
                16844052
        };
        /**
         * android:endColor
         */
        public static final int GradientColor_android_endColor = 0x1;
        /**
         * android:startX
         */
        public static final int GradientColor_android_startX = 0x8;
        /**
         * android:type
         */
        public static final int GradientColor_android_type = 0x2;

        /**
         * android:gradientRadius
         */
        public static final int GradientColor_android_gradientRadius = 0x5;


        public static final int[] Capability = {
                2130969656,
                2130969718
        };

        public static final int Capability_shortcutMatchRequired = 0x1;
        /**
         * android:color
         */
        public static final int GradientColorItem_android_color = 0x0;
        /**
         * android:offset
         */
        public static final int GradientColorItem_android_offset = 0x1;

        public static final int Capability_queryPatterns = 0x0;
        /**
         * android:tileMode
         */
        public static final int GradientColor_android_tileMode = 0x6;

        private styleable() {
        }
    }
}
