/*
 * Edits the stored settings. onCreate loads a DataManager.Setting, shows the account fields and
 * highlights the current choices. The map and link buttons change only this in-memory copy and
 * redraw the highlights. Nothing is written until save, which copies the edited ID and password
 * in, stores the whole object and then logs out and back in through ConnectionManager.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class SettingActivity extends Activity {

	EditText editTextID;
	EditText editTextPassword;

	ImageView imageViewGoogle;
	ImageView imageViewNaver;
	ImageView imageViewDaum;

	ImageView imageViewLink;
	ImageView imageViewUnlink;

	DataManager.Setting setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		// 컴포넌트 바인딩
		editTextID = (EditText) findViewById(R.id.editTextID);
		editTextPassword = (EditText) findViewById(R.id.editTextPassword);
		imageViewGoogle = (ImageView) findViewById(R.id.imageViewGoogle);
		imageViewNaver = (ImageView) findViewById(R.id.imageViewNaver);
		imageViewDaum = (ImageView) findViewById(R.id.imageViewDaum);
		imageViewLink = (ImageView) findViewById(R.id.imageViewLink);
		imageViewUnlink = (ImageView) findViewById(R.id.imageViewUnlink);

		// 저장된 설정 표시
		setting = DataManager.getSettingData(this);
		editTextID.setText(setting.userID);
		editTextPassword.setText(setting.userPassWord);
		showSelection();
	}

	// 선택된 항목은 진하게, 나머지는 흐리게 표시
	void showSelection() {
		// The image whose provider value equals currentMap is drawn at full alpha and the rest at
		// 0.3; a stored value that matches none dims all three.
		imageViewGoogle.setAlpha(setting.currentMap == MapProvider.GoogleMap.getValue() ? 1f : 0.3f);
		imageViewNaver.setAlpha(setting.currentMap == MapProvider.NaverMap.getValue() ? 1f : 0.3f);
		imageViewDaum.setAlpha(setting.currentMap == MapProvider.DaumMap.getValue() ? 1f : 0.3f);
		imageViewLink.setAlpha(setting.link ? 1f : 0.3f);
		imageViewUnlink.setAlpha(setting.link ? 0.3f : 1f);
	}

	// 지도 선택
	public void onMapBtn(View view) {
		// Any view that is not the Naver or Daum image, including null, selects the Google map.
		if (view == imageViewNaver)
			setting.currentMap = MapProvider.NaverMap.getValue();
		else if (view == imageViewDaum)
			setting.currentMap = MapProvider.DaumMap.getValue();
		else
			setting.currentMap = MapProvider.GoogleMap.getValue();
		showSelection();
	}

	// 연결된 장치만 보기 선택
	public void onLinkBtn(View view) {
		// Only the link image sets true; the unlink image or any other view sets false.
		setting.link = view == imageViewLink;
		showSelection();
	}

	// 설정 저장 후 새 계정으로 다시 로그인
	public void onSaveBtn(View view) {
		setting.userID = editTextID.getText().toString();
		setting.userPassWord = editTextPassword.getText().toString();
		DataManager.saveSettingData(this, setting);
		ConnectionManager.onLogoutAndLogin(this);
	}
}
