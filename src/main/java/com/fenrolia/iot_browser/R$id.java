package com.fenrolia.iot_browser;

/**
 * View IDs use type byte 0x09. Unlike the drawables, their entry indices do not follow name order.
 * imageViewBack is 0x0000, textViewNavTitle is 0x0001, and activity_article_close_button is the
 * highest at 0x00ab. findViewById searches only the inflated hierarchy, so an ID from a different
 * layout returns null rather than failing at compile time.
 */
public final class R$id {
    /**
     * Names are case sensitive. ImageView02 (0x11) and imageView2 (0x58) are different IDs, and so
     * are ImageView01 (0x13) and imageView1 (0x33).
     */
    public static final int ImageView01=0x7f090013;
    public static final int ImageView02=0x7f090011;
    public static final int ImageView03=0x7f09002f;
    public static final int ImageView04=0x7f09006d;
    public static final int ImageView05=0x7f090061;
    public static final int ImageView06=0x7f09001f;
    public static final int ImageView07=0x7f090022;
    public static final int ImageView08=0x7f090023;
    public static final int ImageView09=0x7f090026;
    public static final int ImageView10=0x7f090027;
    public static final int ImageView11=0x7f09002a;
    public static final int ImageView12=0x7f09002b;
    public static final int ImageView14=0x7f09002e;
    public static final int ImageViewAppThumb2=0x7f090004;
    public static final int ImageViewDelete=0x7f090070;
    public static final int ImageViewLink=0x7f09006b;
    public static final int ImageViewSetting=0x7f090080;
    public static final int ImageViewTopic=0x7f09007f;
    public static final int ImageViewUpdate=0x7f09000b;
    public static final int ScrollView01=0x7f09003d;
    public static final int TextView01=0x7f09000c;
    public static final int TextView02=0x7f09006e;
    public static final int TextView03=0x7f090009;
    public static final int TextView04=0x7f090015;
    public static final int TextView05=0x7f09005c;
    public static final int TextView06=0x7f090020;
    public static final int TextView07=0x7f090062;
    public static final int TextView08=0x7f090024;
    public static final int TextView09=0x7f090085;
    public static final int TextView10=0x7f090028;
    public static final int TextView11=0x7f09008a;
    public static final int TextView12=0x7f09002c;
    public static final int TextViewLink=0x7f09006c;
    /**
     * TextViewNavTitle is 0x7f09004d, a separate ID from textViewNavTitle at 0x7f090001. A layout
     * that uses one is not found by looking up the other.
     */
    public static final int TextViewNavTitle=0x7f09004d;
    public static final int View01=0x7f090032;
    public static final int View02=0x7f090003;
    public static final int View03=0x7f090057;
    public static final int View04=0x7f090081;
    public static final int activity_article_close_button=0x7f0900ab;
    public static final int activity_article_frame_layout=0x7f0900a9;
    public static final int activity_article_web_view=0x7f0900aa;
    public static final int datasource_icon=0x7f090043;
    public static final int daumMapView=0x7f09004a;
    public static final int description_text=0x7f090045;
    public static final int editTextID=0x7f09008e;
    public static final int editTextPassword=0x7f09008f;
    public static final int editTextSearch=0x7f09007a;
    public static final int frameLayoutInfo=0x7f09001a;
    public static final int frameLayoutUpdate=0x7f09000a;
    public static final int frameLayoutViewList=0x7f090047;
    public static final int googleMapView=0x7f090075;
    public static final int horizontalScrollViewImage=0x7f090016;
    public static final int imageView1=0x7f090033;
    public static final int imageView2=0x7f090058;
    public static final int imageView3=0x7f09000f;
    public static final int imageView4=0x7f09008d;
    public static final int imageView6=0x7f09001b;
    public static final int imageView7=0x7f09001e;
    public static final int imageView8=0x7f09005b;
    public static final int imageView9=0x7f09005d;
    public static final int imageViewAR=0x7f09004c;
    public static final int imageViewAdd=0x7f0900a7;
    public static final int imageViewAdd2=0x7f090055;
    public static final int imageViewAddBack=0x7f0900a6;
    public static final int imageViewAddBack2=0x7f090054;
    public static final int imageViewApp=0x7f09004e;
    public static final int imageViewAppInfo2=0x7f090012;
    public static final int imageViewAppPhoto2=0x7f090010;
    public static final int imageViewAppRanking2=0x7f090007;
    public static final int imageViewAppThumb=0x7f090036;
    public static final int imageViewArrow=0x7f09003c;
    public static final int imageViewBack=0x7f090000;
    public static final int imageViewBackLine=0x7f09005a;
    public static final int imageViewCurr=0x7f09004b;
    public static final int imageViewDaum=0x7f090088;
    public static final int imageViewDeleteBack=0x7f09006f;
    public static final int imageViewDevice=0x7f09007e;
    public static final int imageViewDot=0x7f090066;
    public static final int imageViewFavorite=0x7f090069;
    public static final int imageViewGoogle=0x7f090086;
    public static final int imageViewInstall=0x7f09000d;
    public static final int imageViewJoin=0x7f0900a3;
    public static final int imageViewJoinBack=0x7f0900a2;
    public static final int imageViewLeftArrow=0x7f090072;
    public static final int imageViewLink=0x7f09008b;
    public static final int imageViewLink2=0x7f090052;
    public static final int imageViewLinkBack=0x7f090089;
    public static final int imageViewList=0x7f090048;
    public static final int imageViewMap=0x7f090083;
    public static final int imageViewNavBtn=0x7f090073;
    public static final int imageViewNaver=0x7f090087;
    public static final int imageViewRanking=0x7f090038;
    public static final int imageViewScreen1=0x7f090017;
    public static final int imageViewScreen2=0x7f090018;
    public static final int imageViewScreen3=0x7f090019;
    public static final int imageViewSearch=0x7f09007b;
    public static final int imageViewThumb=0x7f090063;
    public static final int imageViewUnlink=0x7f09008c;
    public static final int imageViewUpdate=0x7f09003a;
    /**
     * imageView_001 to imageView_012 run from 0x94 to 0x9f without gaps, one entry for each index
     * from 1 to 12.
     */
    public static final int imageView_001=0x7f090094;
    public static final int imageView_002=0x7f090095;
    public static final int imageView_003=0x7f090096;
    public static final int imageView_004=0x7f090097;
    public static final int imageView_005=0x7f090098;
    public static final int imageView_006=0x7f090099;
    public static final int imageView_007=0x7f09009a;
    public static final int imageView_008=0x7f09009b;
    public static final int imageView_009=0x7f09009c;
    public static final int imageView_010=0x7f09009d;
    public static final int imageView_011=0x7f09009e;
    public static final int imageView_012=0x7f09009f;
    public static final int linearLayoutNextPage=0x7f090076;
    public static final int linearLayoutPrevPage=0x7f090078;
    public static final int listViewApp=0x7f090035;
    public static final int listViewDevice=0x7f090065;
    public static final int listViewTopic=0x7f090074;
    public static final int list_checkbox=0x7f090046;
    public static final int list_text=0x7f090044;
    public static final int name=0x7f09003f;
    public static final int nameLabel=0x7f09003e;
    public static final int naverMapView=0x7f090082;
    public static final int progressBar=0x7f090093;
    public static final int row_layout=0x7f090042;
    public static final int scrollView1=0x7f090030;
    public static final int textView1=0x7f09007c;
    public static final int textView2=0x7f09007d;
    public static final int textView3=0x7f090014;
    public static final int textView4=0x7f090090;
    public static final int textView5=0x7f09001c;
    public static final int textView7=0x7f090060;
    public static final int textViewAdd=0x7f0900a8;
    public static final int textViewAdd2=0x7f090056;
    public static final int textViewAddr2=0x7f09005f;
    public static final int textViewApp=0x7f09004f;
    public static final int textViewAppCount2=0x7f090008;
    public static final int textViewAppDesc=0x7f090031;
    public static final int textViewAppDetail2=0x7f090006;
    public static final int textViewAppInstall2=0x7f09000e;
    public static final int textViewAppTitle=0x7f090037;
    public static final int textViewAppTitle2=0x7f090005;
    public static final int textViewCompany=0x7f09001d;
    public static final int textViewDate=0x7f090025;
    public static final int textViewDelete=0x7f090071;
    public static final int textViewDesc=0x7f090064;
    public static final int textViewDetail=0x7f090068;
    public static final int textViewDeviceID=0x7f090051;
    public static final int textViewDistance=0x7f09006a;
    public static final int textViewInstall=0x7f09003b;
    public static final int textViewJoin=0x7f0900a4;
    public static final int textViewJoinCheck=0x7f0900a5;
    public static final int textViewLink2=0x7f090053;
    public static final int textViewList=0x7f090049;
    public static final int textViewMap=0x7f090084;
    public static final int textViewMid=0x7f0900a1;
    public static final int textViewNavTitle=0x7f090001;
    public static final int textViewNextPage=0x7f090077;
    public static final int textViewPrevPage=0x7f090079;
    public static final int textViewPublic=0x7f0900a0;
    public static final int textViewSearch=0x7f090067;
    public static final int textViewService=0x7f09005e;
    public static final int textViewSize=0x7f090021;
    public static final int textViewStore=0x7f090039;
    public static final int textViewTag=0x7f090059;
    public static final int textViewTitle=0x7f090050;
    public static final int textViewTitle3=0x7f090034;
    public static final int textViewValidDevice=0x7f090029;
    public static final int textViewValidSmart=0x7f09002d;
    public static final int textViewVersion=0x7f090091;
    public static final int url=0x7f090041;
    public static final int urlLabel=0x7f090040;
    public static final int view1=0x7f090002;
    /**
     * webView (0x7f090092) is a view ID. The layout named webview is a different resource,
     * 0x7f030017.
     */
    public static final int webView=0x7f090092;
    public R$id() {
        super();
    }
}
