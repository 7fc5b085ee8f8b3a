package com.jalvevan.tencent_im;

public final class R {
    
    public static final class layout {
        public static final int notification_action = 0x7f0b00df;
        public static final int notification_action_tombstone = 0x7f0b00e0;
        public static final int notification_template_custom_big = 0x7f0b00e7;
        public static final int notification_template_icon_group = 0x7f0b00e8;
        public static final int notification_template_part_chronometer = 0x7f0b00ec;
        public static final int notification_template_part_time = 0x7f0b00ed;
    }
    
    public static final class drawable {
        public static final int notification_action_background = 0x7f0801ea;
        public static final int notification_bg = 0x7f0801ec;
        public static final int notification_bg_low = 0x7f0801ed;
        public static final int notification_bg_low_normal = 0x7f0801ee;
        public static final int notification_bg_low_pressed = 0x7f0801ef;
        public static final int notification_bg_normal = 0x7f0801f0;
        public static final int notification_bg_normal_pressed = 0x7f0801f1;
        public static final int notification_icon_background = 0x7f0801f2;
        public static final int notification_template_icon_bg = 0x7f0801f3;
        public static final int notification_template_icon_low_bg = 0x7f0801f4;
        public static final int notification_tile_bg = 0x7f0801f5;
        public static final int notify_panel_notification_icon_bg = 0x7f0801f6;
    }
    
    public static final class id {
        public static final int icon_group = 0x7f0900f2;
        public static final int action_container = 0x7f090017;
        public static final int action_divider = 0x7f090019;
        public static final int action_image = 0x7f09001a;
        public static final int action_text = 0x7f090020;
        public static final int actions = 0x7f090021;
        public static final int async = 0x7f090037;
        public static final int blocking = 0x7f090048;
        public static final int chronometer = 0x7f090065;
        public static final int forever = 0x7f0900dd;
        public static final int icon = 0x7f0900f1;
        public static final int info = 0x7f090107;
        public static final int italic = 0x7f09010a;
        public static final int line1 = 0x7f090159;
        public static final int line3 = 0x7f09015a;
        public static final int normal = 0x7f0901b0;
        public static final int notification_background = 0x7f0901b1;
        public static final int notification_main_column = 0x7f0901b4;
        public static final int notification_main_column_container = 0x7f0901b5;
        public static final int right_icon = 0x7f0901fe;
        public static final int right_side = 0x7f0901ff;
        public static final int tag_transition_group = 0x7f09026a;
        public static final int text = 0x7f090271;
        public static final int text2 = 0x7f090272;
        public static final int time = 0x7f09027f;
        public static final int title = 0x7f090280;
    }
    
    public static final class string {
        public static final int app_name = 0x7f0f003e;
        public static final int status_bar_notification_info_overflow = 0x7f0f0186;
    }
    
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f07005c;
        public static final int compat_button_inset_vertical_material = 0x7f07005d;
        public static final int compat_button_padding_horizontal_material = 0x7f07005e;
        public static final int compat_button_padding_vertical_material = 0x7f07005f;
        public static final int compat_control_corner_material = 0x7f070060;
        public static final int notification_action_icon_size = 0x7f0700b1;
        public static final int notification_action_text_size = 0x7f0700b2;
        public static final int notification_big_circle_margin = 0x7f0700b3;
        public static final int notification_content_margin_start = 0x7f0700b4;
        public static final int notification_large_icon_height = 0x7f0700b5;
        public static final int notification_large_icon_width = 0x7f0700b6;
        public static final int notification_main_column_padding_top = 0x7f0700b7;
        public static final int notification_media_narrow_margin = 0x7f0700b8;
        public static final int notification_right_icon_size = 0x7f0700b9;
        public static final int notification_right_side_padding_top = 0x7f0700ba;
        public static final int notification_small_icon_background_padding = 0x7f0700bb;
        public static final int notification_small_icon_size_as_large = 0x7f0700bc;
        public static final int notification_subtext_size = 0x7f0700bd;
        public static final int notification_top_pad = 0x7f0700be;
        public static final int notification_top_pad_large_text = 0x7f0700bf;
    }
    
    public static final class color {
        public static final int notification_action_color_filter = 0x7f060135;
        public static final int notification_icon_bg_color = 0x7f060138;
        public static final int ripple_material_light = 0x7f060144;
        public static final int secondary_text_default_material_light = 0x7f060146;
    }
    
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }
    
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f10013f;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f100140;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100142;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f100145;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f100147;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1001d7;
        public static final int Widget_Compat_NotificationActionText = 0x7f1001d8;
    }
    
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0a000a;
    }
    
    public static final class attr {
        public static final int font = 0x7f0400fd;
        public static final int fontProviderAuthority = 0x7f0400ff;
        public static final int fontProviderCerts = 0x7f040100;
        public static final int fontProviderFetchStrategy = 0x7f040101;
        public static final int fontProviderFetchTimeout = 0x7f040102;
        public static final int fontProviderPackage = 0x7f040103;
        public static final int fontProviderQuery = 0x7f040104;
        public static final int fontStyle = 0x7f040105;
        public static final int fontWeight = 0x7f040106;
    }
    
    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] FontFamily = {
                0x7f0400ff, 0x7f040100, 0x7f040101, 0x7f040102, 0x7f040103,
                0x7f040104
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x7f0400fd, 0x7f040105,
                0x7f040106
        };
    }
}
