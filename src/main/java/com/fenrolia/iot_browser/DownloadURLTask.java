/*
 * Downloads a file over HTTP to external storage, then asks the system to open it as an Android
 * package. execute takes the URL, an expected length and an optional resume offset. onPreExecute
 * shows a cancellable horizontal progress dialog on Common.currContext and makes the download
 * folder. doInBackground streams the response into IoT_Browser/download and publishes (length,
 * total, percent). onPostExecute dismisses the dialog and starts an install intent from
 * Common.mainActivity. An empty result string means failure.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class DownloadURLTask extends AsyncTask<String, Long, String>
{
	String url;
	
	private ProgressDialog progressDialog;

	@Override
	protected String doInBackground(String... params)
	{
		String resultStr = "";
		
		try {
			
			long len = 0L;
			long total = 0L;
			long start = 0L;
			
			url = params[0];
			
			// A non-numeric value throws into the outer catch and returns "". Otherwise the value
			// is replaced by the response's content length before it is used.
			len = Long.parseLong(params[1]);
			// The offset is optional: a missing or non-numeric third parameter is caught here and
			// leaves start at 0.
			try
			{
				start = Long.parseLong(params[2]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			String[] urlArray = url.split("/");
			// Example: a URL ending in "get?file=app.apk" gives the last segment
			// "get?file=app.apk", and splitting on "=" gives "app.apk". Without an "=" the whole
			// segment is used.
			String[] temp = urlArray[urlArray.length-1].split("=");
			
			String path = Environment.getExternalStorageDirectory() + "/IoT_Browser/download/" + temp[temp.length-1];
			
			resultStr = path;
			
			Log.d("AppList", "url : " + url);
			Log.d("AppList", "path : " + path);
			
			HttpClient client = new DefaultHttpClient();
			
			HttpParams httpParams = client.getParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpConnectionParams.setConnectionTimeout(httpParams, ConnectionManager.CONN_TIMEOUT);
			HttpConnectionParams.setSoTimeout(client.getParams(), ConnectionManager.CONN_TIMEOUT);
			
			HttpGet request = new HttpGet(url);
			
			request.setHeader("Content-Type", "application/xml; charset=UTF-8");
			
			// A null key is normalized to "" so that the u_key header always has a value.
			if(Common.serverUKey == null) {
				Common.serverUKey = "";
			}
			
			request.addHeader("u_key", Common.serverUKey);
			
			// The start_size header is sent only when resuming from a positive offset.
			if(start > 0)
			{
				request.addHeader("start_size", String.valueOf(start));
			}
			
			request.addHeader("locale", "ko");

			HttpResponse httpResponse = client.execute(request);

			if (httpResponse != null) {

				HttpEntity httpEntity = httpResponse.getEntity();

				if(httpEntity != null) {

					File file = new File(path);
					

					// A fresh download removes the old file. A resumed one keeps it, and the
					// stream below opens it in append mode when start is positive.
					if(file.exists() && start == 0)
					{
						file.delete();
					}
					
					InputStream inputStream = new BufferedInputStream(httpEntity.getContent(), 8192);

					OutputStream outputStream = new FileOutputStream(path, start > 0);

					len = httpEntity.getContentLength();
					
					byte buffer[] = new byte[1024];
					int read = 0;

					while ((read = inputStream.read(buffer)) != -1)
					{
						total += read;
						
						Log.d("AppList", "len : " + len + ", read : " + read + ", total : " + total);
						
						// Percent is total*100/len. For example, 1024 of 2048 bytes gives 50. It
						// is published before each chunk is written, and onProgressUpdate reads
						// only this third value.
						publishProgress(len, total, total * 100 / len);
						outputStream.write(buffer, 0, read);
					}

					outputStream.flush();
					outputStream.close();

					inputStream.close();

					resultStr = path;
				}

			}
			else {
				// Only a null response clears the result here; any exception clears it in the
				// catch below.
				resultStr = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultStr = "";
		}
		
		return resultStr;
	}
	
    @Override
    protected void onCancelled() {
		// Cancellation only dismisses the dialog; no install intent is started.
		progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(String result) {
        super.onPostExecute(result);
        
        progressDialog.dismiss();
        
        try
		{
			// A null result throws into the empty catch, so nothing is opened.
			if(result.length() > 0)
			{
				File file = new File(result);
				
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// The package-archive MIME type makes ACTION_VIEW hand the file to the system
				// installer.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.putExtra("forceToInstall",true);
				
				Common.mainActivity.startActivity(intent);
			}
		}
		catch(Exception e){}
    }

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		// Show dialog
		progressDialog = new ProgressDialog(Common.currContext);
		progressDialog.setMessage(Common.currContext.getString(R.string.msg_downloading));
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setProgress(0);
		
		progressDialog.setButton("Cancel", new DownloadCancelListener(this));
		
		progressDialog.show();
		
		// Runs on the UI thread before doInBackground, so the folder step precedes the file being
		// opened for writing.
		Constant.MAKE_SUB_DIR("download");
	}

	@Override
	protected void onProgressUpdate(Long... progress) {
		
		super.onProgressUpdate(progress);

		try
		{
			long ratio = progress[2];
			
			// The percent is cast to int for the 0–100 progress bar; any failure here is ignored.
			progressDialog.setProgress((int)ratio);
		}
		catch(Exception e)
		{
			
		}
	}
}
