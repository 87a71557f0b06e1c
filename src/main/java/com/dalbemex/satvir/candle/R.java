package com.dalbemex.satvir.candle;

public final class R
{
    public static final class array
    {
        public static final int listOptions=0x7f0a0000;
        public static final int listValues=0x7f0a0001;
    }

    public static final class attr
    {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
    }

    public static final class color
    {
        public static final int common_action_bar_splitter=0x7f0b0000;
        public static final int common_signin_btn_dark_text_default=0x7f0b0001;
        public static final int common_signin_btn_dark_text_disabled=0x7f0b0002;
        public static final int common_signin_btn_dark_text_focused=0x7f0b0003;
        public static final int common_signin_btn_dark_text_pressed=0x7f0b0004;
        public static final int common_signin_btn_default_background=0x7f0b0005;
        public static final int common_signin_btn_light_text_default=0x7f0b0006;
        public static final int common_signin_btn_light_text_disabled=0x7f0b0007;
        public static final int common_signin_btn_light_text_focused=0x7f0b0008;
        public static final int common_signin_btn_light_text_pressed=0x7f0b0009;
        public static final int common_signin_btn_text_dark=0x7f0b000a;
        public static final int common_signin_btn_text_light=0x7f0b000b;
    }

    public static final class dimen
    {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }

    public static final class drawable
    {
        public static final int animation=0x7f020000;
        public static final int animation0=0x7f020001;
        public static final int animation1=0x7f020002;
        public static final int animation2=0x7f020003;
        public static final int candle_0=0x7f020004;
        public static final int candle_1=0x7f020005;
        public static final int common_full_open_on_phone=0x7f020006;
        public static final int common_ic_googleplayservices=0x7f020007;
        public static final int gear=0x7f020008;
        public static final int skin1_candle=0x7f020009;
        public static final int skin2_candle=0x7f02000a;
        public static final int skin3_candle=0x7f02000b;
        public static final int skin4_candle=0x7f02000c;
        public static final int smoke_1=0x7f02000d;
        public static final int smoke_10=0x7f02000e;
        public static final int smoke_11=0x7f02000f;
        public static final int smoke_12=0x7f020010;
        public static final int smoke_13=0x7f020011;
        public static final int smoke_14=0x7f020012;
        public static final int smoke_15=0x7f020013;
        public static final int smoke_16=0x7f020014;
        public static final int smoke_17=0x7f020015;
        public static final int smoke_18=0x7f020016;
        public static final int smoke_19=0x7f020017;
        public static final int smoke_2=0x7f020018;
        public static final int smoke_20=0x7f020019;
        public static final int smoke_21=0x7f02001a;
        public static final int smoke_22=0x7f02001b;
        public static final int smoke_3=0x7f02001c;
        public static final int smoke_4=0x7f02001d;
        public static final int smoke_5=0x7f02001e;
        public static final int smoke_6=0x7f02001f;
        public static final int smoke_7=0x7f020020;
        public static final int smoke_8=0x7f020021;
        public static final int smoke_9=0x7f020022;
    }

    public static final class id
    {
        public static final int RelativeLayout1=0x7f0e0016;
        public static final int action_choose_candle=0x7f0e0019;
        public static final int action_settings=0x7f0e0018;
        public static final int adView=0x7f0e0004;
        public static final int adjust_height=0x7f0e0000;
        public static final int adjust_width=0x7f0e0001;
        public static final int candleGridView=0x7f0e000f;
        public static final int candleImageView0=0x7f0e0005;
        public static final int candleImageView1=0x7f0e0009;
        public static final int candleImageView2=0x7f0e000c;
        public static final int color_picker_view=0x7f0e0013;
        public static final int flamImageView0=0x7f0e0006;
        public static final int flamImageView1=0x7f0e000a;
        public static final int flamImageView2=0x7f0e000d;
        public static final int imageView1=0x7f0e0011;
        public static final int mainLayout=0x7f0e0003;
        public static final int new_color_panel=0x7f0e0015;
        public static final int none=0x7f0e0002;
        public static final int old_color_panel=0x7f0e0014;
        public static final int relativeLayout1=0x7f0e0010;
        public static final int settings=0x7f0e0008;
        public static final int smokemageView0=0x7f0e0007;
        public static final int smokemageView1=0x7f0e000b;
        public static final int smokemageView2=0x7f0e000e;
        public static final int textView1=0x7f0e0012;
        public static final int widget_button=0x7f0e0017;
    }

    public static final class integer
    {
        public static final int COLOR_BLACK=0x7f0c0000;
        public static final int COLOR_GREEN=0x7f0c0001;
        public static final int COLOR_TRANSPARENT=0x7f0c0002;
        public static final int google_play_services_version=0x7f0c0003;
    }

    public static final class layout
    {
        public static final int activity_candle_main_1=0x7f040000;
        public static final int activity_candle_main_2=0x7f040001;
        public static final int activity_candle_main_3=0x7f040002;
        public static final int activity_choose_candle=0x7f040003;
        public static final int custom_grid_view=0x7f040004;
        public static final int dialog_color_picker=0x7f040005;
        public static final int widget_button_layout=0x7f040006;
    }

    public static final class menu
    {
        public static final int menu_candle_main=0x7f0d0000;
        public static final int menu_choose_candle=0x7f0d0001;
    }

    public static final class mipmap
    {
        public static final int ic_launcher=0x7f030000;
    }

    public static final class raw
    {
        public static final int tune=0x7f060000;
    }

    public static final class string
    {
        public static final int accept=0x7f07001e;
        public static final int action_choose_candle=0x7f07001f;
        public static final int action_settings=0x7f070020;
        public static final int app_name=0x7f070021;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f070022;
        public static final int auth_google_play_services_client_google_display_name=0x7f070023;
        public static final int background_music=0x7f070024;
        public static final int banner_ad_unit_id=0x7f070025;
        public static final int blow_detection=0x7f070026;
        public static final int color1_title=0x7f070027;
        public static final int color2_title=0x7f070028;
        public static final int color3_title=0x7f070029;
        public static final int common_android_wear_notification_needs_update_text=0x7f070000;
        public static final int common_android_wear_update_text=0x7f070001;
        public static final int common_android_wear_update_title=0x7f070002;
        public static final int common_google_play_services_api_unavailable_text=0x7f070003;
        public static final int common_google_play_services_enable_button=0x7f070004;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070006;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f070007;
        public static final int common_google_play_services_install_button=0x7f070008;
        public static final int common_google_play_services_install_text_phone=0x7f070009;
        public static final int common_google_play_services_install_text_tablet=0x7f07000a;
        public static final int common_google_play_services_install_title=0x7f07000b;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000d;
        public static final int common_google_play_services_needs_enabling_title=0x7f07000e;
        public static final int common_google_play_services_network_error_text=0x7f07000f;
        public static final int common_google_play_services_network_error_title=0x7f070010;
        public static final int common_google_play_services_notification_needs_update_title=0x7f070011;
        public static final int common_google_play_services_notification_ticker=0x7f070012;
        public static final int common_google_play_services_sign_in_failed_text=0x7f070013;
        public static final int common_google_play_services_sign_in_failed_title=0x7f070014;
        public static final int common_google_play_services_unknown_issue=0x7f070015;
        public static final int common_google_play_services_unsupported_text=0x7f070016;
        public static final int common_google_play_services_unsupported_title=0x7f070017;
        public static final int common_google_play_services_update_button=0x7f070018;
        public static final int common_google_play_services_update_text=0x7f070019;
        public static final int common_google_play_services_update_title=0x7f07001a;
        public static final int common_google_play_services_updating_text=0x7f07001b;
        public static final int common_google_play_services_updating_title=0x7f07001c;
        public static final int common_open_on_phone=0x7f07001d;
        public static final int create_calendar_message=0x7f07002a;
        public static final int create_calendar_title=0x7f07002b;
        public static final int decline=0x7f07002c;
        public static final int dialog_color_picker=0x7f07002d;
        public static final int num_of_candles_category_title=0x7f07002e;
        public static final int num_of_candles_summary=0x7f07002f;
        public static final int num_of_candles_title=0x7f070030;
        public static final int play_background_music=0x7f070031;
        public static final int pref_color_category=0x7f070032;
        public static final int press_color_to_apply=0x7f070033;
        public static final int reset=0x7f070034;
        public static final int reset_title=0x7f070035;
        public static final int store_picture_message=0x7f070036;
        public static final int store_picture_title=0x7f070037;
        public static final int title_activity_choose_candle=0x7f070038;
        public static final int widget_description_text=0x7f070039;
    }

    public static final class style
    {
        public static final int AppTheme=0x7f080000;
        public static final int Theme_IAPTheme=0x7f080001;
    }

    public static final class styleable
    {
        public static final int[] AdsAttrs={0x7f010000,0x7f010001,0x7f010002};
        public static final int[] LoadingImageView={0x7f010003,0x7f010004,0x7f010005};
        public static final int AdsAttrs_adSize=0x00000000;
        public static final int AdsAttrs_adSizes=0x00000001;
        public static final int AdsAttrs_adUnitId=0x00000002;
        public static final int LoadingImageView_circleCrop=0x00000002;
        public static final int LoadingImageView_imageAspectRatio=0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust=0x00000000;
    }

    public static final class xml
    {
        public static final int app_widget_provider_info=0x7f050000;
        public static final int settings=0x7f050001;
    }
}
