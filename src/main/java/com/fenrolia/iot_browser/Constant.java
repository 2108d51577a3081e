/*
 * Holds the app-wide preference keys, zoom limits, request codes and topic codes, plus static
 * helpers that screens call to turn server data into UI. GET_IMAGE_URL rebuilds an icon URL from a
 * Base64 string, and the SET_* methods pick drawables, strings and visibility for ranks, device
 * types, topics and paging links. GET_DISTANCE formats metres for display, and APP_INSTALL_TYPE
 * routes a launch to a browser, a custom-scheme app or a download task. The key strings are the
 * names DataManager reads and writes under SP_ROOT, so renaming one strands values already saved.
 * The only mutable shared state is iDelayMillis and mHandler.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import net.iharder.Base64;

public abstract class Constant {
	/**
	 * Name of the single SharedPreferences file that every DataManager getter and saver opens in
	 * mode 0, so all keys below live in one file.
	 */
	public static final String SP_ROOT = "IOT_BROWSER_2013";
	public static final String USER_ID = "USER_ID";
	public static final String PASSWORD = "PASSWORD";
	public static final String MAP_KIND = "MAP_KIND";
	public static final String LAST_POS_LAT = "LAST_POS_LAT";
	public static final String LAST_POS_LNG = "LAST_POS_LNG";
	public static final String NAVER_ZOOM = "NAVER_ZOOM";
	public static final String DAUM_ZOOM = "DAUM_ZOOM";
	public static final String GOOGLE_ZOOM = "GOOGLE_ZOOM";
	public static final String LINK_TYPE = "LINK_TYPE";

	/**
	 * The limits for the first two providers are ints and the GOOGLE ones are doubles, but
	 * DataManager stores every zoom as a float under its own key.
	 */
	public static final int NAVER_MAX_ZOOM = 14;
	public static final int NAVER_INIT_ZOOM = 11;
	
	public static final int DAUM_MAX_ZOOM = -1;
	public static final int DAUM_INIT_ZOOM = 3;
	
	public static final double GOOGLE_MAX_ZOOM = 21.0;
	public static final double GOOGLE_INIT_ZOOM = 14.0;
	
	public static final double KETI_LAT = 37.40360785428948;
	public static final double KETI_LONG = 127.1606969833374; 
	
	public static final String DaumMapKey = "YOUR_DAUM_MAP_KEY";
	
	public static final String NaverMapKey = "YOUR_NAVER_MAP_KEY";

	/**
	 * Rows per list page, used by SET_TABLE_HEADER to compute ranges; with 24, a page starting at
	 * row 25 shows rows 25 to 48.
	 */
	public static final int PAGE_NUM = 24;
	public static final int MAP_TIMER_TERM = 1000;
	
	/*
	 * Activity request Id
	 */
	public static final int ACTIVITY_BACK = 20000;
	/**
	 * Request codes run upward from 20000 and the dialog IDs below start at 10000, so the two
	 * ranges never collide.
	 */
	public static final int ACTIVITY_SEARCH = 20001;
	public static final int ACTIVITY_MAP = 20002;
	public static final int ACTIVITY_FAVORITE = 20003;
	public static final int ACTIVITY_CATEGORY = 20004;
	public static final int ACTIVITY_SETTING = 20005;
	
	public static final int ACTIVITY_DEVICE_LIST = 20006;
	public static final int ACTIVITY_DEVICE_INFO = 20007;
	public static final int ACTIVITY_TOPIC_LIST = 20008;
	public static final int ACTIVITY_APP_LIST = 20009;
	public static final int ACTIVITY_APP_INFO = 20010;
	
	public static final int ACTIVITY_STREET_VIEW = 20011;
	public static final int ACTIVITY_MAP_DEVICE_LIST = 20012;
	
	public static final int ID_PROGRESS_DLG 	  = 10000;
	public static final int ID_DOWNLOAD_DLG 	  = 10001;
	
	/**
	 * Public, static and not final, so any class can change the delay that every other reader
	 * sees.
	 */
	public static int iDelayMillis = 1000;

	/**
	 * Created when the class is first loaded, and a no-argument Handler binds to the Looper of
	 * that loading thread.
	 */
	public static Handler mHandler = new Handler();

	/**
	 * Three-digit codes compared with equals in SET_TOPIC_THUMB; TOPIC_012 has no branch there and
	 * takes the final else.
	 */
	public static final String TOPIC_001 = "001";
	public static final String TOPIC_002 = "002";
	public static final String TOPIC_003 = "003";
	public static final String TOPIC_004 = "004";
	public static final String TOPIC_005 = "005";
	public static final String TOPIC_006 = "006";
	public static final String TOPIC_007 = "007";
	public static final String TOPIC_008 = "008";
	public static final String TOPIC_009 = "009";
	public static final String TOPIC_010 = "010";
	public static final String TOPIC_011 = "011";
	public static final String TOPIC_012 = "012";
	
	public static String GET_IMAGE_URL(String device_icon)
	{
		String uri = "";
		try{
			byte[] data = Base64.decode(device_icon);
			String img = new String(data, "UTF-8");
			img = URLDecoder.decode(img, "UTF-8");
			
			String[] img_arr = img.split("/");
			
			String root = "";
			
			// Rejoins every segment but the last with a trailing '/'; the empty segment between
			// "//" restores the double slash after the scheme.
			for(int i = 0; i < img_arr.length - 1; i++)
			{
				root = String.format("%s%s/", root, img_arr[i]);
			}
			// only the file name part is URL-encoded
			img = URLEncoder.encode(img_arr[img_arr.length - 1]).replace("+", "%20");
			// URLEncoder writes spaces as '+', which the replace above turns into %20; a literal
			// '+' in the name was already encoded as %2B, so it is not touched.
			uri = String.format("%s%s", root, img);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Returns "" when decoding, charset conversion or URL decoding throws.
		return uri;
	}
	
	/**
	 * Creates the IoT_Browser folder under external storage before the named subfolder, because
	 * mkdir makes only one level. A failed mkdir returns false, which is not checked, and
	 * exceptions are only logged.
	 */
	public static void MAKE_SUB_DIR(String dir_name)
	{
    	File sdPath = new File(Environment.getExternalStorageDirectory(), "IoT_Browser");
        
        try{
        	if(!sdPath.exists())
	    	{
	    		sdPath.mkdir();
	    	}
        	
	        sdPath = new File(Environment.getExternalStorageDirectory(), "IoT_Browser/"+dir_name);
	        if(!sdPath.exists())
	    	{
	        	sdPath.mkdir();	    	
	    	}
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	
	
	/**
	 * Positions 1 to 10 map to their own rank image; 0, negatives and anything above 10 show the
	 * rank 1 image.
	 */
	public static void SET_RANKING(int position, ImageView img_ranking)
	{
		switch(position)
		{
		case 1: img_ranking.setImageResource(R.drawable.li_common_rank_1); 	break;
		case 2: img_ranking.setImageResource(R.drawable.li_common_rank_2); 	break;
		case 3: img_ranking.setImageResource(R.drawable.li_common_rank_3); 	break;
		case 4: img_ranking.setImageResource(R.drawable.li_common_rank_4); 	break;
		case 5: img_ranking.setImageResource(R.drawable.li_common_rank_5); 	break;
		case 6: img_ranking.setImageResource(R.drawable.li_common_rank_6); 	break;
		case 7: img_ranking.setImageResource(R.drawable.li_common_rank_7); 	break;
		case 8: img_ranking.setImageResource(R.drawable.li_common_rank_8); 	break;
		case 9: img_ranking.setImageResource(R.drawable.li_common_rank_9); 	break;
		case 10: img_ranking.setImageResource(R.drawable.li_common_rank_10); 	break;
		default: img_ranking.setImageResource(R.drawable.li_common_rank_1); 	break;
		}
	}

	/**
	 * Indexes 0 to 25 select a device-type icon, with 0 as the empty icon. Any other index leaves
	 * the ImageView showing whatever image it already had.
	 */
	public static void SET_DEVICE_THUMB(int index, ImageView img_thumb) 
	{
		switch(index)
		{
		case 0: img_thumb.setImageResource(R.drawable.detail_common_none_icon); 	break;
		case 1: img_thumb.setImageResource(R.drawable.detail_common_ac_icon); 	break;
		case 2: img_thumb.setImageResource(R.drawable.detail_common_aircon_icon); 	break;
		case 3: img_thumb.setImageResource(R.drawable.detail_common_audiosystem_icon); 	break;
		case 4: img_thumb.setImageResource(R.drawable.detail_common_bag_icon); 	break;
		case 5: img_thumb.setImageResource(R.drawable.detail_common_bulb_icon); 	break;
		case 6: img_thumb.setImageResource(R.drawable.detail_common_car_icon); 	break;
		case 7: img_thumb.setImageResource(R.drawable.detail_common_cradle_icon); 	break;
		case 8: img_thumb.setImageResource(R.drawable.detail_common_drive_icon); 	break;
		case 9: img_thumb.setImageResource(R.drawable.detail_common_etcdevice_icon); 	break;
		case 10: img_thumb.setImageResource(R.drawable.detail_common_fire_icon); 	break;
		case 11: img_thumb.setImageResource(R.drawable.detail_common_fridge_icon); 	break;
		case 12: img_thumb.setImageResource(R.drawable.detail_common_gaussmeter_icon); 	break;
		case 13: img_thumb.setImageResource(R.drawable.detail_common_human_icon); 	break;
		case 14: img_thumb.setImageResource(R.drawable.detail_common_mobile_icon); 	break;
		case 15: img_thumb.setImageResource(R.drawable.detail_common_motion_icon); 	break;
		case 16: img_thumb.setImageResource(R.drawable.detail_common_mouse_icon); 	break;
		case 17: img_thumb.setImageResource(R.drawable.detail_common_plane_icon); 	break;
		case 18: img_thumb.setImageResource(R.drawable.detail_common_printer_icon); 	break;
		case 19: img_thumb.setImageResource(R.drawable.detail_common_rfid_icon); 	break;
		case 20: img_thumb.setImageResource(R.drawable.detail_common_rubbishcan_icon); 	break;
		case 21: img_thumb.setImageResource(R.drawable.detail_common_smartphone_icon); 	break;
		case 22: img_thumb.setImageResource(R.drawable.detail_common_tv_icon); 	break;
		case 23: img_thumb.setImageResource(R.drawable.detail_common_watch_icon); 	break;
		case 24: img_thumb.setImageResource(R.drawable.detail_common_watermeter_icon); 	break;
		case 25: img_thumb.setImageResource(R.drawable.detail_common_wifi_icon); 	break;
		default: 	break;
		}
	}
	
	/**
	 * img_thumb may be null, in which case only the text is set; topic_code and txt_thumb must not
	 * be null. Any unmatched code, TOPIC_012 included, gets the government image and string.
	 */
	public static void SET_TOPIC_THUMB(String topic_code, ImageView img_thumb, TextView txt_thumb)
	{
		if(topic_code.equals(Constant.TOPIC_001))	   
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_popular);
			txt_thumb.setText(R.string.topic_popular); 		
		}
		else if(topic_code.equals(Constant.TOPIC_002)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_publictransportation);
			txt_thumb.setText(R.string.topic_publictransportation); 
			
		}
		else if(topic_code.equals(Constant.TOPIC_003)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_bank);
			txt_thumb.setText(R.string.topic_bank); 
		}
		else if(topic_code.equals(Constant.TOPIC_004)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_commmerce);
			txt_thumb.setText(R.string.topic_commmerce); 		
		}
		else if(topic_code.equals(Constant.TOPIC_005)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_lodging);
			txt_thumb.setText(R.string.topic_lodging); 		
		}
		else if(topic_code.equals(Constant.TOPIC_006)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_art);
			txt_thumb.setText(R.string.topic_art); 		
		}
		else if(topic_code.equals(Constant.TOPIC_007)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_culture);
			txt_thumb.setText(R.string.topic_culture); 		
		}
		else if(topic_code.equals(Constant.TOPIC_008)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_entertainment);
			txt_thumb.setText(R.string.topic_entertainment); 		
		}
		
		else if(topic_code.equals(Constant.TOPIC_009)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_sportsandleisure);
			txt_thumb.setText(R.string.topic_sportsandleisure); 		
		}
		else if(topic_code.equals(Constant.TOPIC_010)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_educationandtraining);
			txt_thumb.setText(R.string.topic_educationandtraining); 		
		}
		else if(topic_code.equals(Constant.TOPIC_011)) 
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_healthandmedical);
			txt_thumb.setText(R.string.topic_healthandmedical); 		
		}
		else
		{
			if(img_thumb!=null) img_thumb.setImageResource(R.drawable.topic_government);
			txt_thumb.setText(R.string.topic_government); 		
		}
	}
	
	/**
	 * Builds a Location for the target with provider name "marker", then formats
	 * location.distanceTo, which is in metres. A null location throws inside the try, and the
	 * method then returns "".
	 */
	public static String GET_DISTANCE(Location location, double lat, double lng)
	{
		String loss = "";
		
		Location dest_location = new Location("marker");
		dest_location.setLatitude(lat);
		dest_location.setLongitude(lng);
		
		try{
			loss = GET_DISTANCE(location.distanceTo(dest_location));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return loss;
	}
	
	/**
	 * Values under 1000 print as metres and larger ones as kilometres, both with one decimal:
	 * 850.25 gives "850.3m" and 1500 gives "1.5km". The test runs before rounding, so 999.96
	 * prints "1000.0m". String.format uses the default locale, so the decimal separator can be a
	 * comma.
	 */
	public static String GET_DISTANCE(double m)
	{
		String loss = "";
		if(m < 1000)
			loss = String.format("%.1fm", m);
		else
			loss = String.format("%.1fkm", m / 1000);
		
		return loss;
	}
	
	/**
	 * Always toasts the URL first. A name other than "link" or the localized link label (both
	 * compared ignoring case) stores the context in Common.currContext and starts DownloadURLTask
	 * with the URL and "0", "0". A link name opens the URL with ACTION_VIEW instead, and any
	 * failure there shows a dialog quoting the URL.
	 */
	public static void APP_INSTALL(Context currContext, String url, String name)
	{
		Toast.makeText(currContext, url, Toast.LENGTH_SHORT).show();
		if(!name.equalsIgnoreCase("link") && !name.equalsIgnoreCase(currContext.getString(R.string.notification_type_link)))
		{
			Common.currContext = currContext;

			new DownloadURLTask().execute(url, "0", "0");
		}
		else
		{
			try{
				Uri uri = Uri.parse(url);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				currContext.startActivity(in);
			}catch (Exception e) {
				new AlertDialog.Builder(currContext, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle("Application Download error !!!")
					.setMessage("Please, check the application URL !!!\n" + url)
					.setPositiveButton(R.string.exit, null)
					.show();
				
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Web opens url in a viewer and Run launches an app through its own scheme; any other type
	 * falls back to APP_INSTALL with url and name. scheme and dev_id are read only on the Run
	 * path.
	 */
	public static void APP_INSTALL_TYPE(Context currContext, String url, String name, LaunchType type, String scheme, String dev_id)
	{
		if(type == LaunchType.Web)
		{
			try{
				Uri uri = Uri.parse(url);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				currContext.startActivity(in);
			}catch (Exception e) {
				new AlertDialog.Builder(currContext, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle("Web URL error !!!")
					.setMessage("Please, check the Web-site URL !!!\n" + url)
					.setPositiveButton(R.string.exit, null)
					.show();
				
				e.printStackTrace();
			}
		}
		else if(type == LaunchType.Run)
		{
			try{
				String launch_scheme = scheme + "://iot?device_id=" + dev_id;
				
				Log.d("Browser",launch_scheme);
				
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse(launch_scheme));
				
				// startActivity throws when no installed app handles the scheme, and the catch
				// turns that into the "not installed" dialog.
				currContext.startActivity(in);
			}catch(Exception e){
				new AlertDialog.Builder(currContext, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle("Application launch error !!!")
					.setMessage("Please, check the application is installed !!!")
					.setPositiveButton(R.string.exit, null)
					.show();
				
				e.printStackTrace();
			}
		}
		else
			APP_INSTALL(currContext, url, name);

	}
	
	/**
	 * Always hides txt_detail, and shows the empty-favorites text only for a count below 1.
	 * Exceptions are swallowed silently, so a null view just leaves the header unchanged.
	 */
	public static void SET_FAVORITE_HEADER(TextView txt_none, TextView txt_detail, int iTotCount)
	{
		try{
			txt_detail.setVisibility(View.GONE);
			
			if(iTotCount < 1)
			{
				txt_none.setVisibility(View.VISIBLE);
				txt_none.setText(R.string.favorite_empty);
			}
			else
			{
				txt_none.setVisibility(View.GONE);
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * iStart is the 1-based index of the first row on the current page. With PAGE_NUM 24, iStart
	 * 25 and 60 rows, prev reads "(1 - 24)" and next reads "(49 - 60)", because 25 + 48 - 1 = 72
	 * is capped at the total of 60.
	 */
	public static void SET_TABLE_HEADER(Context ctx, TextView txt_prev, TextView txt_next, int iStart, int iTotCount)
	{
		try{
			if(iStart == 1)
			{
				txt_prev.setVisibility(View.GONE);
			}
			else
			{
				txt_prev.setVisibility(View.VISIBLE);
				txt_prev.setTextColor(Color.BLUE);
				txt_prev.setText(String.format("%s (%d - %d)", ctx.getString(R.string.device_prev), iStart - Constant.PAGE_NUM, iStart - 1));
			}
			
			// Shows next only when at least one row lies past this page, so iTotCount must be at
			// least iStart + PAGE_NUM. For iStart 25, 48 rows hide it (49 > 49 is false) and 49
			// rows show it.
			if(iTotCount + 1 > iStart + Constant.PAGE_NUM)
			{
				txt_next.setVisibility(View.VISIBLE);
				txt_next.setTextColor(Color.BLUE);
				txt_next.setText(String.format("%s (%d - %d)", ctx.getString(R.string.device_next), iStart + Constant.PAGE_NUM, (iStart + (2 * Constant.PAGE_NUM) - 1) < iTotCount ? iStart + (2 * Constant.PAGE_NUM) - 1 : iTotCount));
			}
			else
			{
				txt_next.setVisibility(View.GONE);
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * One-button dialog whose "Close" button has no listener and only dismisses. The context must
	 * be able to show a window, such as an Activity.
	 */
	public static void ALERT_ONE(Context currContext, String title, String msg)
	{
		new AlertDialog.Builder(currContext, AlertDialog.THEME_HOLO_LIGHT)
			.setTitle(title)
			.setMessage(msg)
			.setPositiveButton("Close", null)
			.show();
	}
	
	/**
	 * Same dialog, with the message taken from a string resource id.
	 */
	public static void ALERT_ONE(Context currContext, String title, int msg_id)
	{
		new AlertDialog.Builder(currContext, AlertDialog.THEME_HOLO_LIGHT)
			.setTitle(title)
			.setMessage(msg_id)
			.setPositiveButton("Close", null)
			.show();
	}
}
