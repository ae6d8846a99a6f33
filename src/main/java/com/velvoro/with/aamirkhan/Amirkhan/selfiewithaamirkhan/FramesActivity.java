/*
 * A screen showing ten frame thumbnails with a banner ad below them. Tapping a thumbnail opens
 * EditActivity with the thumbnail's zero-based index in the extras. The options menu offers a
 * share action carrying a text invitation. Ads are initialised before the banner loads in
 * onCreate.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ShareActionProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class FramesActivity extends Activity{
		
	/**
	 * These are bound in onCreate. Thumbnail imageN corresponds to position N-1.
	 */
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10;
	/**
	 * This is replaced with a new Bundle on every tap.
	 */
	Bundle extras;
	AdView adView;

	/**
	 * This id is passed to MobileAds.initialize before the banner request.
	 */
	String adAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.frames);

		MobileAds.initialize(getApplicationContext(), adAppId);

		// If the layout has no adView, the resulting exception is printed and onCreate continues,
		// so the thumbnails still work without a banner.
		try {
			adView = (AdView) this.findViewById(R.id.adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
    
    
    try
	{
	imageView1 = (ImageView) findViewById(R.id.image1);
    imageView2 = (ImageView) findViewById(R.id.image2);
    imageView3 = (ImageView) findViewById(R.id.image3);
    imageView4 = (ImageView) findViewById(R.id.image4);
    imageView5 = (ImageView) findViewById(R.id.image5);
    imageView6 = (ImageView) findViewById(R.id.image6);
    imageView7 = (ImageView) findViewById(R.id.image7);
    imageView8 = (ImageView) findViewById(R.id.image8);
    imageView9 = (ImageView) findViewById(R.id.image9);
    imageView10 = (ImageView) findViewById(R.id.image10);
	}
	catch(Exception E)
	{}
	
	// All ten listeners sit in one try. If a view is null, the NullPointerException skips every
	// later assignment. For example, if image4 is missing, thumbnails 4 to 10 stay unclickable
	// while 1 to 3 work.
	try
	{
        imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The index passed here is what EditActivity receives under the key "pos".
				openEditActivity(0);					
			}
		});
        
        
        imageView2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(1);					
			}
		});
        
        imageView3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(2);					
			}
		});
        
        imageView4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(3);					
			}
		});
        
        imageView5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(4);					
			}
		});
        
        imageView6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(5);					
			}
		});
        
        imageView7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(6);					
			}
		});
        
        imageView8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(7);					
			}
		});
        
        imageView9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(8);					
			}
		});
        
        imageView10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openEditActivity(9);					
			}
		});
	}
	catch(Exception E)
	{}
	
}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu must contain menu_share with a ShareActionProvider, otherwise the cast or the
		// setShareIntent call fails.
		getMenuInflater().inflate(R.menu.menushare, menu);
		// Locate MenuItem with ShareActionProvider
		MenuItem item = menu.findItem(R.id.menu_share);
		// Fetch and store ShareActionProvider
		shareProvider = (ShareActionProvider) item.getActionProvider();
		// The share intent is fixed, so it is set once when the menu is created.
		shareProvider.setShareIntent(buildShareIntent());
		return true;
	}

	/**
	 * Builds a plain-text ACTION_SEND intent with a subject and a message, letting the user pick
	 * any app that handles text.
	 */
	private Intent buildShareIntent() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Marriage Photo Frames App");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Marriage Photo Frames App from Google Play: "
				+ "https://play.google.com/store/apps/details?id=com.example.app");
		return shareIntent;
	}

	/**
	 * This stays null until onCreateOptionsMenu runs.
	 */
	private ShareActionProvider shareProvider;
 
   public void openEditActivity(int position)
	{
		// The application context is used to build the intent. The activity's own startActivity
		// launches it, so no new-task flag is needed.
		Intent intent = new Intent(getApplicationContext(), EditActivity.class);
		extras = new Bundle();
		extras.putInt("pos", position);
		intent.putExtras(extras);
		startActivity(intent);
		
	}
   
}
