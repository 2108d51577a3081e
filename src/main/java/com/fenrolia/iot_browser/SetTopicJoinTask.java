/*
 * Sends a topic sign-up request on a background thread and hands the raw reply to
 * TopicJoinResultRunnable. The caller must set Common.currContext before execute, since both the
 * dialog and the request use it. The caller must also pass the topic code, action code and topic
 * name in that order.
 */
package com.fenrolia.iot_browser;

import android.app.ProgressDialog;
import android.os.AsyncTask;

// API 서버에 토픽 가입 요청 처리용 Task
public class SetTopicJoinTask extends AsyncTask<String, Void, String> {
	ProgressDialog progressDialog;

	/**
	 * Parsed from param[1] and kept on the task, which TopicJoinResultRunnable receives.
	 */
	int actionCode; // 액션 코드값
	String topicName = "";

	// 실제 데이터 처리는 여기서 담당
	@Override
	protected String doInBackground(String... param) {

		String response = "";

		// Action Code and Topic Name setting
		actionCode = Integer.valueOf(param[1]);
		topicName = param[2];

		try {
			// 파라미터 설정
			String queryString = "?division=topic&function=signUser";

			// 직접 처리(blocking)
			response = ConnectionManager.getServerDataWithOption(Common.currContext, "/Mobius/" + param[0] + queryString, "", null, 1, true);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Empty string when the request throws, so the runnable is never handed null.
		return response;
	}

	// 실제 데이터 처리가 완료된 이후 실행하는 함수
	@Override
	protected void onPostExecute(String response) {
		super.onPostExecute(response);

		// 전달된 데이터를 처리(별도 Runnable을 통해 처리)
		Constant.mHandler.postDelayed(new TopicJoinResultRunnable(this, response), 100l);
	}

	// 기본 초기화 처리, Progress Dialog 초기화 및 텍스트 처리
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(Common.currContext);
		progressDialog.setMessage(Common.currContext.getString(R.string.DEFAULT_LOADING));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

}
