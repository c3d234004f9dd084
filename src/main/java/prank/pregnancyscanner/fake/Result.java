/*
 * Shows a results screen of random percentages for pregnancy chance, boy, girl, twins and
 * triplets, and lets the user share the chance figure as plain text. On creation it loads a native
 * express ad only when Global reports a network connection; otherwise it shrinks the ad view to
 * zero height, and any exception from the ad setup is swallowed. The lifecycle overrides pass
 * pause, resume and destroy on to the ad view whenever it was found.
 */
package prank.pregnancyscanner.fake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Result extends Activity {
	TextView share,chance,boy,girl,twins,triple;
	private NativeExpressAdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		try
		{
			if(Global.isNetworkConnected(getApplicationContext()))
			{
				adView = (NativeExpressAdView) this.findViewById(R.id.adView);
				
				AdRequest adRequestbanner =new AdRequest.Builder().tagForChildDirectedTreatment(true) .build();
				adView.loadAd(adRequestbanner);
				
			}
			else
			{
				// No connection: collapse the ad view
				adView = (NativeExpressAdView) this.findViewById(R.id.adView);
				// Zero height hides the ad slot but leaves the view in the layout, so adView is
				// still set and the lifecycle calls below still reach it.
				adView.getLayoutParams().height=0;
			}
		}
		catch (Exception e)
		{
		}
		share=(TextView) findViewById(R.id.share);
		chance=(TextView) findViewById(R.id.chance);
		boy=(TextView) findViewById(R.id.boy);
		girl=(TextView) findViewById(R.id.girl);
		twins=(TextView) findViewById(R.id.twins);
		triple=(TextView) findViewById(R.id.triple);
		
		chance.setText(Global.randInt(48, 91)+"%");
		boy.setText(Global.randInt(55, 98)+"%");
		girl.setText(Global.randInt(30, 54)+"%");
		twins.setText(Global.randInt(2, 9)+"%");
		// The triplet figure is text, not a number: a randInt result of 4 gives "<0.4%".
		triple.setText("<0."+Global.randInt(0, 9)+"%");
	
		
		
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v2) {
				// The body reads the chance text already on screen, so the shared figure matches
				// what the user sees rather than a new random value.
				String sharebody = "\tMy Chance of pregnancy : "+chance.getText().toString()+"\n" +
									"Fool Your Frineds with this Amazing More fake Scanner App. Just Click on link.\n"+
									"https://play.google.com/store/apps/developer?id=Sample+Studio";
				
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
				startActivity(Intent.createChooser(sharingIntent,"Share image using"));
			
			}
		});
	}
	
	
	@Override
	public void onPause() {
	  // adView stays null if the lookup in onCreate threw before assignment, so each lifecycle
	  // call checks first.
	  if (adView != null) {
	    adView.pause();
	  }
	  super.onPause();
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  if (adView != null) {
	    adView.resume();
	  }
	}
	
	@Override
	public void onDestroy() {
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
	
}
