/*
 * Static screen that inflates the overall layout and initializes the ad manager; it handles no
 * input itself.
 */
package cn.eldatra.angelababy;

import android.app.Activity;
import android.os.Bundle;

import net.youmi.android.AdManager;

public class Overalook extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overall);

		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
	}
}
