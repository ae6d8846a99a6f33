/*
 * Shows one saved image full screen and offers sharing, deleting and setting it as wallpaper, each
 * behind its own button. The path array and position from the grid pick the file. That file is
 * decoded once into the bitmap field, which both share and wallpaper use. Alongside, the activity
 * loads a Facebook interstitial, listening to it through this class, and an AdMob interstitial. A
 * Facebook ad is shown as soon as it loads, and an error that arrives before any Facebook ad has
 * loaded falls back to the AdMob one.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewImage extends Activity implements InterstitialAdListener {
	ImageView fullImageView, shareButton, deleteButton, wallpaperButton;
	Bitmap bitmap;
	private com.facebook.ads.InterstitialAd fbInterstitial;
	private InterstitialAd adMobInterstitial;
	boolean fbFailed = false;
	boolean fbLoaded = false;
	boolean admobLoaded = false;
	String appId="ca-app-pub-0000000000000000~0000000000";

	/**
	 * The listener is this activity, so load results arrive in onAdLoaded and onError below.
	 */
	private void loadFacebookAd() {
		fbInterstitial = new com.facebook.ads.InterstitialAd(
				getApplicationContext(), "YOUR_PLACEMENT_ID");

		fbInterstitial.setAdListener(this);
		fbInterstitial.loadAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_image);
		MobileAds.initialize(getApplicationContext(), appId);
		loadFacebookAd();

		try {
			adMobInterstitial = new InterstitialAd(this);
			adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			adMobInterstitial.loadAd(adRequest);
		} catch (Exception ex) {

		}

		// After each close a new AdMob request is made, so showAdMobAd has a fresh ad to show next
		// time.
		adMobInterstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder().build();
				adMobInterstitial.loadAd(adRequest);
			}
		});
		Intent i = getIntent();
		// Both extras come from the grid screen; position indexes the path array, so the two must
		// come from the same list.
		final int position = i.getExtras().getInt("position");
		final String filepaths[] = i.getStringArrayExtra("filepath");
		fullImageView = (ImageView) findViewById(R.id.full_image_view);
		shareButton = (ImageView) findViewById(R.id.sharebutton);
		try {
			shareButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/*");
						String folderPath = Environment
								.getExternalStorageDirectory()
								+ "/Selfie With Aamir Kahan/";
						File folder = new File(folderPath);
						try {
							if (!folder.exists())
								folder.mkdirs();
						} catch (Exception ex) {

						}
						// The file name is the current time in milliseconds, so each share writes
						// a new file into the same folder the grid lists, and the shared copy then
						// appears in the grid as well.
						String sharefilename = folderPath + System.currentTimeMillis()
								+ ".jpeg";

						ByteArrayOutputStream bytes = new ByteArrayOutputStream();

						// Re-encodes the displayed bitmap at JPEG quality 40 rather than copying
						// the original file, so the shared copy is smaller and lossy. A null
						// bitmap throws here, before any file is made.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
						File shareFile = new File(sharefilename);
						// A clash is unlikely with a millisecond name, but any old file of that
						// name is removed first so createNewFile starts from empty.
						if (shareFile.exists()) {
							shareFile.delete();
						}
						shareFile.createNewFile();
						FileOutputStream fos = new FileOutputStream(shareFile);
						try {
							fos.write(bytes.toByteArray());
						} finally {
							fos.close();
						}
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
						// After any failure above, such as a null bitmap or an I/O error, no
						// chooser appears and a toast says so.
						startActivity(Intent.createChooser(shareIntent,
								"Share Image via"));
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Exception occured",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			deleteButton = (ImageView) findViewById(R.id.deletebutton);
			deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The File is made now and captured, so YES deletes exactly the file that
						// was shown, even though the dialog is answered later.
						final File file = new File(filepaths[position]);
						AlertDialog.Builder builder = new AlertDialog.Builder(ViewImage.this);
						builder.setTitle("Delete Image");
						builder.setMessage("Do you wan't to Delete permentely");
						builder.setPositiveButton("YES",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// When nothing was removed, the viewer stays and
										// says so.
										if (!file.delete()) {
											Toast.makeText(getApplicationContext(),
													"Delete failed", Toast.LENGTH_SHORT).show();
											return;
										}
										try {
											Intent intent2 = new Intent(
													getApplicationContext(),
													ViewActivity.class);
											// On success the grid is started anew so it lists the
											// folder without the deleted file, and this viewer is
											// finished so Back does not return to it.
											startActivity(intent2);
											finish();
										} catch (Exception ex) {

										}
										Toast.makeText(
												getApplicationContext(),
												"Deleted Successfully",
												Toast.LENGTH_SHORT).show();
									}
								});
						builder.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();

									}
								});
						AlertDialog alert = builder.create();
						alert.show();
					} catch (Exception ex) {

					}
				}
			});
			wallpaperButton = (ImageView) findViewById(R.id.setbutton);
			wallpaperButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final WallpaperManager wallpaperManager = WallpaperManager
							.getInstance(getApplicationContext());
					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(ViewImage.this);
						builder.setTitle("Wallapaper Image");
						builder.setMessage("Do you wan't to set this Image Wallpaper ");
						builder.setPositiveButton("YES",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										try {
											// Uses the bitmap decoded in onCreate, the full-size
											// image rather than a scaled copy; only IOException is
											// caught, and on that failure the grid is not
											// reopened.
											wallpaperManager.setBitmap(bitmap);
										} catch (IOException e1) {

											Toast.makeText(
													ViewImage.this,
													"Wallpaper set failured!!!!! ",
													Toast.LENGTH_SHORT).show();
											return;
										}
										try {
											Intent intent3 = new Intent(
													getApplicationContext(),
													ViewActivity.class);
											// Unlike delete, this path does not finish the viewer,
											// so Back from the grid returns to the image.
											startActivity(intent3);
										} catch (Exception ex) {

										}
										Toast.makeText(ViewImage.this,
												"Wallpaper set successfully",
												Toast.LENGTH_SHORT).show();
									}
								});
						builder.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();

									}
								});
						AlertDialog alert = builder.create();
						alert.show();
					} catch (Exception ex) {

					}
				}
			});
		} catch (Exception ex) {

		}
		// Decoded after the listeners are set; the buttons read bitmap only when tapped, and by
		// then this field is filled.
		bitmap = BitmapFactory.decodeFile(filepaths[position]);

		fullImageView.setImageBitmap(bitmap);
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {


	}

	@Override
	public void onInterstitialDismissed(Ad ad) {


	}

	@Override
	public void onError(Ad ad, AdError adError) {


		fbFailed = true;
		// fbLoaded becomes true once any Facebook ad has loaded in this activity; only before that
		// does an error fall back to the AdMob interstitial.
		if (fbLoaded) {
			fbInterstitial.show();
			fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
			fbInterstitial.loadAd();
		} else {
			showAdMobAd();
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {

		// The ad is shown as soon as it loads. Then fbLoaded is set, and a new Facebook
		// interstitial is created and loaded into the same field.
		fbInterstitial.show();
		fbLoaded = true;
		fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_PLACEMENT_ID");
		fbInterstitial.loadAd();
	}

	@Override
	public void onAdClicked(Ad ad) {


	}

	@Override
	public void onLoggingImpression(Ad ad) {


	}

	public void showAdMobAd() {
		// isLoaded guards show, so nothing appears when no AdMob ad is ready.
		if (adMobInterstitial.isLoaded()) {
			adMobInterstitial.show();
		}
	}
}
