/*
 * Shows the scanner layout, and tapping its scan view starts the result screen on top of it, so
 * this screen stays in the back stack and back returns to it.
 */
package prank.pregnancyscanner.fake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The make-believe scanner: scanning opens the result.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Result.class));
			}
		});
	}
}
