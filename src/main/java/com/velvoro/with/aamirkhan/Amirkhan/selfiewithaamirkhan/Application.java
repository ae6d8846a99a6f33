/*
 * An Application subclass that owns one interstitial ad shared by the app. createInterstitial must
 * run before the load, check or show methods, since each of those uses the field it sets and would
 * otherwise hit null.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Application extends android.app.Application{

	public InterstitialAd interstitialAd;

	static String tokenA = null;
	static String tokenB = null;
	static String tokenC = null;
	static boolean tokenSent = false;
	static boolean flagSent = false;
	
	@Override
	public void onCreate() {
		try {
			// Loads the AsyncTask class on the thread running onCreate, so its static
			// initialisation happens there. Any failure is ignored.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			// ignored
		}

		super.onCreate();
	}
	public void createInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}



	/**
	 * A fresh, empty AdRequest is built on each call, so the ad can be reloaded after being shown.
	 */
	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public boolean isInterstitialLoaded() {
		return interstitialAd.isLoaded();
	}

	public void showInterstitial() {
		interstitialAd.show();
	}

}
