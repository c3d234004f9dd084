/*
 * Runs the start screen: it prepares a reusable interstitial ad, stores the screen size in
 * Global.width and Global.height, and when online fetches a JSON list of apps on a background task
 * to show as an icon grid. AppListTask fills MainA.applicationurl and MainA.applicationicon in
 * step, then onPostExecute calls showAppGrid, which hands the icon list to AppAdapter. A tapped
 * cell reads the URL at its own index. The three buttons open MainActivity (then the
 * interstitial), this app's store page, or Global.more_url, and back press exits differently
 * online and offline.
 */
package prank.pregnancyscanner.fake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.made.MainA;
import com.ads.made.MainE;
import com.ads.made.MainG;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Slash extends Activity {
	
    ImageView start,rateus,moreapp;
    GridView slash_grid;
    AppAdapter adapter;
    ImageView oneapps;
    AdView mAdView;
    DisplayImageOptions displayOptions;

    InterstitialAd mInterstitialAd;
    String applink;
	String appicon;
	 @SuppressLint("NewApi")
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	   setContentView(R.layout.slash);
	   
	   /*
		 * interstital code start
		 */
		
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id comes from a string resource.
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Create ad listener.
		mInterstitialAd.setAdListener(new AdListener() {

			// Reloading as soon as an ad closes keeps one ready for the next tap on the start
			// button.
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();

			}
		});

		// The first load starts here so an ad may already be loaded when start is first tapped.
		requestNewInterstitial();
		/*
		 * interstital code end
		 */
		
	   oneapps=(ImageView) findViewById(R.id.onesapp);
	 	 
	   Display d = this.getWindowManager().getDefaultDisplay();
       Point s = new Point();
       d.getSize(s);
       // AppAdapter sizes each icon from this width: on a 1080 px wide screen, (int)(1080 / 3.2)
       // gives 337 px square.
       Global.width=s.x;
       Global.height=s.y;
       
       TextView adsBy = (TextView) findViewById(R.id.adsby123);
    	// The label starts visible and is hidden again only on the offline branch.
    	adsBy.setVisibility(View.VISIBLE);
    	
       try
    	{
    		 if (Global.isNetworkConnected(getApplicationContext()))
    	  	  {
    				slash_grid=(GridView) findViewById(R.id.slash_grid);
        	    	slash_grid.setVisibility(View.VISIBLE);

        	       // permitAll turns off StrictMode checks for the current thread.
        	       StrictMode.ThreadPolicy policys = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        	       StrictMode.setThreadPolicy(policys);
      		         
        	    	// Icons show a stub while loading and separate drawables for an empty URI or a
        	    	// failure; they are cached in memory and on disk, and RGB_565 uses two bytes
        	    	// per pixel.
        	    	displayOptions = new DisplayImageOptions.Builder()
        			.showImageOnLoading(R.drawable.ic_stub)
        			.showImageForEmptyUri(R.drawable.ic_empty)
        			.showImageOnFail(R.drawable.ic_error)
        			.cacheInMemory(true)
        			.cacheOnDisk(true)
        			.considerExifParams(true)
        			.bitmapConfig(Bitmap.Config.RGB_565)
        			.build();   
        	    	
        	    	// The loader must be initialised before any displayImage call in
        	    	// AppAdapter.getView, and it is done here, before the task that leads to the
        	    	// grid starts.
        	    	ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        	    	// Json Parsing class call here
        	   		new AppListTask().execute();
        	   		
        	  	  }
    	    else
    	    {
    	    	
    			// Offline, the grid keeps its layout visibility and no list is fetched.
    			adsBy.setVisibility(View.GONE); 
    			oneapps.setVisibility(View.GONE);
    			
    		}
    		
    	}
    	catch (Exception e)
    	{
    		
    	}
    	
	  // A fixed package's store page is opened through the market scheme;
	  // ActivityNotFoundException means no installed app handles that URI, and it becomes a toast.
	  oneapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id="+"prank.fake.currency.scanner");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                            startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                     Toast.makeText(Slash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                     
			
                }
        });
    	
	  // These lookups come after the try block, so the buttons are wired even if the network
	  // branch threw.
	  start=(ImageView) findViewById(R.id.startbtn);
	  rateus=(ImageView) findViewById(R.id.rateus);
	  moreapp=(ImageView) findViewById(R.id.moreapp);
	  
	  start.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View arg0) {
                         
                         Intent i = new Intent(Slash.this,MainActivity.class);
                         startActivity(i);
                         // showInterstitial shows an ad only if one is loaded; otherwise it starts
                         // a load for a later tap.
                         showInterstitial();
                         
                 }
         });

	  rateus.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			// getPackageName points the store page at this app itself.
			Uri uri = Uri.parse("market://details?id=" +getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                    startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
             Toast.makeText(Slash.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
             
			 
		}
	});
	  
	  moreapp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.more_url));
				 try {
				        startActivity(more);
				} catch (ActivityNotFoundException e) {
				 Toast.makeText(Slash.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
				}
			}
		});

	 }

    
	 
	 private void showInterstitial() {
		// A null or unloaded ad is never shown; the else branch requests one instead.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}
	 
	 /** Request a new ad. If the request is successful, then either 
	   * onAdLoaded() or onAdFailedToLoad() will be called on the 
	   * AdListener.  */
	 
	 private void requestNewInterstitial() {
			// Request a new interstitial ad if one is not already loaded.
			if (!mInterstitialAd.isLoaded()) {
				
				// Every request is tagged for child-directed treatment.
				AdRequest adRequest = new AdRequest.Builder()
						.tagForChildDirectedTreatment(true)
						.build();

				mInterstitialAd.loadAd(adRequest);
			} 
		}
		
	 /**
	  * Called from AppListTask.onPostExecute, on the main thread, where views may be changed.
	  */
	 private void showAppGrid() {
		 
			try
			{	
			slash_grid=(GridView) findViewById(R.id.slash_grid);
			// This must run after AppListTask has filled MainA.applicationicon. A missing list or
			// view is swallowed and leaves the grid empty.
			adapter = new AppAdapter(MainA.applicationicon);
			slash_grid.setAdapter(adapter);
			}
			catch (Exception e)
			{
			}
		}
	 
	 /**
	  * Rows are addressed only by position: getItem returns null and getItemId 0, and the click
	  * handler finds its URL through the position tag.
	  */
	 public class AppAdapter extends BaseAdapter
		{
		 
			private ArrayList<String> cList;
			
			public AppAdapter(
					ArrayList<String> applicationicon) {
				cList=applicationicon;
			}

			public int getCount() {
				// The count follows the list given to the constructor, while getView reads
				// MainA.applicationicon directly; both name the same list when built from
				// showAppGrid.
				return cList.size();
				
			}
			public Object getItem(int arg0) {
				return null;
			}
			public long getItemId(int arg0) {
				return 0;  
			}
			
			@SuppressLint({ "ViewHolder", "InflateParams" })
			public View getView(final int position, View convertView, ViewGroup arg2)
			{
				try
				{
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			        // A new row is inflated on every call and convertView is never reused, so each
			        // row gets its own listener and progress bar.
			        convertView = inflater.inflate(R.layout.a0item, null);
			        ImageView thumbIMAGE=(ImageView)convertView.findViewById(R.id.appicon);
			        thumbIMAGE.getLayoutParams().width = (int) (Global.width/3.2);
			        thumbIMAGE.getLayoutParams().height = (int) (Global.width/3.2);
			        
			        final ProgressBar pbarview =(ProgressBar) convertView.findViewById(R.id.pb);
			        
			        
			        
			        // The image URI at this position is loaded into the icon, and the progress bar
			        // is shown while it loads and hidden on success or failure.
			        ImageLoader.getInstance().displayImage(MainA.applicationicon.get(position), thumbIMAGE,displayOptions, 
			    			new SimpleImageLoadingListener()
						{
			                @Override
			        		public void onLoadingStarted(String imageUri, View view)
			        		{
			                	pbarview.setProgress(0);
			                	pbarview.setVisibility(View.VISIBLE);
			                }			                
			                
			                @Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								pbarview.setVisibility(View.GONE);
							}			                
			               
			               @Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
			               {
							pbarview.setVisibility(View.GONE);
			               }			                
			            }, new ImageLoadingProgressListener() {
			                @Override
			                public void onProgressUpdate(String imageUri, View view, int current,int total) {
			                	// The byte counts become a percentage: 512 of 2048 gives
			                	// Math.round(25.0f) = 25.
			                	pbarview.setProgress(Math.round(100.0f * current / total));
			                }
			            });
			        

					
					// The position is stored as a boxed Integer; its hashCode is the int value
					// itself, so the click handler reads back the same index.
					convertView.setTag(position);
					
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try
							{
								
							       MainA.position = v.getTag().hashCode();
							       // Index i in the URL list matches index i in the icon list
							       // because doInBackground appends to both in the same branch.
							       MainA.applicationurl_string=MainA.applicationurl.get(MainA.position).toString();
							       Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(MainA.applicationurl_string));
					     			 try {
					     			        startActivity(i);
					     			} catch (ActivityNotFoundException e) {
					     			 Toast.makeText(Slash.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
					     			}
							}
							catch(Exception e){}
						}
					});
				}
				catch(Exception e){}
		         return convertView; 
			}
		}
	 
	 public class AppListTask extends AsyncTask<String, String, String>
		{
			final String TAG="AsyncTaskParseJson.java";
			JSONArray jArray = null;

			public AppListTask(){
				
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}			

			
			@Override
			protected String doInBackground(String... params) {
				try
				{
					MainG jp=new MainG();
					// The parsed object comes from jp.fromjson(Global.slash), and its
					// "Applications" array drives the list.
					JSONObject json = jp.fromjson(Global.slash);
					
					//json parssing code
					MainA.applicationurl = new ArrayList<String>();
					// Both lists are replaced before parsing, so a rerun does not duplicate
					// entries, and a missing "Applications" key leaves them empty rather than
					// stale.
					MainA.applicationicon = new ArrayList<String>();
					jArray = json.getJSONArray("Applications");
					
					for(int i=0;i<jArray.length();i++){
						 
							JSONObject c = jArray.getJSONObject(i);

							 // Entries pointing to the shared link are replaced with this app's own link and icon
							 if(Global.sameurl.equalsIgnoreCase(c.getString("ap_link")))
					   		  {
					        	  MainA.applicationurl.add(Global.link);
					        	  MainA.applicationicon.add(Global.appicon);
					   		  }
					          else
					          {
					        	  MainA.applicationurl.add(c.getString("ap_link"));
					        	  MainA.applicationicon.add(c.getString("ap_icon"));
					          }
						   }
					
					} catch (JSONException e) 
						{
							// A JSONException part way through leaves the entries parsed so far,
							// and the grid shows just those.
							e.printStackTrace();
						}

				// The return value is unused; onPostExecute reads the shared MainA lists instead.
				return null;
			}
			
			/* After completing background task */
			@Override
			protected void onPostExecute(String strFromDoInBg) {
				try
				{
					showAppGrid();
				}
				catch (Exception e)
				{
					
				}
			}
		}
	 
	 
	 /**
	  * Online, back opens MainE as a fresh start and finishes this screen; offline, it asks for
	  * confirmation before closing.
	  */
	 @SuppressLint("InlinedApi")
	@Override
	    public void onBackPressed() {
	    	try
	    	{
	    		if (Global.isNetworkConnected(getApplicationContext()))
	    	    {
	    		Intent start = new Intent(Slash.this, MainE.class);
	            // setFlags replaces any existing flags, then addFlags combines CLEAR_TOP with
	            // them.
	            start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	            start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(start);
	    		finish();
	    		}
	    	else
	    	{
	    	AlertDialog.Builder alearbox=new AlertDialog.Builder(Slash.this);
	 		alearbox.setMessage("Are you sure want to Exit ?");
	 		// Cancelable means back or an outside touch dismisses the dialog just as No does.
	 		alearbox.setCancelable(true);
	 		alearbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 			@SuppressLint("InlinedApi")
				public void onClick(DialogInterface dialog, int id)
	 			{
	 				 try {
	     		            // Yes finishes only this activity.
	     		            finish();
	     		        } catch (Exception e) {
	     		            }
	 			}
	 		});
	 		
	 		alearbox.setNegativeButton("No", new DialogInterface.OnClickListener(){
	 			public void onClick(DialogInterface dialog, int id)
	 			{
	 				dialog.cancel();
	 			}
	 		});
	 		
	 		AlertDialog alert11=alearbox.create();
	 		alert11.show();
	    	}
	    	}
	    	catch (Exception e)
	    	{
	    	}
	 
	    	
	    	
	 }
}
