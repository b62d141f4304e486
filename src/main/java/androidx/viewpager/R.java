package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968624;
        public static final int font = 2130969168;
        public static final int fontProviderAuthority = 2130969170;
        public static final int fontProviderCerts = 2130969171;
        public static final int fontProviderFetchStrategy = 2130969173;
        public static final int fontProviderFetchTimeout = 2130969174;
        public static final int fontProviderPackage = 2130969175;
        public static final int fontProviderQuery = 2130969176;
        public static final int fontStyle = 2130969178;
        public static final int fontVariationSettings = 2130969179;
        public static final int fontWeight = 2130969180;
        public static final int ttcIndex = 2130970043;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100901;
        public static final int notification_icon_bg_color = 2131100902;
        public static final int ripple_material_light = 2131100925;
        public static final int secondary_text_default_material_light = 2131100931;

        private color() {
        }
    }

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

    public static final class id {
        public static final int action_container = 2131361857;
        public static final int action_divider = 2131361859;
        public static final int action_image = 2131361860;
        public static final int action_text = 2131361868;
        public static final int actions = 2131361869;
        public static final int async = 2131361889;
        public static final int blocking = 2131361909;
        public static final int chronometer = 2131361973;
        public static final int forever = 2131362072;
        public static final int icon = 2131362104;
        public static final int icon_group = 2131362105;
        public static final int info = 2131362157;
        public static final int italic = 2131362162;
        public static final int line1 = 2131362262;
        public static final int line3 = 2131362263;
        public static final int normal = 2131362546;
        public static final int notification_background = 2131362548;
        public static final int notification_main_column = 2131362549;
        public static final int notification_main_column_container = 2131362550;
        public static final int right_icon = 2131362606;
        public static final int right_side = 2131362607;
        public static final int tag_transition_group = 2131362842;
        public static final int tag_unhandled_key_event_manager = 2131362843;
        public static final int tag_unhandled_key_listeners = 2131362844;
        public static final int text = 2131362847;
        public static final int text2 = 2131362848;
        public static final int time = 2131362863;
        public static final int title = 2131362864;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427400;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558629;
        public static final int notification_action_tombstone = 2131558630;
        public static final int notification_template_custom_big = 2131558637;
        public static final int notification_template_icon_group = 2131558638;
        public static final int notification_template_part_chronometer = 2131558642;
        public static final int notification_template_part_time = 2131558643;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131953787;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017653;
        public static final int TextAppearance_Compat_Notification_Info = 2132017654;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017656;
        public static final int TextAppearance_Compat_Notification_Time = 2132017659;
        public static final int TextAppearance_Compat_Notification_Title = 2132017661;
        public static final int Widget_Compat_NotificationActionContainer = 2132018060;
        public static final int Widget_Compat_NotificationActionText = 2132018061;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968624, 2130969301};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
        public static final int[] FontFamilyFont = new int[0];
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = new int[0];
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
