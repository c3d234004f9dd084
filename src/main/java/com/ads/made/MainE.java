/*
 * Shows the exit layout and wires its two buttons: yes ends this task's whole stack of activities,
 * and no starts the start screen anew and finishes this one.
 */
package com.ads.made;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import prank.pregnancyscanner.fake.R;
import prank.pregnancyscanner.fake.Slash;

/**
 * Exit screen: yes closes the app, no goes back to the start screen.
 */
public class MainE extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes this activity and every one below it with the same affinity, so the app
				// closes instead of going back.
				finishAffinity();
			}
		});
		findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainE.this, Slash.class));
				// Finishing after the start keeps the exit screen off the back stack.
				finish();
			}
		});
	}
}
