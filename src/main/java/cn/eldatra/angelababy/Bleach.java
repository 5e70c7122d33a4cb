/*
 * Menu screen that inflates the option layout and registers itself as click listener for both
 * buttons. onClick then starts either Overalook or the puzzle activity WH835Pintu, chosen by the
 * clicked view's id.
 */
package cn.eldatra.angelababy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.youmi.android.AdManager;

public class Bleach extends Activity implements View.OnClickListener {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);

		setContentView(R.layout.option);

		View new_button = findViewById(R.id.new_button);
		new_button.setOnClickListener(this);

		View begin_button = findViewById(R.id.begin_button);
		begin_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 根据哪个按钮被点击做相应的切换
		Intent intent;
		// Any other id reaches default and does nothing. finish() is never called, so this screen
		// stays underneath the activity it starts.
		switch (v.getId()) {
		case R.id.new_button:
			intent = new Intent(this, Overalook.class);
			startActivity(intent);
			break;
		case R.id.begin_button:
			intent = new Intent(this, WH835Pintu.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
