// Stand-in for mixare's MixView: the AR screen, here a plain Activity with a line of text.
package org.mixare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MixView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText("AR view stand-in: no camera view here");
		setContentView(textView);
	}
}
