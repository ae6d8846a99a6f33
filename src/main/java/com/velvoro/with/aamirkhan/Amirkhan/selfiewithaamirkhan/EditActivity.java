/*
 * Edits a photo taken from ChoosephotoActivity.frameBitmap. The photo can be dragged, pinched and
 * rotated under a chosen frame overlay, and tuned for opacity, brightness and contrast. It can
 * carry movable, styled text, and is then captured from the canvas layout, saved as a JPEG and
 * shared. onCreate wires every button and reads the frame index from the intent extra pos, while
 * onResume applies the font index stored under pos in the inspiremobile preferences. The share,
 * save and adjustment buttons first try an AdMob interstitial, then a Facebook one. Brightness and
 * contrast always redraw from originalBitmap, and sharing depends on savedPath, which saveImage
 * sets.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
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

@SuppressLint("InflateParams")
public class EditActivity extends Activity implements
		InterstitialAdListener {
	/**
	 * Latest capture of canvasLayout, written by both the save and share handlers just before
	 * saving.
	 */
	Bitmap snapshot;
	ImageView frameOverlay;
	ImageView previewImage;
	int position;
	Bundle extras;
	FrameLayout canvasLayout;
	ImageView saveButton;
	ImageView shareButton;
	ImageView effectButton;
	ImageView loadEffectsButton;
	ImageView loadTextButton;
	ScrollView framePopup;
	ImageView frameThumb1;
	ImageView frameThumb2;
	ImageView frameThumb3;
	ImageView frameThumb4;
	ImageView frameThumb5;
	ImageView frameThumb6;
	ImageView frameThumb7;
	ImageView frameThumb8;
	ImageView frameThumb9;
	ImageView frameThumb10;
  ScrollView textPopup;
  Context context;
  SeekBar opacityBar;
  SeekBar brightnessBar;
  SeekBar contrastBar;
  /**
   * Public and static, so it outlives this activity instance. onCreate points it at frameBitmap,
   * and the brightness handler replaces it with each newly drawn bitmap.
   */
  public static Bitmap displayBitmap;
  /**
   * Source for brightness and contrast redraws. Each slider change draws from it rather than from
   * the previous result, so repeated moves don't stack.
   */
  Bitmap originalBitmap;
  /**
   * Keeps the last opacity, brightness and contrast progress, so the dialog's bars reopen where
   * they were left.
   */
  AppSettings adjustments;
  SeekBar textSizeBar;
  static TextView overlayText;
  ImageView nameButton;
  ImageView sizeButton;
  ImageView styleButton;
  ImageView colorButton;
  EditText nameInput;
  /**
   * Static, so the last name entered is prefilled again even after the activity is recreated
   * within the same process.
   */
  static String savedName;
  Button closeButton;
  String typedName;
  AlertDialog textDialog;
  SharedPreferences sharedPrefs;
  private SharedPreferences editPrefs;
  /**
   * Last text-size progress. It starts at 0 for each new activity instance and seeds the size bar.
   */
  int textSize;
  /**
   * Holds first the folder, then the full path of the last saved JPEG, or null after a failed
   * save.
   */
  String savedPath;
  
  /**
   * Finger distance in pixels when the second finger goes down. The pinch scale is the current
   * distance divided by it.
   */
  float scaleFactor = 1;
  /**
   * baseMatrix is the matrix shown on the image, and touchMatrix is a copy taken when a gesture
   * starts. Each move event is therefore applied to the gesture's starting state instead of
   * compounding on the last move.
   */
  Matrix baseMatrix;
  Matrix touchMatrix;
  PointF startPoint, midPoint;
  /**
   * 0 means no gesture, 1 a one-finger drag, 2 a pinch-and-rotate.
   */
  int touchMode = 0;

 

  /**
   * Track whether the frame and text popups are shown, so the effect button can toggle the frame
   * popup and other buttons can close both.
   */
  boolean framePopupVisible = false;
  boolean textPopupVisible = false;
  private InterstitialAd adMobInterstitial;
 

  String adMobAppId = "YOUR_ADMOB_APP_ID";
  private com.facebook.ads.InterstitialAd facebookInterstitial;
  boolean interstitialRequested = false;
  /**
   * Set once a Facebook interstitial has loaded. The button handlers use it as the fallback when
   * no AdMob ad is ready.
   */
  boolean facebookAdLoaded = false;

  /**
   * Creates the first Facebook interstitial with this activity as its listener, so onAdLoaded is
   * called when loading finishes.
   */
  private void loadFacebookAd() {
    facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
    facebookInterstitial.setAdListener(this);
    facebookInterstitial.loadAd();
  }

  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    MobileAds.initialize(getApplicationContext(), adMobAppId);

    loadFacebookAd();

		adjustments = new AppSettings();

 setContentView(R.layout.editactivity);

    try {
      adMobInterstitial = new InterstitialAd(EditActivity.this);
      adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
      AdRequest adMobRequest = new AdRequest.Builder().build();
      adMobInterstitial.loadAd(adMobRequest);
    } catch(Exception e) {}
    
    // When an AdMob ad is closed a new request is made at once, so a later button tap can find a
    // loaded ad.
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

      context = getApplicationContext();
      // The inspiremobile preferences hold the font index under pos, which onResume reads.
      sharedPrefs = context.getSharedPreferences("inspiremobile", MODE_PRIVATE);
      canvasLayout = (FrameLayout) findViewById(R.id.rl);
      shareButton = (ImageView) findViewById(R.id.sharebtn);
			saveButton = (ImageView) findViewById(R.id.savebtn);
			effectButton = (ImageView) findViewById(R.id.effectbtn);
			loadEffectsButton = (ImageView) findViewById(R.id.loadeffects);
			loadTextButton = (ImageView) findViewById(R.id.loadtext);
			overlayText =  (TextView)findViewById(R.id.editt);
      sharedPrefs.getInt("pos", 0);
      // This activity's own preference file, separate from inspiremobile. The text-size bar writes
      // fontsize into it.
      editPrefs = getPreferences(MODE_PRIVATE);

      shareButton.setOnClickListener(new View.OnClickListener() {

        @Override

        public void onClick(View arg0) {

          // Each ad-gated handler prefers a loaded AdMob ad; otherwise it shows the loaded
          // Facebook ad and starts a replacement instance loading. The handler's own work then
          // runs either way, without waiting for the ad to close.
          interstitialRequested = true;

          if(adMobInterstitial.isLoaded()) {

            showAdMobInterstitial();

          } else if(facebookAdLoaded) {

            facebookInterstitial.show();

            facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");

            facebookInterstitial.loadAd();

          }
          // Popups are hidden before capture so they don't show up in the shared picture.
          try {
            if (textPopupVisible) {
              textPopup.setVisibility(View.GONE);
              textPopupVisible = false;
            }
            if (framePopupVisible) {
              framePopup.setVisibility(View.GONE);
              framePopupVisible = false;
            }
          } catch (Exception e) {
            return;
          }
          // A failed capture or save is ignored here; saveImage leaves savedPath null in that
          // case.
          try{
            snapshot = captureView(canvasLayout);
            saveImage(snapshot);
          } catch(Exception e){ }
            // If savedPath is null, new File(null) throws a NullPointerException. That lands in
            // the catch and shows the error toast instead of a chooser.
            try{
              Intent i = new Intent(Intent.ACTION_SEND);
              i.setType("image/*");
              i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
              startActivity(Intent.createChooser(i, "Share Image via"));
            }catch(Exception e){
              try {
                Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
              } catch (Exception e2) {}
        }
      }
    });

    loadEffectsButton.setOnClickListener(new View.OnClickListener() {

      @Override

      public void onClick(View arg0) {

        interstitialRequested = true;

        if(adMobInterstitial.isLoaded()) {

          showAdMobInterstitial();

        } else if(facebookAdLoaded) {

          facebookInterstitial.show();

          facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");

          facebookInterstitial.loadAd();

        }
        // Opens a cancelable, untitled dialog with three bars whose starting positions come from
        // adjustments.
        final Dialog di = new Dialog(EditActivity.this);

        di.requestWindowFeature(Window.FEATURE_NO_TITLE);

        di.setContentView(R.layout.opacity_custom_dialog);

        di.setCancelable(true);

        di.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#77ffffff")));

        di.show();

        opacityBar = (SeekBar) di.findViewById(R.id.seekbar_opacity);
        // The bar listeners use previewImage and originalBitmap, which onCreate assigns after
        // wiring this click listener. Both are set by the time any click can run.
        opacityBar.setProgress((int) adjustments.getOpacity());

        brightnessBar = (SeekBar) di.findViewById(R.id.seekbar_brightness);
        brightnessBar.setProgress((int) adjustments.getBrightness());

        contrastBar = (SeekBar) di.findViewById(R.id.contrastr_brightness);
        contrastBar.setProgress((int) adjustments.getContrast());

        opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @SuppressLint("NewApi")
          @Override
          public void onProgressChanged(SeekBar seekBar, int intValueOfProgress, boolean fromUser) {
            // Alpha is progress divided by the bar's maximum, so with a maximum of 100 a progress
            // of 40 gives 0.4. Below API 11 there is no setAlpha, so a zero-length AlphaAnimation
            // that fills after is used to hold the alpha.
            adjustments.setOpacity(intValueOfProgress);
            if (Build.VERSION.SDK_INT < 11) {
              AlphaAnimation alpha = new AlphaAnimation(adjustments.getOpacity() / opacityBar.getMax(), adjustments.getOpacity() / opacityBar.getMax());
              alpha.setDuration(0); // Make animation instant
              alpha.setFillAfter(true); // Tell it to persist after the animation ends
              previewImage.startAnimation(alpha);
            } else {
              // API 11+
              previewImage.setAlpha((float)intValueOfProgress/opacityBar.getMax());
            }
          }

        });

          brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

              @Override
              public void onStopTrackingTouch(SeekBar seekBar) {

              }

              @Override
              public void onStartTrackingTouch(SeekBar seekBar) {

              }

              @Override
              public void onProgressChanged(SeekBar seekBar, int intValueOfProgress, boolean fromUser) {
                  adjustments.setBrightness(intValueOfProgress);
                  // The target takes frameBitmap's size, which is also originalBitmap's, because
                  // onCreate assigns both from it.
                  displayBitmap = Bitmap.createBitmap(ChoosephotoActivity.frameBitmap.getWidth(), ChoosephotoActivity.frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                  // Shift each RGB channel by the distance from the midpoint 127
                  int brightness = intValueOfProgress - 127;
                  ColorMatrix cmB = new ColorMatrix();
                  // The matrix keeps each channel and adds the offset in its fifth column, leaving
                  // alpha alone. Progress 127 leaves the picture unchanged, 200 adds 73 to red,
                  // green and blue, and 0 subtracts 127. The filter clamps results to 0 to 255.
                  cmB.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });

                  Paint p = new Paint();

                  p.setColorFilter(new ColorMatrixColorFilter(cmB));

                  try {
                      Canvas c = new Canvas(displayBitmap);
                      // Drawing starts from originalBitmap, so this replaces any contrast shown in
                      // the preview instead of adding to it. A failure leaves the preview as it
                      // was.
                      c.drawBitmap(originalBitmap, 0, 0, p);
                      previewImage.setImageBitmap(displayBitmap);
                  } catch (Exception e) {

                  }
              }

          });

        contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onProgressChanged(SeekBar seekBar, int intValueOfProgress, boolean fromUser) {
          adjustments.setContrast(intValueOfProgress);
            Bitmap contrastBitmap = null;
            // If a new bitmap can't be allocated, the original itself becomes the drawing target.
            try {
              contrastBitmap = Bitmap.createBitmap(
                  originalBitmap.getWidth(), 
                  originalBitmap.getHeight(),
                  Bitmap.Config.ARGB_8888);
            } catch (Exception e){
              if (originalBitmap != null) {
                contrastBitmap = originalBitmap;
              }
            }
            
            // Scale each RGB channel; a progress of 64 keeps the original
            float contrast = (float)((intValueOfProgress + 64) / 128.0);
            
            // Worked values: progress 0 gives 0.5, 128 gives 1.5 and 192 gives 2.0. Channels are
            // multiplied with no offset, so dark pixels stay near black while bright ones reach
            // 255 sooner.
            ColorMatrix cmB = new ColorMatrix();
            cmB.set(new float[] { contrast, 0, 0, 0, 0, 0,
                contrast, 0, 0, 0, 0, 0, contrast, 0, 0, 0,
                0, 0, 1, 0 });
            
            Paint p = new Paint();
            p.setColorFilter(new ColorMatrixColorFilter(
                cmB));
            
            try {
              Canvas c = new Canvas(
                  contrastBitmap);
              // In the fallback case the canvas wraps the source bitmap itself. Any exception is
              // absorbed and the preview keeps its previous bitmap.
              c.drawBitmap(originalBitmap, 0, 0, p);
              previewImage.setImageBitmap(contrastBitmap);
            } catch (Exception e){ } 
        
          }

        });





      }

    });
			// Closes both popups, then opens a dialog whose four image buttons change the
			// overlay's name, size, style and colour, plus a close button.
			loadTextButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (textPopupVisible) {
		        textPopup.setVisibility(View.GONE);
		        textPopupVisible = false;
		      }
		      if (framePopupVisible) {
		        framePopup.setVisibility(View.GONE);
		        framePopupVisible = false;
		      }
						LayoutInflater factory = LayoutInflater.from(EditActivity.this);
						final View textEntryView = factory.inflate(R.layout.text, null);
						final AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
						builder.setView(textEntryView);
						nameButton = (ImageView) textEntryView.findViewById(R.id.img1);
						sizeButton = (ImageView) textEntryView.findViewById(R.id.img2);
						styleButton = (ImageView) textEntryView.findViewById(R.id.img3);
						colorButton = (ImageView) textEntryView.findViewById(R.id.img4);
						closeButton = (Button) textEntryView.findViewById(R.id.close);
						textDialog = builder.create();
						textDialog.show();
						// Asks for a name in an input prefilled with the previous one.
						nameButton.setOnClickListener(new View.OnClickListener() {
					        @Override
					        public void onClick(View view) {
					        	AlertDialog.Builder alert = new AlertDialog.Builder(EditActivity.this);

					    		alert.setTitle("Name");
					    		alert.setMessage("Enter your name here.");

					    		// Set an EditText view to get user input 
					    		nameInput = new EditText(EditActivity.this);
					    		
					    		nameInput.setHint("Your name");
					    		nameInput.setText(savedName);
					    		alert.setView(nameInput);

					    		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					    		public void onClick(DialogInterface dialog, int whichButton) {
					    			// typedName keeps a trimmed copy, while savedName and the
					    			// visible text keep exactly what was typed, spaces included.
					    			typedName = nameInput.getText().toString().trim();
					    			savedName = nameInput.getText().toString();
					    			
					    			overlayText.setText(savedName);

                    // The drag listener is attached only after a name is confirmed, so the text
                    // can't be moved before then. Later confirmations replace it with an identical
                    // one.
                    overlayText.setOnTouchListener(new View.OnTouchListener() {

                      @TargetApi(11)
                      @SuppressLint("NewApi")

                      @Override
                      public boolean onTouch(View v, MotionEvent event) {

                          if(event.getAction() == MotionEvent.ACTION_MOVE) {
                              // Centres the view on the finger using screen coordinates. setX and
                              // setY are relative to the parent, so the text sits under the finger
                              // only when the parent's origin matches the screen's.
                              v.setX(event.getRawX() - v.getWidth() / 2.0F);
                              v.setY(event.getRawY() - v.getHeight() / 2.0F);
                          }

                          // Returning true claims the gesture, so the later move events keep
                          // coming to this listener.
                          return true;
                      }});}
                    });

					    		alert.setNegativeButton("Cancel",
					    		  new DialogInterface.OnClickListener() {
					    		    public void onClick(DialogInterface dialog, int whichButton) {
					    		    	

					    		}
					    		});
					    		alert.show();

					        }

								
					    });
					
					
					
					
					// Opens a dialog with one SeekBar that resizes the overlay text live.
					sizeButton.setOnClickListener(new View.OnClickListener() {
				        @Override
				        public void onClick(View view) {
				          try {
                    AlertDialog.Builder alert = new AlertDialog.Builder(EditActivity.this);

                    alert.setTitle("TextSize");
                    alert.setMessage("Increse your fontsize here.");

                    LinearLayout layout = new LinearLayout(EditActivity.this);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    // Refreshes the visible text from savedName before sizing.
                    overlayText.setText(savedName);
                    textSizeBar = new SeekBar(EditActivity.this);
                    // The progress is set before the listener is attached, so reopening the dialog
                    // doesn't fire a size change or rewrite the preference.
                    textSizeBar.setProgress(textSize);
                    layout.addView(textSizeBar);


                    textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                      public void onStopTrackingTouch(SeekBar seekBar) {


                      }

                      public void onStartTrackingTouch(SeekBar seekBar) {

                      }

                      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // setTextSize with a float is in scaled pixels, so progress 30 shows 30sp
                        // text and progress 0 makes the text zero-sized.
                        overlayText.setTextSize(progress);
                        textSize = progress;
                        editPrefs = getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor editor = editPrefs.edit();
                        editor.putInt("fontsize", progress);
                        // commit writes synchronously on every progress change.
                        editor.commit();
                      }

                    });

                    alert.setView(layout);

                    // Both buttons only close the dialog. Sizes take effect as the bar moves, so
                    // Cancel does not undo them.
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int whichButton) {



                      }
                    });

                    alert.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {


                          }
                        });
                    alert.show();
                  } catch(Exception e) {}
				        }});
					closeButton.setOnClickListener(new View.OnClickListener() {

			            @Override
			            public void onClick(View v) {
			            	// Closes only the text-tools dialog; changes already applied to the
			            	// overlay stay.
			            	textDialog.dismiss();

			            }
			        });
					styleButton.setOnClickListener(new View.OnClickListener() {
						 @Override
					        public void onClick(View view) {
							 try {
							 	final AlertDialog.Builder alert = new AlertDialog.Builder(EditActivity.this);
	
					    		alert.setTitle("Text Style");
							 	// Opens TextActivity. The font chosen there is picked up by
							 	// onResume when this screen returns to the foreground.
							 	Intent intent = new Intent(getApplicationContext(), TextActivity.class);
								startActivity(intent);
							 } catch(Exception e) {
							 
							 }
						 }
					});
					colorButton.setOnClickListener(new View.OnClickListener() {
						 @Override
					        public void onClick(View view) {
							 try{
							 showColorPicker();
							 }catch(Exception e){
								 
								
							 }
						 }
                        private void showColorPicker() {
                            try{
                            ColorPickerDialog colorPickerDialog;
                            // The picker opens on white whatever the current text colour is.
                            colorPickerDialog = new ColorPickerDialog(EditActivity.this,Color.WHITE,new ColorPickerDialog.OnColorPickedListener() {
                                @Override
                                public void onColorPicked(int color) {
                                    applyColor(color);
                                }
                                private void applyColor(int color) {
                                    // Rebuilding the colour from red, green and blue sets alpha to
                                    // 255, so any picked translucency is dropped and the text
                                    // stays opaque.
                                    int redValue = Color.red(color);
                                    int blueValue = Color.blue(color);
                                    int greenValue = Color.green(color);
                                    overlayText.setTextColor(Color.rgb(redValue, greenValue, blueValue));
                                }
                            });
                            colorPickerDialog.show();
                            }catch(Exception e){
                       
                            }}
					});
			  }
			});
			
			// Same ad attempt as share, then hides the popups and saves a capture without sharing
			// it.
			saveButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View arg0) {

	              interstitialRequested = true;

	              if(adMobInterstitial.isLoaded()) {

	                showAdMobInterstitial();

	              } else if(facebookAdLoaded) {

	                facebookInterstitial.show();

	                facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");

	                facebookInterstitial.loadAd();

	              }
	              try {

	              if (textPopupVisible) {
	                textPopup.setVisibility(View.GONE);
	                textPopupVisible = false;

	              }
	              if (framePopupVisible) {
	                framePopup.setVisibility(View.GONE);
	                framePopupVisible = false;
	              }
	              // Capture and save share one try with the popup hiding, so an exception there
	              // also skips the save.
	              snapshot = captureView(canvasLayout); 
	              saveImage(snapshot); 
	              } catch(Exception e){ }
	            }
			});
			
			// Toggles the frame popup, closes the text popup and wires the ten frame thumbnails.
			effectButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	try {
	              // The popup is looked up on each tap before its visibility is flipped.
	              framePopup = (ScrollView) findViewById(R.id.popup);
	              if (framePopupVisible) {
	                framePopup.setVisibility(View.GONE);
	                framePopupVisible = false;
	              } else {
	                framePopup.setVisibility(View.VISIBLE);
	                framePopupVisible = true;
	              }
	              if (textPopupVisible) {
	                textPopup.setVisibility(View.GONE);
	                textPopupVisible = false;
	              }

	            	// Thumbnail listeners are reassigned on each tap. setOnClickListener replaces
	            	// the previous one, so listeners don't pile up. Thumbnail n shows the same
	            	// drawable that setFrame(n - 1) picks.
	            	frameThumb1 = (ImageView) findViewById(R.id.image1);
                frameThumb2 = (ImageView) findViewById(R.id.image2);
                frameThumb3 = (ImageView) findViewById(R.id.image3);
                frameThumb4 = (ImageView) findViewById(R.id.image4);
                frameThumb5 = (ImageView) findViewById(R.id.image5);
                frameThumb6 = (ImageView) findViewById(R.id.image6);
                frameThumb7 = (ImageView) findViewById(R.id.image7);
                frameThumb8 = (ImageView) findViewById(R.id.image8);
                frameThumb9 = (ImageView) findViewById(R.id.image9);
                frameThumb10 = (ImageView) findViewById(R.id.image10);

                frameThumb1.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    setFrame1();
                  }

                  // Each thumbnail sets its drawable on frameOverlay and closes the popup,
                  // clearing the flag so the next effect tap opens it again.
                  private void setFrame1() {
                    frameOverlay.setImageResource(R.drawable.a);
                    framePopup.setVisibility(View.GONE);
                    framePopupVisible = false;
                  }
                });

                frameThumb2.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                   setFrame2();
                  }
                  
                  private void setFrame2() {
                    frameOverlay.setImageResource(R.drawable.b);
                    framePopup.setVisibility(View.GONE);
                    framePopupVisible = false;
                  }
                });
                
     

            frameThumb3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame3();
              }
              
              private void setFrame3() {
                frameOverlay.setImageResource(R.drawable.c);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb4.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame4();
              }
              
              private void setFrame4() {
                frameOverlay.setImageResource(R.drawable.d);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb5.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame5();
              }
              
              private void setFrame5() {
                frameOverlay.setImageResource(R.drawable.e);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb6.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame6();
              }
              
              private void setFrame6() {
                frameOverlay.setImageResource(R.drawable.f);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb7.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame7();
              }
              
              private void setFrame7() {
                frameOverlay.setImageResource(R.drawable.g);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb8.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame8();
              }
              
              private void setFrame8() {
                frameOverlay.setImageResource(R.drawable.h);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb9.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame9();
              }
              
              private void setFrame9() {
                frameOverlay.setImageResource(R.drawable.i);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
            frameThumb10.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                setFrame10();
              }
              
              private void setFrame10() {
                frameOverlay.setImageResource(R.drawable.j);
                framePopup.setVisibility(View.GONE);
                framePopupVisible = false;
              }
            });
						 } catch(Exception e) {
						 
						 }
            }
        });
       // frameOverlay must be found before setFrame runs below, since setFrame draws into it.
       frameOverlay = (ImageView) findViewById(R.id.fg);
    
  	extras = getIntent().getExtras();
  	// The intent must carry extras. When extras exist but lack pos, getInt yields 0, the first
  	// frame.
  	position = extras.getInt("pos");
  	

  	
  	try {
  	displayBitmap = ChoosephotoActivity.frameBitmap;
  	} catch(Exception e) { }
  	
		setFrame(position);
		
		previewImage = (ImageView) findViewById(R.id.one1);
		previewImage.setImageBitmap(ChoosephotoActivity.frameBitmap);

		// originalBitmap is the same object shown first in the preview. Brightness draws into new
		// bitmaps; contrast does too, except in its fallback.
		originalBitmap = ChoosephotoActivity.frameBitmap;
		
		baseMatrix = new Matrix();
		touchMatrix = new Matrix();
		startPoint = new PointF();
		midPoint = new PointF();

		// One finger drags the image; two fingers scale it about their midpoint and rotate it
		// about the view's centre.
		previewImage.setOnTouchListener(new View.OnTouchListener() {
		private float[] pointerCoords;
		private float startAngle;
		private float currentAngle;


      
		public boolean onTouch(View view, MotionEvent event) {
			ImageView iv = (ImageView) view;
			
			System.out.println("matrix=" + touchMatrix.toString());

			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// A new gesture starts from the matrix currently shown.
				touchMatrix.set(baseMatrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// If the fingers start 10 pixels apart or less, the gesture stays in drag mode,
				// which keeps a near-zero divisor out of the scale.
				scaleFactor = distanceBetween(event);

				if (scaleFactor > 10f) {
					touchMatrix.set(baseMatrix);
					midpoint(midPoint, event);
					touchMode = 2;
				}
				// The starting coordinates and angle are recorded even when zoom mode isn't
				// entered, but rotation is applied only in mode 2.
				pointerCoords = new float[4];
				pointerCoords[0] = event.getX(0);
				pointerCoords[1] = event.getX(1);
				pointerCoords[2] = event.getY(0);
				pointerCoords[3] = event.getY(1);
				startAngle = angleBetween(event);
				
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting either finger ends the gesture. After a pinch, the remaining finger
				// doesn't drag until it is put down again.
				touchMode = 0;
				
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) {
					baseMatrix.set(touchMatrix);
					// Example: down at (100, 200) and now at (130, 180) shifts the starting matrix
					// by (30, -20).
					baseMatrix.postTranslate(event.getX() - startPoint.x,
					event.getY() - startPoint.y);
				} else if (touchMode == 2) {
					float currentDistance = distanceBetween(event);

					if (currentDistance > 10f) {
						baseMatrix.set(touchMatrix);
						// Example: fingers 100 pixels apart at the start and 150 now give a scale
						// of 1.5 about their starting midpoint.
						float scale = (currentDistance / scaleFactor);
						baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					if (pointerCoords != null) {
						currentAngle = angleBetween(event);
						float deltaAngle = currentAngle - startAngle;
						// Rotates by the change in finger angle about the view's centre, not the
						// fingers' midpoint, after the scale.
						baseMatrix.postRotate(deltaAngle, iv.getMeasuredWidth() / 2, iv.getMeasuredHeight() / 2);
					}
				}
				break;
			}
			// setImageMatrix only changes drawing when the ImageView's scale type is MATRIX.
			iv.setImageMatrix(baseMatrix);
			return true;
			}

			// Angle in degrees, from -180 to 180, of the line from the second pointer to the
			// first. First at (200, 100) and second at (100, 100) give 0; first at (100, 200) and
			// second at (100, 100) give 90.
			@SuppressLint("FloatMath")
			private float angleBetween(MotionEvent event) {
				double delta_x = event.getX(0) - event.getX(1);
				double delta_y = event.getY(0) - event.getY(1);
				double radians = Math.atan2(delta_y, delta_x);
				return (float) Math.toDegrees(radians);
			}

			// Euclidean distance between the first two pointers; pointers 3 and 4 pixels apart on
			// the two axes give 5.
			private float distanceBetween(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}

			// Writes the average of the first two pointers into the given PointF instead of
			// returning a new one.
			private void midpoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
			}

		});
		
	}
  
	/**
	 * Indexes 0 to 8 map to drawables a to i. Any other value, such as 12 or -1, gets j.
	 */
	public void setFrame(int position){
		if (position == 0) {
		frameOverlay.setImageResource(R.drawable.a);
		}
		else if (position == 1){
		frameOverlay.setImageResource(R.drawable.b);
		}
		else if (position == 2){
		frameOverlay.setImageResource(R.drawable.c);
		}
		else if (position == 3){
		frameOverlay.setImageResource(R.drawable.d);
		}
		else if (position == 4){
		frameOverlay.setImageResource(R.drawable.e);
		}
		else if (position == 5){
		frameOverlay.setImageResource(R.drawable.f);
		}
		else if (position == 6){
		frameOverlay.setImageResource(R.drawable.g);
		}
		else if (position == 7){
		frameOverlay.setImageResource(R.drawable.h);
		}
		else if (position == 8){
		frameOverlay.setImageResource(R.drawable.i);
		}
		else {
		frameOverlay.setImageResource(R.drawable.j);
		}
	}

  /**
   * Copies the view's drawing cache into a separate bitmap, because the cache is released when it
   * is disabled in the finally block.
   */
  public Bitmap captureView(View view){
    Bitmap bitmap = null;

    try{
      // If the cache can't be enabled, null is returned before anything is built.
      view.setDrawingCacheEnabled(true);
      view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }catch(Exception e){ return bitmap;}

    try{
      view.buildDrawingCache();

      try{
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
      }catch(OutOfMemoryError e){
        e.printStackTrace();
        System.gc();
        try{
          bitmap = Bitmap.createBitmap(view.getDrawingCache());
        }catch(OutOfMemoryError e2){
          e2.printStackTrace();
          bitmap = null;
        }
      }

      try{
        BitmapDrawable bd = new BitmapDrawable(bitmap);
      }catch(Exception e){}
    }catch(Exception t){
    }finally{
      try{
        // Disabling runs on every path out of the try, so the view doesn't keep a cache after the
        // capture.
        view.setDrawingCacheEnabled(false);
      }catch(Exception e){}
    }

    return bitmap;
  }
  
    /**
     * Writes the image as a JPEG at quality 40 into a folder on external storage, named with the
     * current time in milliseconds. The success toast is shown only after the write. Any failure
     * clears savedPath, so a share that follows sends no file.
     */
    public void saveImage(Bitmap image){
      try {
  		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  		// Compressing into memory first means a null image or a failed compression throws before
  		// any folder or file is touched.
  		image.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
  		savedPath = Environment.getExternalStorageDirectory()+"/Selfie With Aamir Kahan/";
        File f = new File(savedPath);
        try {   
      	  
			// mkdirs also creates missing parent folders. Its failure is ignored here and surfaces
			// when the file is created.
			if(!f.exists()) {
			  f.mkdirs();
			}   
        } catch (Exception e) {}
  		// savedPath is rewritten from the folder to the full file path.
  		savedPath = savedPath+String.valueOf(System.currentTimeMillis())+ ".jpeg";
        File file = new File(savedPath);
  		// Names are in milliseconds, so only two saves in the same millisecond share a name, and
  		// the older file is then replaced.
  		if (file.exists ()) file.delete (); 
  		file.createNewFile();
  		FileOutputStream fo = new FileOutputStream(file);
  		try {
  		  fo.write(bytes.toByteArray());
  		} finally {
  		  // close runs even if the write fails, and the write's exception still reaches the outer
  		  // catch.
  		  fo.close();
  		}
  		Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG).show();
      } catch (Exception e) {
        savedPath = null;
      }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Runs after onCreate on the first start and on each return from TextActivity, so the overlay
    // gets a typeface from this chain. Indexes 0 to 15 pick the listed fonts; any other value gets
    // the last one.
    int fontIndex = sharedPrefs.getInt("pos", 0 );
    Typeface tfInText;
    if (fontIndex == 0) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
    } else if (fontIndex == 1) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
    } else if (fontIndex == 2) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/AlexBrush-Regular.ttf");
    } else if (fontIndex == 3) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/Arizonia-Regular.ttf");
    } else if (fontIndex == 4) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/Capture_it.ttf");
    } else if (fontIndex == 5) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/Daniel-Black.otf");
    } else if (fontIndex == 6) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/FFF_Tusj.ttf");
    } else if (fontIndex == 7) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.otf");
    } else if (fontIndex == 8) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
    } else if (fontIndex == 9) {
    tfInText = Typeface.createFromAsset(getAssets(), "fonts/Sail-Regular.otf");
    } else if (fontIndex == 10) {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/princess_tt.ttf");
    } else if (fontIndex == 11) {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/ostrich-rounded.ttf");
    } else if (fontIndex == 12) {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/ostrich-dashed.ttf");
    } else if (fontIndex == 13) {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/Admiration Pains.ttf");
    } else if (fontIndex == 14) {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/Brushido.ttf");
    } else if (fontIndex == 15) {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/Drift___.ttf");
    } else {
      tfInText = Typeface.createFromAsset(getAssets(), "fonts/GANG BANG CRIME.ttf");
    }
      overlayText.setTypeface(tfInText);
    }

  @Override
  public void onInterstitialDisplayed(Ad ad) {

  }

  @Override
  public void onInterstitialDismissed(Ad ad) {

  }

  @Override
  public void onError(Ad ad, AdError adError) {

  }

  @Override
  public void onAdLoaded(Ad ad) {
    // A Facebook ad is shown as soon as it finishes loading. The flag is then set and a fresh
    // instance starts loading.
    facebookInterstitial.show();

    facebookAdLoaded = true;
    facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
    facebookInterstitial.loadAd();
  }

  @Override
  public void onAdClicked(Ad ad) {

  }

  @Override
  public void onLoggingImpression(Ad ad) {

  }

  boolean unusedFlag = false;

  public void showAdMobInterstitial() {

    // Readiness is checked again, so a call while no AdMob ad is loaded does nothing.
    if (adMobInterstitial.isLoaded()){
      adMobInterstitial.show();
    }

  }
}
