package com.alnedex.icnmap;

public final class R {

    public static final class color {
        public static final int black = 2131099687;
        public static final int purple_200 = 2131100920;
        public static final int purple_500 = 2131100921;
        public static final int purple_700 = 2131100922;
        public static final int teal_200 = 2131100950;
        public static final int teal_700 = 2131100951;
        public static final int white = 2131100968;

        private color() {
        }
    }

    public static final class drawable {
        public static final int circle = 2131230939;
        public static final int elev = 2131231021;
        public static final int escal = 2131231022;
        public static final int flag_coupon = 2131231038;
        public static final int ic_airplane = 2131231063;
        public static final int ic_airplane_svg = 2131231064;
        public static final int ic_anim_bar = 2131231065;
        public static final int ic_anim_bus = 2131231066;
        public static final int ic_anim_train = 2131231067;
        public static final int ic_arrive_new = 2131231068;
        public static final int ic_checkbox_checked = 2131231080;
        public static final int ic_checkbox_unchecked = 2131231081;
        public static final int ic_circle_cancel = 2131231082;
        public static final int ic_closed_black_24px = 2131231086;
        public static final int ic_closed_white_24px = 2131231087;
        public static final int ic_conges = 2131231088;
        public static final int ic_congestion_high_en_svg = 2131231089;
        public static final int ic_congestion_high_ja_svg = 2131231090;
        public static final int ic_congestion_high_kr_svg = 2131231091;
        public static final int ic_congestion_high_zn = 2131231092;
        public static final int ic_congestion_low_en = 2131231093;
        public static final int ic_congestion_low_ja = 2131231094;
        public static final int ic_congestion_low_kr = 2131231095;
        public static final int ic_congestion_low_zn = 2131231096;
        public static final int ic_congestion_medium_en = 2131231097;
        public static final int ic_congestion_medium_ja = 2131231098;
        public static final int ic_congestion_medium_kr = 2131231099;
        public static final int ic_congestion_medium_zn = 2131231100;
        public static final int ic_congestion_veryhigh_en = 2131231101;
        public static final int ic_congestion_veryhigh_ja = 2131231102;
        public static final int ic_congestion_veryhigh_kr = 2131231103;
        public static final int ic_congestion_veryhigh_zn = 2131231104;
        public static final int ic_departure_new = 2131231105;
        public static final int ic_direction = 2131231106;
        public static final int ic_direction_32px = 2131231107;
        public static final int ic_draw_button = 2131231108;
        public static final int ic_elevator_16px = 2131231109;
        public static final int ic_end_time = 2131231110;
        public static final int ic_escalator_16px = 2131231111;
        public static final int ic_expand = 2131231112;
        public static final int ic_explain_16px = 2131231115;
        public static final int ic_first_time = 2131231116;
        public static final int ic_information = 2131231117;
        public static final int ic_launcher_background = 2131231119;
        public static final int ic_launcher_foreground = 2131231120;
        public static final int ic_location_16 = 2131231121;
        public static final int ic_location_arrow = 2131231122;
        public static final int ic_location_tutorial = 2131231123;
        public static final int ic_map = 2131231127;
        public static final int ic_map_16px = 2131231128;
        public static final int ic_map_category_bank_16px = 2131231129;
        public static final int ic_map_category_civil_16px = 2131231130;
        public static final int ic_map_category_coffee_16px = 2131231131;
        public static final int ic_map_category_food_16px = 2131231132;
        public static final int ic_map_category_kids_16px = 2131231133;
        public static final int ic_map_category_lounge_16px = 2131231134;
        public static final int ic_map_category_medicine_16px = 2131231135;
        public static final int ic_map_category_park_16px = 2131231136;
        public static final int ic_map_category_service_16px = 2131231137;
        public static final int ic_map_category_shopping_16px = 2131231138;
        public static final int ic_map_category_weak_16px = 2131231139;
        public static final int ic_map_human_16px = 2131231140;
        public static final int ic_map_marker = 2131231141;
        public static final int ic_map_marker_start = 2131231142;
        public static final int ic_map_speedminus_16px = 2131231143;
        public static final int ic_map_speedplus_16px = 2131231144;
        public static final int ic_map_stop_16px = 2131231145;
        public static final int ic_map_td_16px = 2131231146;
        public static final int ic_minus_20px = 2131231147;
        public static final int ic_moving = 2131231148;
        public static final int ic_moving_terminal = 2131231149;
        public static final int ic_movingwalker_16px = 2131231150;
        public static final int ic_not_select = 2131231156;
        public static final int ic_path_select = 2131231157;
        public static final int ic_pause_24px = 2131231158;
        public static final int ic_ping_end = 2131231159;
        public static final int ic_ping_start = 2131231160;
        public static final int ic_play = 2131231161;
        public static final int ic_play_24px = 2131231162;
        public static final int ic_play_40px = 2131231163;
        public static final int ic_plus_20px = 2131231164;
        public static final int ic_polyline_arrow = 2131231165;
        public static final int ic_revers_white_24px = 2131231166;
        public static final int ic_security = 2131231168;
        public static final int ic_select = 2131231169;
        public static final int ic_shuttle_bus_large = 2131231171;
        public static final int ic_shuttle_train_large = 2131231172;
        public static final int ic_spot_1f_56px = 2131231173;
        public static final int ic_spot_2f_56px = 2131231174;
        public static final int ic_spot_3f_56px = 2131231175;
        public static final int ic_spot_4f_56px = 2131231176;
        public static final int ic_spot_5f_56px = 2131231177;
        public static final int ic_spot_b1f_56px = 2131231178;
        public static final int ic_spot_b2f_56px = 2131231179;
        public static final int ic_spot_dir_56px = 2131231180;
        public static final int ic_spot_end_56px = 2131231181;
        public static final int ic_spot_end_chn_64px = 2131231182;
        public static final int ic_spot_end_en_64px = 2131231183;
        public static final int ic_spot_end_jp_64px = 2131231184;
        public static final int ic_spot_end_ko_64px = 2131231185;
        public static final int ic_spot_m_56px = 2131231186;
        public static final int ic_spot_middle_56px = 2131231187;
        public static final int ic_spot_normal = 2131231188;
        public static final int ic_spot_normal_56px = 2131231189;
        public static final int ic_spot_start_56px = 2131231190;
        public static final int ic_spot_start_chn_64px = 2131231191;
        public static final int ic_spot_start_en_64px = 2131231192;
        public static final int ic_spot_start_jp_64px = 2131231193;
        public static final int ic_spot_start_ko_64px = 2131231194;
        public static final int ic_spot_tracking_56px = 2131231195;
        public static final int ic_spot_tutorial = 2131231196;
        public static final int ic_stair_16px = 2131231197;
        public static final int ic_time_16px = 2131231199;
        public static final int ic_transfer = 2131231200;
        public static final int ic_transit_new = 2131231201;
        public static final int ic_tutorial_spot = 2131231202;
        public static final int icon_0000 = 2131231208;
        public static final int icon_0001 = 2131231209;
        public static final int icon_0003 = 2131231210;
        public static final int icon_0007 = 2131231211;
        public static final int icon_0009 = 2131231212;
        public static final int icon_0015 = 2131231213;
        public static final int icon_0016 = 2131231214;
        public static final int icon_backarrow = 2131231222;
        public static final int icon_closed = 2131231229;
        public static final int icon_direction = 2131231234;
        public static final int icon_direction_circle = 2131231235;
        public static final int icon_location = 2131231252;
        public static final int icon_pulldown = 2131231290;
        public static final int icon_pullup = 2131231291;
        public static final int icon_search = 2131231294;
        public static final int icon_target = 2131231319;
        public static final int icon_target_dis = 2131231320;
        public static final int icon_target_tracking = 2131231321;
        public static final int icon_yellow_circle_6 = 2131231337;
        public static final int location_middle_1_chn = 2131231403;
        public static final int location_middle_1_en = 2131231404;
        public static final int location_middle_1_jp = 2131231405;
        public static final int location_middle_1_kr = 2131231406;
        public static final int location_middle_2_chn = 2131231407;
        public static final int location_middle_2_en = 2131231408;
        public static final int location_middle_2_jp = 2131231409;
        public static final int location_middle_2_kr = 2131231410;
        public static final int location_middle_3_chn = 2131231411;
        public static final int location_middle_3_en = 2131231412;
        public static final int location_middle_3_jp = 2131231413;
        public static final int location_middle_3_kr = 2131231414;
        public static final int location_middle_4_chn = 2131231415;
        public static final int location_middle_4_en = 2131231416;
        public static final int location_middle_4_jp = 2131231417;
        public static final int location_middle_4_kr = 2131231418;
        public static final int location_middle_5_chn = 2131231419;
        public static final int location_middle_5_en = 2131231420;
        public static final int location_middle_5_jp = 2131231421;
        public static final int location_middle_5_kr = 2131231422;
        public static final int noimage = 2131231557;
        public static final int stair_ = 2131231691;
        public static final int test_1 = 2131231702;

        private drawable() {
        }
    }

    public static final class font {
        public static final int apple_sdgothic_neo_b = 2131296256;
        public static final int apple_sdgothic_neo_m = 2131296257;
        public static final int apple_sdgothic_neo_r = 2131296258;
        public static final int apple_sdgothic_neo_sb = 2131296259;
        public static final int pretendard_black = 2131296260;
        public static final int pretendard_bold = 2131296261;
        public static final int pretendard_extrabold = 2131296262;
        public static final int pretendard_extralight = 2131296263;
        public static final int pretendard_light = 2131296264;
        public static final int pretendard_medium = 2131296265;
        public static final int pretendard_regular = 2131296266;
        public static final int pretendard_semibold = 2131296267;
        public static final int pretendard_thin = 2131296268;

        private font() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int issue = 2131886081;
        public static final int map1f_geojson = 2131886082;
        public static final int map2f_geojson = 2131886083;
        public static final int map3f_geojson = 2131886084;
        public static final int map43json0 = 2131886085;
        public static final int map43json1 = 2131886086;
        public static final int map43json2 = 2131886087;
        public static final int map43json3 = 2131886088;
        public static final int map43json4 = 2131886089;
        public static final int map43json5 = 2131886090;
        public static final int map44json0 = 2131886091;
        public static final int map44json1 = 2131886092;
        public static final int map44json2 = 2131886093;
        public static final int map44json3 = 2131886094;
        public static final int map44json4 = 2131886095;
        public static final int map44json5 = 2131886096;
        public static final int map44json6 = 2131886097;
        public static final int map45json0 = 2131886098;
        public static final int map45json1 = 2131886099;
        public static final int map45json2 = 2131886100;
        public static final int map45json3 = 2131886101;
        public static final int map45json4 = 2131886102;
        public static final int map_json0 = 2131886103;
        public static final int map_json3 = 2131886104;
        public static final int style_json = 2131886106;
        public static final int t1_1f_sample = 2131886107;

        private raw() {
        }
    }

    public static final class string {
        public static final int BUILD_TYPE = 2131951616;
        public static final int VERSION_NAME = 2131951617;
        public static final int ac_back_button = 2131951645;
        public static final int ac_button = 2131951646;
        public static final int ac_category_button = 2131951647;
        public static final int ac_close_button = 2131951648;
        public static final int ac_destination_button = 2131951649;
        public static final int ac_floor_button = 2131951650;
        public static final int ac_poi_detail = 2131951651;
        public static final int ac_poi_info = 2131951652;
        public static final int ac_poi_info_expaned_button = 2131951653;
        public static final int ac_poi_info_reduction_button = 2131951654;
        public static final int ac_route_find_button = 2131951655;
        public static final int ac_select_button = 2131951656;
        public static final int ac_selected = 2131951657;
        public static final int ac_terminal_button = 2131951658;
        public static final int air_side = 2131951702;
        public static final int alert_permission_bluetooth = 2131951721;
        public static final int alert_permission_location = 2131951722;
        public static final int alert_title_noti = 2131951723;
        public static final int and = 2131951724;
        public static final int app_name = 2131951727;
        public static final int arrival = 2131951831;
        public static final int auto_switch = 2131952155;
        public static final int baby_care_room_kids_zone = 2131952158;
        public static final int ca = 2131952230;
        public static final int cancel = 2131952241;
        public static final int check_network = 2131952251;
        public static final int choice_floor = 2131952252;
        public static final int choice_location = 2131952253;
        public static final int civil_service = 2131952254;
        public static final int congestion_extreme = 2131952324;
        public static final int congestion_high = 2131952325;
        public static final int congestion_label = 2131952326;
        public static final int congestion_low = 2131952327;
        public static final int congestion_middle = 2131952328;
        public static final int congestion_wait = 2131952329;
        public static final int current_location = 2131952356;
        public static final int departure = 2131952368;
        public static final int elevator = 2131952650;
        public static final int end_directions = 2131952651;
        public static final int enter_stopover = 2131952654;
        public static final int escalator = 2131952668;
        public static final int facilities_for_vulnerable_passengers = 2131952672;
        public static final int finance = 2131952694;
        public static final int food = 2131952786;
        public static final int frequent_locations = 2131952796;
        public static final int general_pedestrian = 2131952801;
        public static final int icn_activate = 2131952894;
        public static final int icn_map = 2131952895;
        public static final int icn_map_location_search = 2131952896;
        public static final int input_search = 2131952927;
        public static final int is_closed = 2131952928;
        public static final int is_open = 2131952929;
        public static final int land_side = 2131952934;
        public static final int list = 2131952944;
        public static final int location_button = 2131952945;
        public static final int lounge = 2131952948;
        public static final int map_area_filter = 2131953042;
        public static final int map_display_filter = 2131953047;
        public static final int map_filter = 2131953048;
        public static final int medical = 2131953072;
        public static final int minute = 2131953076;
        public static final int more = 2131953077;
        public static final int moving_walkway = 2131953110;
        public static final int my_location = 2131953177;
        public static final int my_location_auto = 2131953178;
        public static final int navi_real_time_guidance = 2131953274;
        public static final int navi_route_preview = 2131953275;
        public static final int network_state = 2131953281;
        public static final int not_found_search = 2131953283;
        public static final int notification = 2131953287;
        public static final int ok = 2131953288;
        public static final int orMore = 2131953289;
        public static final int people_count = 2131953403;
        public static final int prepare_detail_poi = 2131953446;
        public static final int preview = 2131953447;
        public static final int rediscover_category = 2131953568;
        public static final int remaining = 2131953575;
        public static final int route_search_departure = 2131953585;
        public static final int route_search_destination = 2131953586;
        public static final int route_search_waypoint = 2131953587;
        public static final int search = 2131953589;
        public static final int search_location = 2131953621;
        public static final int search_path = 2131953624;
        public static final int security_check = 2131953632;
        public static final int select_on_map = 2131953634;
        public static final int service = 2131953638;
        public static final int shopping = 2131953670;
        public static final int songhyun = 2131953760;
        public static final int stair = 2131953779;
        public static final int start_navigation = 2131953782;
        public static final int t1 = 2131953789;
        public static final int t2 = 2131953790;
        public static final int toast_arrived_destination = 2131953840;
        public static final int toast_bluetooth_on = 2131953841;
        public static final int toast_bus = 2131953842;
        public static final int toast_confirm = 2131953843;
        public static final int toast_core_start = 2131953844;
        public static final int toast_destination_already_current_location = 2131953845;
        public static final int toast_enter_destination = 2131953846;
        public static final int toast_enter_start = 2131953847;
        public static final int toast_fail_route = 2131953848;
        public static final int toast_five_stopovers = 2131953849;
        public static final int toast_many_move_terminal = 2131953850;
        public static final int toast_map_plus = 2131953851;
        public static final int toast_move_elevator = 2131953852;
        public static final int toast_move_escalator = 2131953853;
        public static final int toast_move_stair = 2131953854;
        public static final int toast_moving_to_concourse = 2131953855;
        public static final int toast_moving_to_t1 = 2131953856;
        public static final int toast_moving_to_t2 = 2131953857;
        public static final int toast_need_security = 2131953858;
        public static final int toast_network_check = 2131953859;
        public static final int toast_no_detail = 2131953860;
        public static final int toast_not_found_location = 2131953861;
        public static final int toast_not_found_route = 2131953862;
        public static final int toast_out_of_path = 2131953863;
        public static final int toast_overlap = 2131953864;
        public static final int toast_permission_check = 2131953865;
        public static final int toast_same = 2131953866;
        public static final int toast_security_t1_to_t2 = 2131953867;
        public static final int toast_security_t2_to_t1 = 2131953868;
        public static final int toast_security_to_ca = 2131953869;
        public static final int toast_service_inspection = 2131953870;
        public static final int toast_start_already_current_location = 2131953871;
        public static final int toast_t1_to_t2 = 2131953872;
        public static final int toast_t2_to_t1 = 2131953873;
        public static final int toast_take_shuttle_train = 2131953874;
        public static final int toast_train = 2131953875;
        public static final int toast_transfer = 2131953876;
        public static final int traffic = 2131953881;
        public static final int transition = 2131954149;
        public static final int tutorial_close = 2131954225;
        public static final int underprivileged = 2131954227;
        public static final int unit_person = 2131954228;
        public static final int waiting_people = 2131954288;
        public static final int waiting_time = 2131954289;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ICNMap = 2132017788;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    private R() {
    }
}
