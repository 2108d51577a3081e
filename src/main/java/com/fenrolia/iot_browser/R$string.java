package com.fenrolia.iot_browser;

/**
 * String IDs use type byte 0x07 and run from app_name at 0x0000 to refreshing at 0x00d3. Entry
 * order does not follow the names. Resources.getString needs an ID from this class. A same-named
 * field from another class, such as layout app_info (0x7f030000) against string app_info
 * (0x7f07006f), compiles but resolves to a different resource type.
 */
public final class R$string {
    public static final int CIRCLE_MARKER=0x7f070096;
    public static final int E=0x7f07008f;
    public static final int MIXARE=0x7f070095;
    /**
     * The eight compass strings sit clockwise in consecutive entries: N 0x8d, NE 0x8e, E 0x8f, SE
     * 0x90, S 0x91, SW 0x92, W 0x93, NW 0x94. N plus k, for k from 0 to 7, yields each direction
     * in turn only while this order holds.
     */
    public static final int N=0x7f07008d;
    public static final int NAVIGATION_MARKER=0x7f070097;
    public static final int NE=0x7f07008e;
    public static final int NW=0x7f070094;
    public static final int S=0x7f070091;
    public static final int SE=0x7f070090;
    public static final int SW=0x7f070092;
    public static final int W=0x7f070093;
    public static final int accuracy=0x7f0700b9;
    public static final int action_settings=0x7f070001;
    public static final int add=0x7f070010;
    public static final int add_favorite=0x7f070057;
    public static final int add_osm_menu=0x7f0700ce;
    public static final int add_question=0x7f070058;
    public static final int altitude=0x7f0700b7;
    public static final int app_info=0x7f07006f;
    public static final int app_install=0x7f070018;
    public static final int app_list=0x7f070067;
    public static final int app_name=0x7f070000;
    public static final int app_run=0x7f07006b;
    public static final int cancel=0x7f070056;
    public static final int category=0x7f07007f;
    /**
     * category_01 to category_12 run from 0x23 to 0x2e without gaps.
     */
    public static final int category_01=0x7f070023;
    public static final int category_02=0x7f070024;
    public static final int category_03=0x7f070025;
    public static final int category_04=0x7f070026;
    public static final int category_05=0x7f070027;
    public static final int category_06=0x7f070028;
    public static final int category_07=0x7f070029;
    public static final int category_08=0x7f07002a;
    public static final int category_09=0x7f07002b;
    public static final int category_10=0x7f07002c;
    public static final int category_11=0x7f07002d;
    public static final int category_12=0x7f07002e;
    public static final int choose_map=0x7f07002f;
    public static final int close_button=0x7f0700b2;
    public static final int confirm=0x7f07005d;
    public static final int connection_GPS_dialog_button1=0x7f0700ae;
    public static final int connection_GPS_dialog_button2=0x7f0700af;
    public static final int connection_GPS_dialog_text=0x7f0700ad;
    public static final int connection_error_dialog=0x7f0700a9;
    public static final int connection_error_dialog_button1=0x7f0700aa;
    public static final int connection_error_dialog_button2=0x7f0700ab;
    public static final int connection_error_dialog_button3=0x7f0700ac;
    public static final int data_source_add=0x7f0700c2;
    public static final int data_source_change_osm=0x7f0700c7;
    public static final int data_source_change_twitter=0x7f0700c6;
    public static final int data_source_change_wikipedia=0x7f0700c5;
    public static final int data_source_delete=0x7f0700c4;
    public static final int data_source_delete_err=0x7f0700a8;
    public static final int data_source_edit=0x7f0700c3;
    public static final int data_source_edit_err=0x7f0700a7;
    public static final int daum_map=0x7f070032;
    public static final int delete=0x7f07000f;
    public static final int delete_favorite=0x7f070054;
    public static final int delete_question=0x7f070055;
    public static final int desc=0x7f070088;
    public static final int detail_info=0x7f07001d;
    public static final int device=0x7f070042;
    public static final int device_count=0x7f07008c;
    public static final int device_desc=0x7f070016;
    public static final int device_id=0x7f070012;
    public static final int device_info=0x7f070064;
    public static final int device_list=0x7f070073;
    public static final int device_service=0x7f070014;
    public static final int download_error=0x7f0700cc;
    public static final int download_number=0x7f07001b;
    public static final int download_received=0x7f0700cd;
    public static final int downloading=0x7f070071;
    public static final int empty_list=0x7f070098;
    public static final int favorite=0x7f070008;
    public static final int favorite_device=0x7f070059;
    public static final int favorite_topic=0x7f07005a;
    public static final int general_info_text=0x7f0700b4;
    public static final int general_info_title=0x7f0700b3;
    public static final int google_map=0x7f070030;
    public static final int google_map_debug=0x7f070062;
    public static final int google_map_release=0x7f070063;
    public static final int google_play=0x7f070069;
    public static final int gps_last_fix=0x7f0700ba;
    public static final int hello_world=0x7f070002;
    /**
     * This string named id (0x7f07007e) has nothing to do with the R$id class.
     */
    public static final int id=0x7f07007e;
    public static final int image_info=0x7f07001c;
    public static final int input_text=0x7f070052;
    public static final int insert_osm_url=0x7f0700cf;
    public static final int iot_browser_version=0x7f070039;
    public static final int join=0x7f070011;
    public static final int join_check=0x7f070051;
    public static final int join_mode=0x7f070083;
    public static final int join_mode_n=0x7f070086;
    public static final int join_mode_p=0x7f070085;
    public static final int join_mode_y=0x7f070084;
    public static final int join_ok=0x7f07005f;
    public static final int join_question=0x7f07005e;
    public static final int join_topic=0x7f07005b;
    public static final int keyword=0x7f070089;
    public static final int latitude=0x7f0700b6;
    public static final int launch_plugins=0x7f07009b;
    public static final int license=0x7f07009a;
    public static final int license_title=0x7f0700b1;
    public static final int linked_device_only=0x7f070033;
    public static final int location=0x7f070015;
    public static final int location_not_found=0x7f0700d2;
    public static final int login_OK=0x7f070077;
    public static final int login_fail=0x7f07007d;
    public static final int longitude=0x7f0700b5;
    public static final int main_menu_back=0x7f07000b;
    public static final int map_current_location_click=0x7f0700c1;
    public static final int map_menu_cam_mode=0x7f0700bd;
    public static final int map_menu_normal_mode=0x7f0700bb;
    public static final int map_menu_satellite_mode=0x7f0700bc;
    public static final int map_my_location=0x7f0700be;
    public static final int map_toggle_path_off=0x7f0700c0;
    public static final int map_toggle_path_on=0x7f0700bf;
    /**
     * menu_item_1 to menu_item_7 run from 0xa0 to 0xa6 without gaps.
     */
    public static final int menu_item_1=0x7f0700a0;
    public static final int menu_item_2=0x7f0700a1;
    public static final int menu_item_3=0x7f0700a2;
    public static final int menu_item_4=0x7f0700a3;
    public static final int menu_item_5=0x7f0700a4;
    public static final int menu_item_6=0x7f0700a5;
    public static final int menu_item_7=0x7f0700a6;
    public static final int mode=0x7f070080;
    public static final int mode_private=0x7f070082;
    public static final int mode_public=0x7f070081;
    public static final int my_loc_search=0x7f070007;
    public static final int naver_map=0x7f070031;
    public static final int need_login=0x7f07005c;
    public static final int next_page=0x7f070061;
    public static final int no=0x7f07009f;
    public static final int no_data=0x7f070070;
    public static final int no_recv_data=0x7f07003d;
    public static final int no_website_available=0x7f0700b0;
    public static final int not_use=0x7f070035;
    public static final int one_btn_install=0x7f070005;
    public static final int one_btn_run=0x7f070003;
    public static final int one_btn_web=0x7f070004;
    public static final int option_not_available=0x7f070099;
    public static final int osm_max_object_menu=0x7f0700d0;
    public static final int owner_id=0x7f070087;
    public static final int password=0x7f070037;
    public static final int plugin_message=0x7f07009c;
    public static final int prev_page=0x7f070060;
    public static final int producer=0x7f07001e;
    public static final int refreshing=0x7f0700d3;
    public static final int regi_date=0x7f07008a;
    public static final int register_site=0x7f070038;
    public static final int remember_this_decision=0x7f07009d;
    public static final int save=0x7f070076;
    public static final int save_setting=0x7f07003f;
    public static final int search_active_1=0x7f0700ca;
    public static final int search_active_2=0x7f0700cb;
    public static final int search_failed_notification=0x7f0700c8;
    public static final int search_hint=0x7f07000c;
    public static final int search_result_device=0x7f07000d;
    public static final int search_result_topic=0x7f07000e;
    /**
     * searchable here (0x7f070043) is a string. The xml resource with the same name is 0x7f040000.
     */
    public static final int searchable=0x7f070043;
    public static final int set_osm_max_object=0x7f0700d1;
    public static final int setting=0x7f07000a;
    public static final int size=0x7f07001f;
    public static final int source_openstreetmap=0x7f0700c9;
    public static final int speed=0x7f0700b8;
    public static final int str_done=0x7f070006;
    public static final int tag=0x7f070013;
    public static final int title_activity_app_info=0x7f07006d;
    public static final int title_activity_app_list=0x7f07006c;
    public static final int title_activity_device_info=0x7f070066;
    public static final int title_activity_device_list=0x7f070075;
    public static final int title_activity_favorite=0x7f070040;
    public static final int title_activity_map_device_list=0x7f07007c;
    public static final int title_activity_search=0x7f07003a;
    public static final int title_activity_setting=0x7f07003c;
    public static final int title_activity_street_view=0x7f07007b;
    public static final int title_activity_topic_category=0x7f07003b;
    public static final int title_activity_topic_list=0x7f07006e;
    /**
     * topic_001 to topic_012 run from 0x45 to 0x50 without gaps.
     */
    public static final int topic_001=0x7f070045;
    public static final int topic_002=0x7f070046;
    public static final int topic_003=0x7f070047;
    public static final int topic_004=0x7f070048;
    public static final int topic_005=0x7f070049;
    public static final int topic_006=0x7f07004a;
    public static final int topic_007=0x7f07004b;
    public static final int topic_008=0x7f07004c;
    public static final int topic_009=0x7f07004d;
    public static final int topic_010=0x7f07004e;
    public static final int topic_011=0x7f07004f;
    public static final int topic_012=0x7f070050;
    public static final int topic_category=0x7f070072;
    public static final int topic_info=0x7f070074;
    public static final int unsearchable=0x7f070044;
    public static final int update=0x7f070019;
    public static final int update_date=0x7f070020;
    public static final int use=0x7f070034;
    public static final int use_device=0x7f070021;
    public static final int use_smart_device=0x7f070022;
    public static final int user=0x7f070041;
    public static final int user_count=0x7f07008b;
    public static final int user_id=0x7f070036;
    public static final int view_app_list=0x7f070065;
    public static final int view_device_info=0x7f07007a;
    public static final int view_extend=0x7f070079;
    public static final int view_list=0x7f070078;
    public static final int view_map=0x7f070017;
    public static final int view_topic=0x7f070009;
    public static final int view_web=0x7f070068;
    public static final int waiting=0x7f070053;
    public static final int web_app=0x7f07006a;
    public static final int web_view=0x7f07001a;
    public static final int yes=0x7f07009e;
    public static final int zero_data=0x7f07003e;
    /**
     * Only static constants are read, so no instance of this class is needed.
     */
    public R$string() {
        super();
    }
}
