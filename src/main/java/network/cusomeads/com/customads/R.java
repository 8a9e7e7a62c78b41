package network.cusomeads.com.customads;

public final class R {

    public static final class anim {
        public static final int enter = 0x7f01000a;
        public static final int exit  = 0x7f01000b;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f040054;
        public static final int notification_icon_bg_color       = 0x7f040055;
        public static final int ripple_material_light            = 0x7f040060;
        public static final int secondary_text_default_material_light      = 0x7f040062;
    }

    public static final class dimen {
        public static final int notification_action_icon_size       = 0x7f050069;
        public static final int notification_action_text_size       = 0x7f05006a;
        public static final int notification_big_circle_margin      = 0x7f05006b;
        public static final int notification_content_margin_start   = 0x7f05006c;
        public static final int notification_large_icon_height      = 0x7f05006d;
        public static final int notification_large_icon_width       = 0x7f05006e;
        public static final int notification_main_column_padding_top = 0x7f05006f;
        public static final int notification_media_narrow_margin    = 0x7f050070;
        public static final int notification_right_icon_size        = 0x7f050071;
        public static final int notification_right_side_padding_top = 0x7f050072;
        public static final int notification_small_icon_background_padding = 0x7f050073;
        public static final int notification_small_icon_size_as_large       = 0x7f050074;
        public static final int notification_subtext_size           = 0x7f050075;
        public static final int notification_top_pad                = 0x7f050076;
        public static final int notification_top_pad_large_text     = 0x7f050077;
    }

    public static final class drawable {
        public static final int ad                          = 0x7f060053;
        public static final int ad_icn                      = 0x7f060054;
        public static final int closed_btn                  = 0x7f060056;
        public static final int closed_btn1                 = 0x7f060057;
        public static final int closed_btn2                 = 0x7f060058;
        public static final int closed_btn3                 = 0x7f060059;
        public static final int closed_btn4                 = 0x7f06005a;
        public static final int closed_btn5                 = 0x7f06005b;
        public static final int closed_btn6                 = 0x7f06005c;
        public static final int gp_badge                    = 0x7f060079;
        public static final int notification_action_background          = 0x7f060083;
        public static final int notification_bg                         = 0x7f060084;
        public static final int notification_bg_low                     = 0x7f060085;
        public static final int notification_bg_low_normal              = 0x7f060086;
        public static final int notification_bg_low_pressed             = 0x7f060087;
        public static final int notification_bg_normal                  = 0x7f060088;
        public static final int notification_bg_normal_pressed          = 0x7f060089;
        public static final int notification_icon_background            = 0x7f06008a;
        public static final int notification_template_icon_bg           = 0x7f06008b;
        public static final int notification_template_icon_low_bg       = 0x7f06008c;
        public static final int notification_tile_bg                    = 0x7f06008d;
        public static final int notify_panel_notification_icon_bg       = 0x7f06008e;
        public static final int playnow_btn                 = 0x7f06008f;
    }

    public static final class id {
        public static final int action_container            = 0x7f070008;
        public static final int action_divider              = 0x7f07000a;
        public static final int action_image                = 0x7f07000b;
        public static final int action_text                 = 0x7f070011;
        public static final int actions                     = 0x7f070012;
        public static final int bottom      = 0x7f07001b;
        public static final int chronometer                 = 0x7f070023;
        public static final int container                   = 0x7f070030;
        public static final int end         = 0x7f070039;
        public static final int icon                        = 0x7f07003f;
        public static final int icon_group                  = 0x7f070040;
        public static final int imageView                   = 0x7f070043;
        public static final int imageView5  = 0x7f070044;
        public static final int imageView6  = 0x7f070045;
        public static final int imageView7  = 0x7f070046;
        public static final int info                        = 0x7f070047;
        public static final int left                        = 0x7f07004b;
        public static final int line1                       = 0x7f07004c;
        public static final int line3                       = 0x7f07004d;
        public static final int none        = 0x7f070056;
        public static final int normal      = 0x7f070057;
        public static final int notification_background     = 0x7f070058;
        public static final int notification_main_column    = 0x7f070059;
        public static final int notification_main_column_container      = 0x7f07005a;
        public static final int progressBar                 = 0x7f07005e;
        public static final int right       = 0x7f070063;
        public static final int right_icon                  = 0x7f070064;
        public static final int right_side                  = 0x7f070065;
        public static final int text                        = 0x7f070084;
        public static final int text2                       = 0x7f070085;
        public static final int time                        = 0x7f070088;
        public static final int title                       = 0x7f070089;
        public static final int top         = 0x7f07008c;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f080004;
    }

    public static final class layout {
        public static final int activity_ads             = 0x7f09001b;
        public static final int notification_action      = 0x7f090027;
        public static final int notification_action_tombstone = 0x7f090028;
        public static final int notification_template_custom_big       = 0x7f09002f;
        public static final int notification_template_icon_group       = 0x7f090030;
        public static final int notification_template_part_chronometer = 0x7f090034;
        public static final int notification_template_part_time        = 0x7f090035;
    }

    public static final class string {
        public static final int app_name                            = 0x7f0b001f;
        public static final int status_bar_notification_info_overflow = 0x7f0b003a;
    }

    public static final class style {
        public static final int AlertDialogCustom                   = 0x7f0c0002;
        public static final int AppTheme                            = 0x7f0c0005;
        public static final int AppTheme_FullScreen                 = 0x7f0c0006;

    }
}
