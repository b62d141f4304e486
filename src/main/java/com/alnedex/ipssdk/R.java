package com.alnedex.ipssdk;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_scale_alpha = 0x7f01000e;
        public static final int popup_hide = 0x7f01002f;
        public static final int popup_show = 0x7f010030;

        private anim() {}
    }

    public static final class color {
        public static final int aqua = 0x7f06001f;
        public static final int black = 0x7f060027;
        public static final int blue = 0x7f06003c;
        public static final int colorAccent = 0x7f06005c;
        public static final int colorPrimary = 0x7f06005d;
        public static final int colorPrimaryDark = 0x7f06005e;
        public static final int color_000000 = 0x7f06005f;
        public static final int color_000000_50 = 0x7f060060;
        public static final int color_002566 = 0x7f060061;
        public static final int color_333333 = 0x7f060093;
        public static final int color_4c4c4c = 0x7f0600a9;
        public static final int color_747474 = 0x7f0600ca;
        public static final int color_888888 = 0x7f0600d2;
        public static final int color_dfe1e3 = 0x7f060103;
        public static final int color_f5f5f5 = 0x7f060127;
        public static final int color_ffffff = 0x7f060144;
        public static final int dim = 0x7f060186;
        public static final int divid_color = 0x7f06018b;
        public static final int fuchsia = 0x7f060190;
        public static final int game_bg = 0x7f060191;
        public static final int gray = 0x7f060192;
        public static final int green = 0x7f060195;
        public static final int lime = 0x7f0601a2;
        public static final int line = 0x7f0601a3;
        public static final int list_select_color = 0x7f0601a4;
        public static final int location_name_line = 0x7f0601a5;
        public static final int maroon = 0x7f060404;
        public static final int navy = 0x7f0604e4;
        public static final int olive = 0x7f0604e8;
        public static final int popup_beacon_name_color = 0x7f0604ea;
        public static final int popup_event_bg = 0x7f0604ec;
        public static final int popup_event_name_color = 0x7f0604ed;
        public static final int position = 0x7f0604ee;
        public static final int purple = 0x7f0604f7;
        public static final int red = 0x7f0604fb;
        public static final int room_info_background = 0x7f0604fe;
        public static final int search_background = 0x7f0604ff;
        public static final int search_bar_background = 0x7f060500;
        public static final int search_hint_color = 0x7f060501;
        public static final int silver = 0x7f06050d;
        public static final int teal = 0x7f060515;
        public static final int white = 0x7f060528;
        public static final int yellow = 0x7f06053d;

        private color() {}
    }

    public static final class drawable {
        public static final int border_000000 = 0x7f0800b2;
        public static final int btn_close_white = 0x7f0800c0;
        public static final int calib_guide = 0x7f0800d2;
        public static final int calibration_guide_03 = 0x7f0800d3;
        public static final int calibration_guide_04 = 0x7f0800d4;
        public static final int calibration_guide_05 = 0x7f0800d5;
        public static final int calibration_guide_06 = 0x7f0800d6;
        public static final int calibration_guide_07 = 0x7f0800d7;
        public static final int calibration_guide_09 = 0x7f0800d8;
        public static final int calibration_guide_10 = 0x7f0800d9;
        public static final int exclamation_mark_wh = 0x7f08012f;
        public static final int frame_animation_list = 0x7f080142;
        public static final int marble = 0x7f0802e7;

        private drawable() {}
    }

    public static final class id {
        public static final int DownMgnCaliTextView = 0x7f0a0004;
        public static final int MgnCaliFrameLayout = 0x7f0a0007;
        public static final int btn_calib_manual = 0x7f0a0081;
        public static final int btn_calib_start = 0x7f0a0082;
        public static final int btn_calibration_guide_exit = 0x7f0a0083;
        public static final int btn_guide_type1 = 0x7f0a008b;
        public static final int btn_guide_type2 = 0x7f0a008c;
        public static final int gyro_visualizer = 0x7f0a0125;
        public static final int iv_guide_image = 0x7f0a017b;
        public static final int tv_calib_manual = 0x7f0a046d;
        public static final int tv_calibration_guide_text = 0x7f0a046e;
        public static final int tv_countdown = 0x7f0a047a;

        private id() {}
    }

    public static final class layout {
        public static final int activity_permission = 0x7f0d001f;
        public static final int calibration_guide = 0x7f0d0027;
        public static final int calibration_layout = 0x7f0d0028;

        private layout() {}
    }

    public static final class string {
        public static final int alert_dialog_Notification = 0x7f130065;
        public static final int alert_dialog_cancel = 0x7f130066;
        public static final int alert_dialog_move_to_calibration = 0x7f130067;
        public static final int alert_dialog_ok = 0x7f130068;
        public static final int ar_available_condition = 0x7f130073;
        public static final int arrive_destination = 0x7f130148;
        public static final int ask_close_sensor_correction = 0x7f130219;
        public static final int ask_exit_sensor_correction = 0x7f13021a;
        public static final int auto_tracking = 0x7f13021c;
        public static final int bluetooth_body = 0x7f13023f;
        public static final int bluetooth_title = 0x7f130244;
        public static final int calibration_guide_button = 0x7f130267;
        public static final int calibration_guide_text = 0x7f130268;
        public static final int cancel = 0x7f130271;
        public static final int cannot_find_my_position = 0x7f130272;
        public static final int cannot_find_my_position_select_start_position = 0x7f130273;
        public static final int categorie = 0x7f130277;
        public static final int close = 0x7f130280;
        public static final int complete_geomagnetic_correction = 0x7f1302c2;
        public static final int confirm_close_sensor_correction = 0x7f1302c3;
        public static final int convenience = 0x7f1302ca;
        public static final int convenience_text = 0x7f1302cb;
        public static final int cover_text = 0x7f1302e3;
        public static final int destination_name = 0x7f1303b7;
        public static final int done = 0x7f130408;
        public static final int end_navigation = 0x7f13040c;
        public static final int end_position = 0x7f13040d;
        public static final int err_already_register = 0x7f13040f;
        public static final int err_fail_file_download = 0x7f130410;
        public static final int err_file_not_exists = 0x7f130411;
        public static final int err_json_parsing = 0x7f130412;
        public static final int err_network_connection = 0x7f130413;
        public static final int err_no_result = 0x7f130414;
        public static final int err_no_sensor = 0x7f130415;
        public static final int err_not_match_version = 0x7f130416;
        public static final int err_response_error = 0x7f130417;
        public static final int err_socket_timeout = 0x7f130418;
        public static final int err_unsupported_exception = 0x7f130419;
        public static final int fail_to_make_path = 0x7f130429;
        public static final int failed_to_download_map_data = 0x7f13042a;
        public static final int failed_to_download_new_data = 0x7f13042b;
        public static final int floor = 0x7f130491;
        public static final int from_current_position = 0x7f13049d;
        public static final int from_map = 0x7f13049e;
        public static final int from_search = 0x7f13049f;
        public static final int hour = 0x7f1304e3;
        public static final int how_to_choose_where_to_start = 0x7f1304e4;
        public static final int icon_name_00 = 0x7f130502;
        public static final int icon_name_01 = 0x7f130503;
        public static final int icon_name_02 = 0x7f130504;
        public static final int icon_name_03 = 0x7f130505;
        public static final int icon_name_04 = 0x7f130506;
        public static final int icon_name_05 = 0x7f130507;
        public static final int icon_name_06 = 0x7f130508;
        public static final int icon_name_07 = 0x7f130509;
        public static final int icon_name_08 = 0x7f13050a;
        public static final int icon_name_09 = 0x7f13050b;
        public static final int icon_name_10 = 0x7f13050c;
        public static final int icon_name_11 = 0x7f13050d;
        public static final int icon_name_12 = 0x7f13050e;
        public static final int icon_name_13 = 0x7f13050f;
        public static final int icon_name_14 = 0x7f130510;
        public static final int icon_name_15 = 0x7f130511;
        public static final int icon_name_16 = 0x7f130512;
        public static final int icon_name_17 = 0x7f130513;
        public static final int icon_name_18 = 0x7f130514;
        public static final int icon_name_19 = 0x7f130515;
        public static final int incomplete_geomagnetic_correction = 0x7f130517;
        public static final int info_calibration_after_phase = 0x7f130519;
        public static final int info_calibration_complete = 0x7f13051a;
        public static final int info_calibration_keep_trying = 0x7f13051b;
        public static final int info_calibration_manual = 0x7f13051c;
        public static final int info_calibration_start = 0x7f13051d;
        public static final int initializing = 0x7f13051e;
        public static final int location_service_body = 0x7f130532;
        public static final int location_service_title = 0x7f130533;
        public static final int manual_setting = 0x7f130591;
        public static final int min_sdk_error = 0x7f1305b3;
        public static final int minute = 0x7f1305b4;
        public static final int move_to = 0x7f1305b6;
        public static final int navigation_finding_position = 0x7f13067c;
        public static final int navigation_finish_dialog = 0x7f13067d;
        public static final int navigation_not_found__position = 0x7f13067f;
        public static final int nearby = 0x7f130680;
        public static final int no = 0x7f130682;
        public static final int notice = 0x7f130686;
        public static final int plugin_message = 0x7f1306fd;
        public static final int request_permission_message = 0x7f1307a8;
        public static final int request_permission_reset_permission = 0x7f1307a9;
        public static final int request_permission_stop_app = 0x7f1307aa;
        public static final int request_permission_title = 0x7f1307ab;
        public static final int retry_search_path = 0x7f1307b0;
        public static final int same_position = 0x7f1307b4;
        public static final int search_hint_text = 0x7f1307d2;
        public static final int second = 0x7f1307df;
        public static final int select_end_position = 0x7f1307e1;
        public static final int select_start_position = 0x7f1307e3;
        public static final int sensor_correction_method = 0x7f1307e5;
        public static final int set_destination_first = 0x7f1307e7;
        public static final int start_find_route = 0x7f130874;
        public static final int start_navigate = 0x7f130875;
        public static final int start_position = 0x7f130877;
        public static final int tethering_body = 0x7f1308aa;
        public static final int tethering_off = 0x7f1308ab;
        public static final int tethering_title = 0x7f1308ac;
        public static final int title = 0x7f1308ad;
        public static final int total_distance = 0x7f1308d7;
        public static final int total_time = 0x7f1308d8;
        public static final int unable_to_receive_store_information = 0x7f130a32;
        public static final int yes = 0x7f130a72;
        public static final int you_need_network = 0x7f130a73;

        private string() {}
    }

    public static final class style {
        public static final int NewDialog = 0x7f14014a;
        public static final int dialogAnimation = 0x7f1404fa;
        public static final int normalText = 0x7f140512;
        public static final int shadow_effect = 0x7f140515;
        public static final int tabText = 0x7f140517;

        private style() {}
    }

    public static final class xml {
        public static final int file_path_provider = 0x7f160002;

        private xml() {}
    }
}
