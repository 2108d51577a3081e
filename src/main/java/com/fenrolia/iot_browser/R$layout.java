package com.fenrolia.iot_browser;

/**
 * Layout IDs use type byte 0x03. They run in name order from app_info at 0x0000 to webview at
 * 0x0017, 24 layouts in all. The layout app_info here is not the string app_info.
 */
public final class R$layout {
    public static final int app_info=0x7f030000;
    public static final int app_list=0x7f030001;
    public static final int app_list_row=0x7f030002;
    public static final int datasourcedetails=0x7f030003;
    public static final int datasourcelist=0x7f030004;
    public static final int daum_map=0x7f030005;
    public static final int device_info=0x7f030006;
    public static final int device_list=0x7f030007;
    public static final int device_result_row=0x7f030008;
    public static final int favorite_list=0x7f030009;
    public static final int google_map=0x7f03000a;
    public static final int list_footer_row=0x7f03000b;
    public static final int list_header_row=0x7f03000c;
    public static final int main=0x7f03000d;
    public static final int menu_screen=0x7f03000e;
    public static final int naver_map=0x7f03000f;
    public static final int search_result=0x7f030010;
    public static final int setting=0x7f030011;
    public static final int splashscreen=0x7f030012;
    public static final int street_view=0x7f030013;
    public static final int topic_category=0x7f030014;
    public static final int topic_list=0x7f030015;
    public static final int topic_result_row=0x7f030016;
    public static final int webview=0x7f030017;
    public R$layout() {
        super();
    }
}
