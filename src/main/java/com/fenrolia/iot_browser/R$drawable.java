package com.fenrolia.iot_browser;

/**
 * Drawable IDs use the Android 0xPPTTEEEE layout: package 0x7f, type 0x02, then a 16-bit entry
 * index. Every field is a plain int, so the compiler accepts one wherever any resource ID is
 * expected. Passing a drawable ID to a string or layout lookup fails only at run time. Lookups go
 * by number, not by name, so these values must agree with the packaged resource table.
 */
public final class R$drawable {
    /**
     * Entry indices run without gaps in name order, from 0x0000 here to 0x00cf at wikipedia, 208
     * drawables in all. Adding or renaming one shifts every later index, so these numbers should
     * not be stored across app updates.
     */
    public static final int app_inform_back=0x7f020000;
    public static final int app_inform_detail_01_2x=0x7f020001;
    public static final int app_inform_detail_bg_01_2x=0x7f020002;
    public static final int app_inform_detail_checked=0x7f020003;
    public static final int app_inform_photo_01_2x=0x7f020004;
    public static final int app_inform_photo_checked=0x7f020005;
    public static final int app_noimage_01_2x=0x7f020006;
    public static final int arena=0x7f020007;
    public static final int b_bookmin_k_02_2x=0x7f020008;
    public static final int b_bookmk_k_01_2x=0x7f020009;
    public static final int b_bookmk_k_02_2x=0x7f02000a;
    public static final int b_join_k_01_2x=0x7f02000b;
    public static final int b_join_k_02_2x=0x7f02000c;
    public static final int back_gray=0x7f02000d;
    /**
     * back_gray_, with a trailing underscore, is a separate drawable from back_gray: 0x0e against
     * 0x0d.
     */
    public static final int back_gray_=0x7f02000e;
    public static final int back_line=0x7f02000f;
    public static final int background_01_2x=0x7f020010;
    public static final int background_11_2x=0x7f020011;
    public static final int bar_btn=0x7f020012;
    public static final int bar_btn2=0x7f020013;
    public static final int bg_speech=0x7f020014;
    public static final int blank_trans=0x7f020015;
    public static final int bt_panorama_highlight=0x7f020016;
    public static final int bt_panorama_normal=0x7f020017;
    public static final int bt_panorama_pressed=0x7f020018;
    public static final int btn_green_highlight=0x7f020019;
    public static final int btn_green_normal=0x7f02001a;
    public static final int btn_green_pressed=0x7f02001b;
    public static final int button_a_01_2x=0x7f02001c;
    public static final int button_a_02_2x=0x7f02001d;
    public static final int button_b_01_2x=0x7f02001e;
    public static final int button_b_02_2x=0x7f02001f;
    public static final int buzz=0x7f020020;
    public static final int current_pos=0x7f020021;
    public static final int detail_subtitle_01_2x=0x7f020022;
    public static final int detail_tagtitle_01_2x=0x7f020023;
    public static final int detail_title=0x7f020024;
    public static final int detail_title_2x=0x7f020025;
    public static final int device_noimage_01_2x=0x7f020026;
    public static final int direction_01_2x=0x7f020027;
    public static final int gray_dot=0x7f020028;
    public static final int gray_line=0x7f020029;
    public static final int ic_angle=0x7f02002a;
    public static final int ic_launcher=0x7f02002b;
    public static final int ic_map_arrive=0x7f02002c;
    public static final int ic_map_arrive_over=0x7f02002d;
    public static final int ic_map_no_01=0x7f02002e;
    public static final int ic_map_no_02=0x7f02002f;
    public static final int ic_map_start=0x7f020030;
    public static final int ic_map_start_over=0x7f020031;
    public static final int ic_mylocation_off=0x7f020032;
    public static final int ic_mylocation_on=0x7f020033;
    public static final int ic_pin_01=0x7f020034;
    public static final int ic_pin_02=0x7f020035;
    public static final int icon_datasource=0x7f020036;
    public static final int icon_edit=0x7f020037;
    public static final int icon_map=0x7f020038;
    public static final int icon_white=0x7f020039;
    public static final int icon_white1=0x7f02003a;
    public static final int info_btn_back=0x7f02003b;
    public static final int intro_01_2x=0x7f02003c;
    public static final int intro_02_2x=0x7f02003d;
    public static final int intro_11_2x=0x7f02003e;
    public static final int intro_12_2x=0x7f02003f;
    public static final int intro_bottom=0x7f020040;
    public static final int intro_title=0x7f020041;
    public static final int link_1=0x7f020042;
    public static final int link_2=0x7f020043;
    public static final int link_a1_2x=0x7f020044;
    public static final int link_a_2x=0x7f020045;
    public static final int loc_icon=0x7f020046;
    public static final int logo=0x7f020047;
    public static final int main_favorite_btn_state=0x7f020048;
    public static final int main_map_btn_state=0x7f020049;
    public static final int main_setting_btn_state=0x7f02004a;
    public static final int main_topic_btn_state=0x7f02004b;
    public static final int map_1=0x7f02004c;
    public static final int map_2=0x7f02004d;
    public static final int map_3=0x7f02004e;
    public static final int map_btn=0x7f02004f;
    public static final int menu4_a1_2x=0x7f020050;
    public static final int menu4_a_2x=0x7f020051;
    public static final int menu4_b1_2x=0x7f020052;
    public static final int menu4_b_2x=0x7f020053;
    public static final int menu4_bg_2x=0x7f020054;
    public static final int menu4_c1_2x=0x7f020055;
    public static final int menu4_c_2x=0x7f020056;
    public static final int menu4_d1_2x=0x7f020057;
    public static final int menu4_d_2x=0x7f020058;
    public static final int my_position_2x=0x7f020059;
    public static final int nav_back_btn=0x7f02005a;
    public static final int nav_title=0x7f02005b;
    public static final int nav_title2=0x7f02005c;
    public static final int nav_title_=0x7f02005d;
    public static final int nav_title_1=0x7f02005e;
    public static final int nav_title_2=0x7f02005f;
    public static final int osm=0x7f020060;
    /**
     * The 26 pin_cell letters are contiguous, from 0x61 for a to 0x7a for z. Letter offset n gives
     * pin_cell_a_2x + n only while no other drawable name sorts between them.
     */
    public static final int pin_cell_a_2x=0x7f020061;
    public static final int pin_cell_b_2x=0x7f020062;
    public static final int pin_cell_c_2x=0x7f020063;
    public static final int pin_cell_d_2x=0x7f020064;
    public static final int pin_cell_e_2x=0x7f020065;
    public static final int pin_cell_f_2x=0x7f020066;
    public static final int pin_cell_g_2x=0x7f020067;
    public static final int pin_cell_h_2x=0x7f020068;
    public static final int pin_cell_i_2x=0x7f020069;
    public static final int pin_cell_j_2x=0x7f02006a;
    public static final int pin_cell_k_2x=0x7f02006b;
    public static final int pin_cell_l_2x=0x7f02006c;
    public static final int pin_cell_m_2x=0x7f02006d;
    public static final int pin_cell_n_2x=0x7f02006e;
    public static final int pin_cell_o_2x=0x7f02006f;
    public static final int pin_cell_p_2x=0x7f020070;
    public static final int pin_cell_q_2x=0x7f020071;
    public static final int pin_cell_r_2x=0x7f020072;
    public static final int pin_cell_s_2x=0x7f020073;
    public static final int pin_cell_t_2x=0x7f020074;
    public static final int pin_cell_u_2x=0x7f020075;
    public static final int pin_cell_v_2x=0x7f020076;
    public static final int pin_cell_w_2x=0x7f020077;
    public static final int pin_cell_x_2x=0x7f020078;
    public static final int pin_cell_y_2x=0x7f020079;
    public static final int pin_cell_z_2x=0x7f02007a;
    /**
     * The pin_map letters are not contiguous. pin_map_collection_2x and its underscore variant
     * sort between c and d, so pin_map_c_2x is 0x7d but pin_map_d_2x is 0x80. The two
     * pin_map_normal entries split n (0x8a) from o (0x8d). Offset arithmetic from pin_map_a_2x
     * would therefore select the wrong image.
     */
    public static final int pin_map_a_2x=0x7f02007b;
    public static final int pin_map_b_2x=0x7f02007c;
    public static final int pin_map_c_2x=0x7f02007d;
    public static final int pin_map_collection_2x=0x7f02007e;
    public static final int pin_map_collection_2x_=0x7f02007f;
    public static final int pin_map_d_2x=0x7f020080;
    public static final int pin_map_e_2x=0x7f020081;
    public static final int pin_map_f_2x=0x7f020082;
    public static final int pin_map_g_2x=0x7f020083;
    public static final int pin_map_h_2x=0x7f020084;
    public static final int pin_map_i_2x=0x7f020085;
    public static final int pin_map_j_2x=0x7f020086;
    public static final int pin_map_k_2x=0x7f020087;
    public static final int pin_map_l_2x=0x7f020088;
    public static final int pin_map_m_2x=0x7f020089;
    public static final int pin_map_n_2x=0x7f02008a;
    public static final int pin_map_normal_2x=0x7f02008b;
    public static final int pin_map_normal_2x_=0x7f02008c;
    public static final int pin_map_o_2x=0x7f02008d;
    public static final int pin_map_p_2x=0x7f02008e;
    public static final int pin_map_q_2x=0x7f02008f;
    public static final int pin_map_r_2x=0x7f020090;
    public static final int pin_map_s_2x=0x7f020091;
    public static final int pin_map_t_2x=0x7f020092;
    public static final int pin_map_u_2x=0x7f020093;
    public static final int pin_map_v_2x=0x7f020094;
    public static final int pin_map_w_2x=0x7f020095;
    public static final int pin_map_x_2x=0x7f020096;
    public static final int pin_map_y_2x=0x7f020097;
    public static final int pin_map_z_2x=0x7f020098;
    public static final int real_close=0x7f020099;
    public static final int real_ico=0x7f02009a;
    public static final int save_btn=0x7f02009b;
    public static final int search_back=0x7f02009c;
    public static final int search_btn=0x7f02009d;
    public static final int setting_bg_01_2x=0x7f02009e;
    /**
     * star_lank_c01_2x to star_lank_c10_2x run from 0x9f to 0xa8 without gaps.
     */
    public static final int star_lank_c01_2x=0x7f02009f;
    public static final int star_lank_c02_2x=0x7f0200a0;
    public static final int star_lank_c03_2x=0x7f0200a1;
    public static final int star_lank_c04_2x=0x7f0200a2;
    public static final int star_lank_c05_2x=0x7f0200a3;
    public static final int star_lank_c06_2x=0x7f0200a4;
    public static final int star_lank_c07_2x=0x7f0200a5;
    public static final int star_lank_c08_2x=0x7f0200a6;
    public static final int star_lank_c09_2x=0x7f0200a7;
    public static final int star_lank_c10_2x=0x7f0200a8;
    public static final int table_arrow=0x7f0200a9;
    public static final int table_bldot_01_2x=0x7f0200aa;
    public static final int table_bldot_02_2x=0x7f0200ab;
    public static final int table_cell=0x7f0200ac;
    public static final int table_footer=0x7f0200ad;
    public static final int table_header=0x7f0200ae;
    public static final int tag_icon=0x7f0200af;
    public static final int tag_mid_line=0x7f0200b0;
    public static final int title_band=0x7f0200b1;
    public static final int title_dot=0x7f0200b2;
    public static final int title_main_01_2x=0x7f0200b3;
    /**
     * topic_cellicon_01_2x to _12_2x run from 0xb4 to 0xbf. topics_t01_2x to t12_2x run from 0xc1
     * to 0xcc. topics_bg_01_2x, at 0xc0, sits between the two groups.
     */
    public static final int topic_cellicon_01_2x=0x7f0200b4;
    public static final int topic_cellicon_02_2x=0x7f0200b5;
    public static final int topic_cellicon_03_2x=0x7f0200b6;
    public static final int topic_cellicon_04_2x=0x7f0200b7;
    public static final int topic_cellicon_05_2x=0x7f0200b8;
    public static final int topic_cellicon_06_2x=0x7f0200b9;
    public static final int topic_cellicon_07_2x=0x7f0200ba;
    public static final int topic_cellicon_08_2x=0x7f0200bb;
    public static final int topic_cellicon_09_2x=0x7f0200bc;
    public static final int topic_cellicon_10_2x=0x7f0200bd;
    public static final int topic_cellicon_11_2x=0x7f0200be;
    public static final int topic_cellicon_12_2x=0x7f0200bf;
    public static final int topics_bg_01_2x=0x7f0200c0;
    public static final int topics_t01_2x=0x7f0200c1;
    public static final int topics_t02_2x=0x7f0200c2;
    public static final int topics_t03_2x=0x7f0200c3;
    public static final int topics_t04_2x=0x7f0200c4;
    public static final int topics_t05_2x=0x7f0200c5;
    public static final int topics_t06_2x=0x7f0200c6;
    public static final int topics_t07_2x=0x7f0200c7;
    public static final int topics_t08_2x=0x7f0200c8;
    public static final int topics_t09_2x=0x7f0200c9;
    public static final int topics_t10_2x=0x7f0200ca;
    public static final int topics_t11_2x=0x7f0200cb;
    public static final int topics_t12_2x=0x7f0200cc;
    public static final int twitter=0x7f0200cd;
    public static final int white_rect_bg=0x7f0200ce;
    public static final int wikipedia=0x7f0200cf;
    /**
     * The class only holds static constants. This constructor does nothing beyond Object's.
     */
    public R$drawable() {
        super();
    }
}
