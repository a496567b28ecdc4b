package com.garvizo.waleclean;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int pull_in_left = 2130772000;
        public static final int pull_in_right = 2130772001;
        public static final int push_out_alpha = 2130772002;
        public static final int push_out_left = 2130772003;
        public static final int push_out_right = 2130772004;
        public static final int scale = 2130772005;
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int clickLine = 2131034159;
        public static final int colorAccent = 2131034160;
        public static final int colorPrimary = 2131034161;
        public static final int colorPrimaryDark = 2131034162;
        public static final int color_12182B = 2131034163;
        public static final int color_23E7B8 = 2131034164;
        public static final int color_2D384B = 2131034165;
        public static final int gray = 2131034212;
        public static final int ic_launcher_background = 2131034215;
        public static final int purple_200 = 2131034701;
        public static final int purple_500 = 2131034702;
        public static final int purple_700 = 2131034703;
        public static final int teal_200 = 2131034717;
        public static final int teal_700 = 2131034718;
        public static final int white = 2131034724;
    }

    public static final class drawable {
        public static final int bg_btn_confirm = 2131165272;
        public static final int bg_dialog_content = 2131165273;
        public static final int bg_dialog_permission = 2131165274;
        public static final int bg_dialog_white = 2131165275;
        public static final int bg_home = 2131165276;
        public static final int bg_item_tabs = 2131165277;
        public static final int bg_list_all = 2131165278;
        public static final int bg_list_corner = 2131165279;
        public static final int bg_progress = 2131165280;
        public static final int check_item = 2131165289;
        public static final int ic_launcher_background = 2131165298;
        public static final int ic_launcher_foreground = 2131165299;
    }

    public static final class id {
        public static final int boost_key = 2131230816;
        public static final int btn_agree = 2131230822;
        public static final int btn_clean = 2131230823;
        public static final int btn_notify_clean = 2131230824;
        public static final int btn_scan = 2131230825;
        public static final int check_all = 2131230840;
        public static final int check_notify = 2131230841;
        public static final int ck_junk = 2131230851;
        public static final int ck_select = 2131230852;
        public static final int clean_key = 2131230853;
        public static final int cpu_key = 2131230871;
        public static final int header_bar = 2131230951;
        public static final int icon_app = 2131230959;
        public static final int icon_junk = 2131230962;
        public static final int icon_notify = 2131230963;
        public static final int img_arrow = 2131230968;
        public static final int img_back = 2131230969;
        public static final int img_close = 2131230970;
        public static final int img_icon = 2131230971;
        public static final int img_junk = 2131230972;
        public static final int img_permission = 2131230973;
        public static final int img_setting = 2131230974;
        public static final int junk_list = 2131230984;
        public static final int ll_ad_contain = 2131230995;
        public static final int ll_content = 2131230996;
        public static final int ll_feedback = 2131230997;
        public static final int ll_head = 2131230998;
        public static final int ll_info = 2131230999;
        public static final int ll_lottie = 2131231000;
        public static final int ll_notify = 2131231001;
        public static final int ll_privacy = 2131231002;
        public static final int ll_progress = 2131231003;
        public static final int ll_release = 2131231004;
        public static final int ll_size = 2131231005;
        public static final int ll_size_info = 2131231006;
        public static final int ll_text = 2131231007;
        public static final int ll_title_bar = 2131231008;
        public static final int ll_user = 2131231009;
        public static final int logo = 2131231011;
        public static final int lottie_clean = 2131231012;
        public static final int lottie_ending = 2131231013;
        public static final int lottie_home = 2131231014;
        public static final int lottie_progress = 2131231016;
        public static final int lottie_scan = 2131231017;
        public static final int lottie_touch = 2131231018;
        public static final int power_key = 2131231118;
        public static final int progress = 2131231122;
        public static final int rl_container = 2131231138;
        public static final int rv_app = 2131231139;
        public static final int rv_tabs = 2131231140;
        public static final int sbn_icon = 2131231144;
        public static final int title_bar = 2131231247;
        public static final int tv_app_name = 2131231261;
        public static final int tv_content = 2131231262;
        public static final int tv_count = 2131231263;
        public static final int tv_describe = 2131231264;
        public static final int tv_detail = 2131231265;
        public static final int tv_hide = 2131231266;
        public static final int tv_junk_name = 2131231267;
        public static final int tv_junk_size = 2131231268;
        public static final int tv_name = 2131231269;
        public static final int tv_need_clean = 2131231270;
        public static final int tv_need_scan = 2131231271;
        public static final int tv_permission_detail = 2131231272;
        public static final int tv_permission_tips = 2131231273;
        public static final int tv_privacy = 2131231274;
        public static final int tv_progress_count = 2131231275;
        public static final int tv_released = 2131231276;
        public static final int tv_scanning = 2131231277;
        public static final int tv_select_count = 2131231278;
        public static final int tv_term = 2131231279;
        public static final int tv_tips = 2131231280;
        public static final int tv_title = 2131231281;
        public static final int tv_unit = 2131231282;
        public static final int tv_use_time = 2131231283;
        public static final int tv_version = 2131231284;
        public static final int view = 2131231291;
    }

    public static final class layout {
        public static final int activity_clean_anim = 2131427356;
        public static final int activity_ending = 2131427357;
        public static final int activity_guide_permission = 2131427358;
        public static final int activity_junk_clean = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_notify_clean = 2131427361;
        public static final int activity_notify_guide = 2131427362;
        public static final int activity_notify_show = 2131427363;
        public static final int activity_phone_up = 2131427364;
        public static final int activity_start = 2131427365;
        public static final int activity_user = 2131427366;
        public static final int dialog_ending = 2131427383;
        public static final int dialog_notification = 2131427384;
        public static final int dialog_permission = 2131427385;
        public static final int item_app_list = 2131427388;
        public static final int item_function_ending = 2131427389;
        public static final int item_function_tabs = 2131427390;
        public static final int item_junk_group = 2131427391;
        public static final int item_junk_list = 2131427392;
        public static final int item_notify_app = 2131427393;
        public static final int item_notify_clean = 2131427394;
        public static final int layout_notification_bar = 2131427395;
        public static final int layout_notify_clean = 2131427396;
        public static final int layout_tool_bar = 2131427397;
    }

    public static final class mipmap {
        public static final int ad_sponsor = 2131492864;
        public static final int home_bg1 = 2131492865;
        public static final int home_bg2 = 2131492866;
        public static final int ic_arrow_open = 2131492867;
        public static final int ic_arrow_putaway = 2131492868;
        public static final int ic_arrow_right = 2131492869;
        public static final int ic_boost = 2131492870;
        public static final int ic_boost_w = 2131492871;
        public static final int ic_clean = 2131492872;
        public static final int ic_clean_w = 2131492873;
        public static final int ic_close = 2131492874;
        public static final int ic_cpu = 2131492875;
        public static final int ic_cpu_w = 2131492876;
        public static final int ic_launcher = 2131492877;
        public static final int ic_launcher_foreground = 2131492878;
        public static final int ic_launcher_round = 2131492879;
        public static final int ic_noti_lock = 2131492880;
        public static final int ic_notic = 2131492881;
        public static final int ic_notic_w = 2131492882;
        public static final int ic_power = 2131492883;
        public static final int ic_power_w = 2131492884;
        public static final int ic_ticked = 2131492885;
        public static final int ic_ticked_no = 2131492886;
        public static final int icon_ache = 2131492887;
        public static final int icon_agree = 2131492888;
        public static final int icon_apk = 2131492889;
        public static final int icon_feedback = 2131492890;
        public static final int icon_journal = 2131492891;
        public static final int icon_nav_back = 2131492892;
        public static final int icon_nav_setting = 2131492893;
        public static final int icon_privacy = 2131492894;
        public static final int icon_setting = 2131492895;
        public static final int img_noti_tc = 2131492896;
        public static final int img_sd_tc = 2131492897;
        public static final int img_tzl_btn_n = 2131492898;
        public static final int logo_start = 2131492899;
        public static final int logo_tzl = 2131492900;
        public static final int start = 2131492901;
        public static final int tc_policy = 2131492902;
    }

    public static final class string {
        public static final int action_battery = 2131623963;
        public static final int action_boost = 2131623964;
        public static final int action_cool = 2131623965;
        public static final int action_junk = 2131623966;
        public static final int app_name = 2131623968;
        public static final int detail_battery = 2131623978;
        public static final int detail_boost = 2131623979;
        public static final int detail_cool = 2131623980;
        public static final int detail_junk = 2131623981;
        public static final int detail_notify = 2131623982;
        public static final int dialog_content = 2131623983;
        public static final int dialog_detail_battery = 2131623984;
        public static final int dialog_detail_boost = 2131623985;
        public static final int dialog_detail_cool = 2131623986;
        public static final int dialog_detail_junk = 2131623987;
        public static final int dialog_title = 2131623988;
        public static final int dialog_title_battery = 2131623989;
        public static final int dialog_title_boost = 2131623990;
        public static final int dialog_title_cool = 2131623991;
        public static final int dialog_title_junk = 2131623992;
        public static final int feedback_choose = 2131623998;
        public static final int feedback_message = 2131623999;
        public static final int feedback_subject = 2131624000;
        public static final int grant_permission = 2131624001;
        public static final int junk_need_cleaned = 2131624005;
        public static final int notify_guide_tips = 2131624079;
        public static final int notify_guide_title = 2131624080;
        public static final int notify_has_hide = 2131624081;
        public static final int permission_required = 2131624087;
        public static final int privacy_agree = 2131624089;
        public static final int privacy_not_agree = 2131624090;
        public static final int result_battery = 2131624091;
        public static final int result_boost = 2131624092;
        public static final int result_cool = 2131624093;
        public static final int result_junk = 2131624094;
        public static final int start_info = 2131624096;
        public static final int str_all = 2131624098;
        public static final int str_app_cache = 2131624099;
        public static final int str_app_residual = 2131624100;
        public static final int str_cache_files = 2131624101;
        public static final int str_clean_now = 2131624102;
        public static final int str_detail = 2131624103;
        public static final int str_find_apps = 2131624104;
        public static final int str_go_scan = 2131624105;
        public static final int str_grant_notify = 2131624106;
        public static final int str_grant_storage = 2131624107;
        public static final int str_hide = 2131624108;
        public static final int str_hide_notify = 2131624109;
        public static final int str_junk_need_clean = 2131624110;
        public static final int str_log_files = 2131624111;
        public static final int str_no_junk = 2131624112;
        public static final int str_notify_select = 2131624113;
        public static final int str_optimizable = 2131624114;
        public static final int str_optimized = 2131624115;
        public static final int str_privacy_policy = 2131624116;
        public static final int str_progress_count = 2131624117;
        public static final int str_releasable = 2131624118;
        public static final int str_released = 2131624119;
        public static final int str_scanning = 2131624120;
        public static final int str_scanning_phone = 2131624121;
        public static final int str_system_cache = 2131624122;
        public static final int str_term_service = 2131624123;
        public static final int str_use_time = 2131624124;
        public static final int str_user_feedback = 2131624125;
        public static final int sync_account = 2131624127;
        public static final int sync_authority1 = 2131624128;
        public static final int sync_authority2 = 2131624129;
        public static final int title_battery = 2131624130;
        public static final int title_boost = 2131624131;
        public static final int title_cool = 2131624132;
        public static final int title_junk = 2131624133;
        public static final int title_notify = 2131624134;
        public static final int uninstall_app = 2131624135;
        public static final int url_privacy = 2131624136;
        public static final int url_term = 2131624137;
    }

    public static final class style {
        public static final int AppTheme = 2131689480;
        public static final int AppTheme_WindowTransition = 2131689481;
        public static final int GuildTheme = 2131689748;
        public static final int MyTheme = 2131689768;
        public static final int Theme_MyApplication = 2131690118;
    }

    public static final class xml {
        public static final int network_security_config = 2131820544;
    }
}
