/*
 * Maps URLs to files in an image cache directory. It prefers IoT_Browser/images on mounted
 * external storage and otherwise falls back to the app's internal cache directory. getFile derives
 * a file name from the URL, and clear deletes the directory's entries.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FileCache {
	
    private File cacheDir;
    
    public FileCache(Context context) {
    	Constant.MAKE_SUB_DIR("images");
    	
        //Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), 
            		"IoT_Browser/images");
        } else {
        	cacheDir = context.getCacheDir();
        }
       
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        
        Log.d("FileCache", "cacheDir -> " + cacheDir.getAbsolutePath());
    }
    
    public File getFile(String url) {
    	// The name is the decimal String.hashCode, which may carry a leading minus sign; two URLs
    	// with the same hash share one file.
    	String filename = String.valueOf(url.hashCode());
    	
        Log.d("FileCache", "getFile -> " + url);
        Log.d("FileCache", "getFile filename path -> " + cacheDir.getAbsolutePath());
        Log.d("FileCache", "getFile filename -> " + filename);
        
        // Only the path is built; the file is not created, so callers must check whether it
        // exists.
        File f = new File(cacheDir, filename);
        
        return f;
        
    }
    
    public void clear() {
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and clearing then
        // does nothing.
        if(files == null)
            return;
        
        for(File f : files) {
            f.delete();
        }
    }

}
