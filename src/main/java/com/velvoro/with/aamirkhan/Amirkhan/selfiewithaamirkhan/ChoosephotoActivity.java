/*
 * Lets the user pick a photo from the camera or the gallery, scales it to 320 pixels wide and
 * passes it to FramesActivity through the static frameBitmap, while the screen also shows ads and
 * store links. onCreate starts the ad loads, the app-list fetch and the click handlers. The main
 * button builds and shows the image-source dialog, and the chosen source is started for a result
 * that onActivityResult decodes. A loaded Facebook interstitial is shown in place of the AdMob
 * one, and a failed AdMob native ad falls back to a Facebook native ad. LoadAppsTask fills the
 * static appList that the three More buttons read, and a SharedPreferences flag decides whether
 * back shows the rate dialog.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd.Image;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.squareup.picasso.Picasso;
import com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan.network.JsonFetcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoosephotoActivity extends Activity implements com.facebook.ads.InterstitialAdListener {
    /**
     * Holds the camera image, first as decoded from imageFilePath and then replaced by its scaled
     * copy.
     */
    static Bitmap selectedBitmap;
    /**
     * Holds the gallery image, first as read from the picked URI and then replaced by its scaled
     * copy.
     */
    static Bitmap galleryBitmap;
    /**
     * Static counter that numbers the camera files 1.jpg, 2.jpg and so on. Being static, it
     * restarts at 0 in a new process, so later captures reuse and overwrite the earlier file
     * names.
     */
    public static int captureCount = 0;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Static handoff to FramesActivity: it is set after a successful pick and cleared in onCreate.
     * FramesActivity is started only while it is non-null.
     */
    static Bitmap frameBitmap;
    ImageView mainButton;
    ImageView moreImage1;
    ImageView moreImage2;
    ImageView moreImage3;
    Intent marketIntent;
    /**
     * True when a network was connected at onCreate, not when LoadAppsTask succeeded. The More
     * buttons use it to choose between appList and their fixed package names.
     */
    static boolean appsLoaded = false;
    /**
     * Filled by LoadAppsTask. Each map holds the name, package and image strings of one entry from
     * the fetched Apps array.
     */
    static ArrayList<HashMap<String, String>> appList;
    JSONObject appsJson;
    JSONArray appsArray;
    static String keyAppName="appname";
    static String keyAppImage="appimage";
    static String keyAppPackage="apppackage";
    /**
     * Same key string as keyAppImage, so the icon that onPostExecute loads is the value stored
     * under the appimage field.
     */
    static String keyAppIconPath="appimage";
    private AlertDialog imageDialog;
    String imageFilePath;
    Uri photoUri;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private com.facebook.ads.InterstitialAd fb_interstitialAd;
    private LinearLayout adUnitView;
    SharedPreferences prefs;
    boolean pickerOpened = false;
    /**
     * Set by onAdLoaded and cleared by onError and after each show. The main button reads it to
     * choose between the Facebook and the AdMob interstitial.
     */
    boolean fbAdLoaded = false;
    boolean adsEnabled = false;
    boolean captureStarted = false;
    boolean imageClicked = false;
    String adMobAppId = "YOUR_ADMOB_APP_ID";

    /**
     * Requests a Facebook native ad. It is called only from the AdMob native loader's failure
     * callback, so it is the fallback for the native slot.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        this.nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            public void onError(Ad ad, AdError adError) {
                // Reads the error code but does nothing with it, so a failed load leaves the
                // container empty.
                adError.getErrorCode();
            }

            public void onAdLoaded(Ad ad) {
                // The container is looked up only after a load succeeds. Each successful load
                // inflates another ad_unit view and appends it to the container.
                ChoosephotoActivity.this.nativeAdContainer = (LinearLayout) ChoosephotoActivity.this.findViewById(R.id.native_ad_container);
                ChoosephotoActivity.this.adUnitView = (LinearLayout) LayoutInflater.from(ChoosephotoActivity.this).inflate(R.layout.ad_unit, ChoosephotoActivity.this.nativeAdContainer, false);
                ChoosephotoActivity.this.nativeAdContainer.addView(ChoosephotoActivity.this.adUnitView);
                ImageView nativeAdIcon = (ImageView) ChoosephotoActivity.this.adUnitView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) ChoosephotoActivity.this.adUnitView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) ChoosephotoActivity.this.adUnitView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) ChoosephotoActivity.this.adUnitView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) ChoosephotoActivity.this.adUnitView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) ChoosephotoActivity.this.adUnitView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(ChoosephotoActivity.this.nativeAd.getAdTitle());
                nativeAdSocialContext.setText(ChoosephotoActivity.this.nativeAd.getAdSocialContext());
                nativeAdBody.setText(ChoosephotoActivity.this.nativeAd.getAdBody());
                nativeAdCallToAction.setText(ChoosephotoActivity.this.nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(ChoosephotoActivity.this.nativeAd.getAdIcon(), nativeAdIcon);
                // The media view and the AdChoices view are bound to the same NativeAd instance
                // that supplied the text fields.
                nativeAdMedia.setNativeAd(ChoosephotoActivity.this.nativeAd);
                ((LinearLayout) ChoosephotoActivity.this.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(ChoosephotoActivity.this, ChoosephotoActivity.this.nativeAd, true));
                // Only the title and the call-to-action button are registered as clickable, so
                // taps on the body, icon or media do not open the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                ChoosephotoActivity.this.nativeAd.registerViewForInteraction(ChoosephotoActivity.this.nativeAdContainer, clickableViews);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.nativeAd.loadAd();
    }

    /**
     * Uses the application context and makes this activity the listener, so onAdLoaded and onError
     * below report this ad's state through fbAdLoaded.
     */
    private void loadFacebookInterstitial() {
        this.fb_interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        this.fb_interstitialAd.setAdListener(this);
        this.fb_interstitialAd.loadAd();
    }

    /**
     * Sets up the selection screen. It restores imageFilePath, inflates the layout, starts every
     * ad load and the app-list fetch, then wires the main and More buttons. Calls that use views
     * come after setContentView, because findViewById needs the inflated layout.
     */
    public void onCreate(Bundle savedInstanceState) {
        AdRequest adRequest;
        super.onCreate(savedInstanceState);
        // The camera may outlast this instance, so the file that it writes is kept in the saved
        // state.
        if (savedInstanceState != null) {
            this.imageFilePath = savedInstanceState.getString("imageFilePath");
        }
        setContentView(R.layout.selectimage);
        // AdMob is initialised before loadAdMobNative and the interstitial below make their
        // requests.
        MobileAds.initialize(getApplicationContext(), this.adMobAppId);
        loadAdMobNative();
        loadFacebookInterstitial();
        // Private preferences file that holds the is_shown flag written by showRateDialog.
        this.prefs = getSharedPreferences("Dialog", MODE_PRIVATE);
        try {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            adRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
        this.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
            }

            // Requests a new ad once the shown one is closed, so a later showInterstitial can find
            // a loaded ad.
            public void onAdClosed() {
                ChoosephotoActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        try {
            this.adView = (AdView) findViewById(R.id.adView1);
            adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Clears any bitmap left from an earlier visit, so FramesActivity only ever receives a
        // photo picked in this instance.
        frameBitmap = null;
        // Creates the picFolder directory under the public Pictures directory, which the camera
        // branch of showImageSourceDialog writes into.
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/");
        path.mkdirs();
        this.mainButton = (ImageView) findViewById(R.id.imageView11);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        this.mainButton.setAnimation(anim);
        // The network check alone decides whether the app list is fetched and whether the More
        // buttons read appList.
        appsLoaded = isNetworkAvailable();
        if (appsLoaded) {
            new LoadAppsTask().execute();
        }
        // One tap rebuilds the source dialog, shows it, and then shows an interstitial over it, so
        // the user sees the ad first and the dialog after closing it.
        this.mainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChoosephotoActivity.this.imageClicked = true;
                ChoosephotoActivity.this.showImageSourceDialog();
                ChoosephotoActivity.this.imageDialog.show();
                ChoosephotoActivity.this.pickerOpened = true;
                // The Facebook interstitial takes priority. The AdMob interstitial is tried only
                // when no Facebook ad is loaded.
                if (ChoosephotoActivity.this.fbAdLoaded) {
                    ChoosephotoActivity.this.fb_interstitialAd.show();
                    // The replacement instance reports to this activity too, so fbAdLoaded turns
                    // true again only once it has loaded.
                    ChoosephotoActivity.this.fbAdLoaded = false;
                    ChoosephotoActivity.this.fb_interstitialAd = new com.facebook.ads.InterstitialAd(ChoosephotoActivity.this.getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
                    ChoosephotoActivity.this.fb_interstitialAd.setAdListener(ChoosephotoActivity.this);
                    ChoosephotoActivity.this.fb_interstitialAd.loadAd();
                    // Returning here keeps both interstitials from being shown on the same tap.
                    return;
                }
                // Shows the AdMob interstitial only if it has loaded; otherwise just the dialog
                // stays on screen.
                ChoosephotoActivity.this.showInterstitial();
            }
        });
        this.moreImage1 = (ImageView) findViewById(R.id.more1);
        this.moreImage2 = (ImageView) findViewById(R.id.more2);
        this.moreImage3 = (ImageView) findViewById(R.id.more3);
        // Each More button opens the store page of appList entry 0, 1 or 2. If the list is shorter
        // than that or the lookup throws, the catch falls back to the fixed package name. With no
        // app for store links that fails too, and the tap does nothing.
        this.moreImage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (ChoosephotoActivity.appsLoaded) {
                        ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", ChoosephotoActivity.appList.get(0).get(ChoosephotoActivity.keyAppPackage))));
                    } else {
                        ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.olympicmedalmenframes")));
                    }
                    ChoosephotoActivity.this.startActivity(ChoosephotoActivity.this.marketIntent);
                } catch (Exception e) {
                    ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.olympicmedalmenframes")));
                    try {
                        ChoosephotoActivity.this.startActivity(ChoosephotoActivity.this.marketIntent);
                    } catch (Exception e2) {
                    }
                }
            }
        });
        this.moreImage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (ChoosephotoActivity.appsLoaded) {
                        ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", ChoosephotoActivity.appList.get(1).get(ChoosephotoActivity.keyAppPackage))));
                    } else {
                        ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.ganeshphotoframes")));
                    }
                    ChoosephotoActivity.this.startActivity(ChoosephotoActivity.this.marketIntent);
                } catch (Exception e) {
                    ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.ganeshphotoframes")));
                    try {
                        ChoosephotoActivity.this.startActivity(ChoosephotoActivity.this.marketIntent);
                    } catch (Exception e2) {
                    }
                }
            }
        });
        this.moreImage3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (ChoosephotoActivity.appsLoaded) {
                        ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", ChoosephotoActivity.appList.get(2).get(ChoosephotoActivity.keyAppPackage))));
                    } else {
                        ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.olympicmedals")));
                    }
                    ChoosephotoActivity.this.startActivity(ChoosephotoActivity.this.marketIntent);
                } catch (Exception e) {
                    ChoosephotoActivity.this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.example.olympicmedals")));
                    try {
                        ChoosephotoActivity.this.startActivity(ChoosephotoActivity.this.marketIntent);
                    } catch (Exception e2) {
                    }
                }
            }
        });
        try {
            // The zoom animation loaded for the main button is reused for the three More buttons.
            // Any failure here is ignored, so the buttons stay still.
            this.moreImage1.startAnimation(anim);
            this.moreImage2.startAnimation(anim);
            this.moreImage3.startAnimation(anim);
        } catch (Exception e3) {
        }
    }

    /**
     * Saves the camera target path, so that onActivityResult can still find the captured file if
     * this activity is recreated while the camera app is open.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", this.imageFilePath);
    }

    /**
     * Builds the two-item dialog but does not show it; the main button's click handler calls show
     * on imageDialog right after this returns.
     */
    private void showImageSourceDialog() {
        CharSequence[] items = new CharSequence[]{"Camera", "Gallery"};
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Image");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Item 0 is Camera, item 1 is Gallery, in the order of the items array.
                if (item == 0) {
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/";
                    new File(path).mkdirs();
                    // The counter is incremented before the name is built. For example, with
                    // captureCount at 2 the file becomes picFolder/3.jpg.
                    ChoosephotoActivity.captureCount++;
                    ChoosephotoActivity.this.imageFilePath = path + ChoosephotoActivity.captureCount + ".jpg";
                    File file = new File(ChoosephotoActivity.this.imageFilePath);
                    // Any file left with the same number from an earlier run is deleted and
                    // recreated empty, so the camera writes into a new file.
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                    ChoosephotoActivity.this.photoUri = Uri.fromFile(file);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT tells the camera app to write the full image to photoUri
                    // instead of returning a thumbnail.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, ChoosephotoActivity.this.photoUri);
                    // Request code 0 marks the camera in onActivityResult.
                    ChoosephotoActivity.this.startActivityForResult(cameraIntent, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 marks the gallery in onActivityResult. The chooser lets the
                    // user pick which app supplies the image.
                    ChoosephotoActivity.this.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 1);
                }
            }
        });
        this.imageDialog = builder.create();
    }

    /**
     * Request code 0 is the camera and 1 is the gallery chooser, both started from
     * showImageSourceDialog. A result code other than RESULT_OK, as from a cancelled pick, falls
     * through and does nothing. On success, the scaled image is put in the static frameBitmap, and
     * FramesActivity is opened only when that bitmap is non-null.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BitmapFactory.Options options;
        Uri selectedImageUri;
        // Both branches require RESULT_OK, so a cancelled camera or chooser returns here without
        // changing frameBitmap.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            options = new BitmapFactory.Options();
            // The camera branch decodes the file that showImageSourceDialog asked the camera to
            // write. When imageFilePath is null, nothing happens after the capture.
            if (imageFilePath != null) {
                try {
                    try {
                        // decodeFile is called with default options, so the full-resolution image
                        // is loaded before scaleBitmap shrinks it. That is where memory runs out
                        // most easily, and the OutOfMemoryError catches below decode and scale a
                        // second time after System.gc.
                        selectedBitmap = BitmapFactory.decodeFile(imageFilePath, options);
                        try {
                            selectedBitmap = BitmapFactory.decodeFile(imageFilePath, options);
                            try {
                                // If decodeFile returned null, scaleBitmap throws on the null
                                // source, both catches swallow it, and selectedBitmap stays null.
                                selectedBitmap = scaleBitmap(selectedBitmap, 320);
                            } catch (Exception e) {
                                try {
                                    selectedBitmap = scaleBitmap(selectedBitmap, 320);
                                } catch (Exception e2) {
                                }
                            }
                            try {
                                frameBitmap = selectedBitmap;
                            } catch (Exception e) {
                            }
                            // A null frameBitmap means the file could not be decoded, for example
                            // if the camera left it empty. Then a toast is shown instead of
                            // opening FramesActivity.
                            if (frameBitmap == null) {
                                Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
                            } else {
                                startActivity(new Intent(getApplicationContext(), FramesActivity.class));
                            }
                        } catch (OutOfMemoryError e) {
                            // Free memory and retry once
                            e.printStackTrace();
                            System.gc();
                            try {
                                selectedBitmap = BitmapFactory.decodeFile(imageFilePath, options);
                                try {
                                    selectedBitmap = scaleBitmap(selectedBitmap, 320);
                                } catch (Exception e2) {
                                    selectedBitmap = scaleBitmap(selectedBitmap, 320);
                                }
                                try {
                                    frameBitmap = selectedBitmap;
                                } catch (Exception e2) {
                                }
                                if (frameBitmap == null) {
                                    Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
                                } else {
                                    startActivity(new Intent(getApplicationContext(), FramesActivity.class));
                                }
                            } catch (OutOfMemoryError e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        System.gc();
                        try {
                            selectedBitmap = BitmapFactory.decodeFile(imageFilePath, options);
                            try {
                                selectedBitmap = scaleBitmap(selectedBitmap, 320);
                            } catch (Exception e2) {
                                selectedBitmap = scaleBitmap(selectedBitmap, 320);
                            }
                            try {
                                frameBitmap = selectedBitmap;
                            } catch (Exception e2) {
                            }
                            if (frameBitmap == null) {
                                Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
                            } else {
                                startActivity(new Intent(getApplicationContext(), FramesActivity.class));
                            }
                        } catch (OutOfMemoryError e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The gallery result carries the picked image as a content URI in the returned intent.
            selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                try {
                    try {
                        // getBitmap reads the whole image through the content resolver at its
                        // stored size, and the next step scales it to 320 pixels wide.
                        galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        try {
                            galleryBitmap = scaleBitmap(galleryBitmap, 320);
                        } catch (Exception e) {
                            galleryBitmap = scaleBitmap(galleryBitmap, 320);
                        }
                        try {
                            frameBitmap = galleryBitmap;
                        } catch (Exception e) {
                        }
                        // As in the camera branch, a null result leads to the toast and
                        // FramesActivity opens only with a bitmap.
                        if (frameBitmap == null) {
                            Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getApplicationContext(), FramesActivity.class));
                        }
                    } catch (OutOfMemoryError e) {
                        // Free memory and retry once
                        e.printStackTrace();
                        System.gc();
                        try {
                            galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                            try {
                                galleryBitmap = scaleBitmap(galleryBitmap, 320);
                            } catch (Exception e2) {
                                galleryBitmap = scaleBitmap(galleryBitmap, 320);
                            }
                            try {
                                frameBitmap = galleryBitmap;
                            } catch (Exception e2) {
                            }
                            if (frameBitmap == null) {
                                Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
                            } else {
                                startActivity(new Intent(getApplicationContext(), FramesActivity.class));
                            }
                        } catch (OutOfMemoryError e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a scaled copy of src whose width is size and whose height keeps the aspect ratio.
     * The caller replaces its reference with the returned bitmap.
     */
    public Bitmap scaleBitmap(Bitmap src, int size) {
        boolean widthIsGreater;
        // The width is cast to float before dividing, so the ratio keeps its fraction rather than
        // being truncated by integer division.
        float aspectRatio = (float) src.getWidth() / src.getHeight();
        // For any positive width and height the ratio is positive, so widthIsGreater is true and
        // the width becomes size. For a 640x480 photo the ratio is 1.333, giving 320x240. For a
        // 480x640 photo it is 0.75, giving 320x426 once the int cast drops the .67.
        if (aspectRatio > 0.0f) {
            widthIsGreater = true;
        } else {
            widthIsGreater = false;
        }
        int newWidth = widthIsGreater ? size : (int) (size * aspectRatio);
        int newHeight = widthIsGreater ? (int) (size / aspectRatio) : size;
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }

    /**
     * Returns true if any network reported by ConnectivityManager is in the CONNECTED state. The
     * loop does not stop at the first match, but the result is the same.
     */
    public boolean isNetworkAvailable() {
        boolean available = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        available = true;
                    }
                }
            }
        }
        return available;
    }

    /**
     * The YES button records is_shown as "1" and opens this app's store page, but leaves the
     * activity open. NO finishes the activity without writing the flag.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate App");
        builder.setMessage("If you love this App..?\nPlease rate it.");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = ChoosephotoActivity.this.prefs.edit();
                editor.putString("is_shown", "1");
                // commit writes the flag synchronously, so it is stored before the store page is
                // launched.
                editor.commit();
                try {
                    ChoosephotoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ChoosephotoActivity.this.getApplicationContext().getPackageName())));
                } catch (Exception e) {
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ChoosephotoActivity.this.finish();
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void onBackPressed() {
        // The is_shown preference is written only by the YES button in showRateDialog; the default
        // "0" is used until then.
        if ("0" == this.prefs.getString("is_shown", "0")) {
            showRateDialog();
        } else {
            finish();
        }
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * Any load failure clears the flag, so the main button falls back to the AdMob interstitial.
     */
    public void onError(Ad ad, AdError adError) {
        this.fbAdLoaded = false;
    }

    /**
     * Called for both the first instance and each replacement made in the main button's handler,
     * since each one registers this activity as its listener.
     */
    public void onAdLoaded(Ad ad) {
        this.fbAdLoaded = true;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Shows the AdMob interstitial only when it has loaded, and otherwise does nothing.
     */
    public void showInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Fetches the suggested-apps JSON off the main thread and then loads the first three icons
     * into the More buttons.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private LoadAppsTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                // appList is replaced with an empty list before the fetch, so a failed fetch
                // leaves it empty rather than holding an older result.
                ChoosephotoActivity.appList = new ArrayList<>();
                // Any exception from the fetch or from a null result is swallowed by the outer
                // catch, and the list stays empty.
                ChoosephotoActivity.this.appsJson = JsonFetcher.getJsonFromUrl("http://suggestions.example/apps/front_apps.json");
                try {
                    ChoosephotoActivity.this.appsArray = ChoosephotoActivity.this.appsJson.getJSONArray("Apps");
                    for (int i = 0; i < ChoosephotoActivity.this.appsArray.length(); i++) {
                        HashMap<String, String> appDetails = new HashMap<>();
                        // The appsJson field is reused to hold each array element in turn, so
                        // after the loop it holds the last entry rather than the whole response.
                        ChoosephotoActivity.this.appsJson = ChoosephotoActivity.this.appsArray.getJSONObject(i);
                        // getString throws JSONException if an entry lacks a key. The catch then
                        // ends the loop, keeping the entries that were added before it.
                        appDetails.put(ChoosephotoActivity.keyAppName, ChoosephotoActivity.this.appsJson.getString(ChoosephotoActivity.keyAppName));
                        appDetails.put(ChoosephotoActivity.keyAppPackage, ChoosephotoActivity.this.appsJson.getString(ChoosephotoActivity.keyAppPackage));
                        appDetails.put(ChoosephotoActivity.keyAppImage, ChoosephotoActivity.this.appsJson.getString(ChoosephotoActivity.keyAppImage));
                        ChoosephotoActivity.appList.add(appDetails);
                    }
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            } catch (Exception e2) {
            }
            return null;
        }

        /**
         * Runs on the main thread after the fetch. With fewer than three entries, get throws
         * IndexOutOfBoundsException and is caught. Icons already requested still load, and the
         * remaining buttons keep their layout image.
         */
        protected void onPostExecute(Void result) {
            try {
                Log.d("String Path", ChoosephotoActivity.appList.get(0).toString());
                Picasso.with(ChoosephotoActivity.this).load(ChoosephotoActivity.appList.get(0).get(ChoosephotoActivity.keyAppIconPath).toString()).into(ChoosephotoActivity.this.moreImage1);
                Picasso.with(ChoosephotoActivity.this).load(ChoosephotoActivity.appList.get(1).get(ChoosephotoActivity.keyAppIconPath).toString()).into(ChoosephotoActivity.this.moreImage2);
                Picasso.with(ChoosephotoActivity.this).load(ChoosephotoActivity.appList.get(2).get(ChoosephotoActivity.keyAppIconPath).toString()).into(ChoosephotoActivity.this.moreImage3);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Requests an AdMob native ad that may arrive as either an app-install or a content ad. Each
     * format has its own layout and populate method, and both are placed in the same placeholder
     * frame.
     */
    private void loadAdMobNative() {
        AdLoader adLoader = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_UNIT_ID").forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                FrameLayout frameLayout = (FrameLayout) ChoosephotoActivity.this.findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) ChoosephotoActivity.this.getLayoutInflater().inflate(R.layout.adapp_id, null);
                ChoosephotoActivity.this.populateAppInstallAd(ad, adView);
                // Clearing the placeholder first keeps only the newest ad in it, whichever of the
                // two formats it is.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            public void onContentAdLoaded(NativeContentAd ad) {
                FrameLayout frameLayout = (FrameLayout) ChoosephotoActivity.this.findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) ChoosephotoActivity.this.getLayoutInflater().inflate(R.layout.adunit_home, null);
                ChoosephotoActivity.this.populateContentAd(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }).withAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // On failure the Facebook native container is made visible and the fallback loader
                // fills it.
                ChoosephotoActivity.this.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
                ChoosephotoActivity.this.loadNativeAd();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills an app-install ad view. The media view is used when the ad has video; otherwise the
     * first image is shown, and this assumes the image list is not empty. INVISIBLE keeps the
     * layout space for a missing price, store or rating.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();
        // The lifecycle callback only calls super when a video ends, so it adds no behaviour of
        // its own.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Each asset view is registered with the ad view before it is filled, so the getters below
        // return the views found in the layout.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        com.google.android.gms.ads.formats.MediaView mediaView = (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        // Only one of the media view and the image view stays visible; the other is set to GONE,
        // so it takes no space.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
        }
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // setNativeAd is called last, once every asset view has been assigned and filled.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Fills a content-ad view. Unlike the app-install case, an empty image list leaves the image
     * view blank instead of being indexed, and a null logo hides the logo view with INVISIBLE so
     * its layout space is kept.
     */
    private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        List<Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // As in populateAppInstallAd, the ad is attached only after all its asset views are set.
        adView.setNativeAd(nativeContentAd);
    }
}
