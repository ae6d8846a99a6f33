/*
 * Lets the user pick a font for a text by showing that same text in seventeen typefaces loaded
 * from the app's assets. The text comes from EditActivity.savedName, or "Inspire" when that name
 * is blank. Tapping any sample stores its index, 0 to 16 in the order the views are set up here,
 * under "pos" in shared preferences and closes the screen.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class TextActivity extends Activity {
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String text;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// customtextview must hold TextViews hello through hello16; a missing id gives
		// findViewById a null result and makes the setTypeface call below throw.
		setContentView(R.layout.customtextview);
		context = getApplicationContext();

		// Whatever reads "pos" must open the same private file name, "inspiremobile", to see the
		// choice.
		prefs = context.getSharedPreferences("inspiremobile", MODE_PRIVATE);
		// savedName is read once here, so a change made after this screen opens is not shown.
		text = EditActivity.savedName;
		// Blank or whitespace-only names become "Inspire". A null name makes trim throw; the
		// exception is swallowed and text stays null.
		try {
			if (text.trim().equals("")) {
				text = "Inspire";
			}
		} catch (Exception e) {

		}

		TextView hello = (TextView) findViewById(R.id.hello);
		// Each block below follows one pattern: find the view, load its font from assets, show the
		// text and bind a tap to that view's fixed index.
		Typeface openSansBold = Typeface.createFromAsset(getAssets(),
				"fonts/OpenSans-Bold.ttf");
		hello.setTypeface(openSansBold);
		hello.setText(text);
		hello.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every sample passes the same number as its view's suffix, from hello for 0
				// through hello16 for 16.
				savePosition(0);
			}
		});

		TextView hello1 = (TextView) findViewById(R.id.hello1);
		Typeface openSansLight = Typeface.createFromAsset(getAssets(),
				"fonts/OpenSans-Light.ttf");
		hello1.setTypeface(openSansLight);
		hello1.setText(text);
		hello1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(1);
			}
		});

		TextView hello2 = (TextView) findViewById(R.id.hello2);
		Typeface alexBrush = Typeface.createFromAsset(getAssets(),
				"fonts/AlexBrush-Regular.ttf");
		hello2.setTypeface(alexBrush);
		hello2.setText(text);
		hello2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(2);
			}
		});
		TextView hello3 = (TextView) findViewById(R.id.hello3);
		Typeface arizonia = Typeface.createFromAsset(getAssets(),
				"fonts/Arizonia-Regular.ttf");
		hello3.setTypeface(arizonia);
		hello3.setText(text);
		hello3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(3);
			}
		});
		TextView hello4 = (TextView) findViewById(R.id.hello4);
		Typeface captureIt = Typeface.createFromAsset(getAssets(),
				"fonts/Capture_it.ttf");
		hello4.setTypeface(captureIt);
		hello4.setText(text);
		hello4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(4);
			}
		});
		TextView hello5 = (TextView) findViewById(R.id.hello5);
		Typeface danielBlack = Typeface.createFromAsset(getAssets(),
				"fonts/Daniel-Black.otf");
		hello5.setTypeface(danielBlack);
		hello5.setText(text);
		hello5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(5);
			}
		});
		TextView hello6 = (TextView) findViewById(R.id.hello6);
		Typeface fffTusj = Typeface.createFromAsset(getAssets(),
				"fonts/FFF_Tusj.ttf");
		hello6.setTypeface(fffTusj);
		hello6.setText(text);
		hello6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(6);
			}
		});
		TextView hello7 = (TextView) findViewById(R.id.hello7);
		Typeface greatVibes = Typeface.createFromAsset(getAssets(),
				"fonts/GreatVibes-Regular.otf");
		hello7.setTypeface(greatVibes);
		hello7.setText(text);
		hello7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(7);
			}
		});
		TextView hello8 = (TextView) findViewById(R.id.hello8);
		Typeface pacifico = Typeface.createFromAsset(getAssets(),
				"fonts/Pacifico.ttf");
		hello8.setTypeface(pacifico);
		hello8.setText(text);
		hello8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(8);
			}
		});
		TextView hello9 = (TextView) findViewById(R.id.hello9);
		Typeface sail = Typeface.createFromAsset(getAssets(),
				"fonts/Sail-Regular.otf");
		hello9.setTypeface(sail);
		hello9.setText(text);
		hello9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(9);
			}
		});
		TextView hello10 = (TextView) findViewById(R.id.hello10);
		Typeface princess = Typeface.createFromAsset(getAssets(),
				"fonts/princess_tt.ttf");
		hello10.setTypeface(princess);
		hello10.setText(text);
		hello10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(10);
			}
		});
		TextView hello11 = (TextView) findViewById(R.id.hello11);
		Typeface ostrichRounded = Typeface.createFromAsset(getAssets(),
				"fonts/ostrich-rounded.ttf");
		hello11.setTypeface(ostrichRounded);
		hello11.setText(text);
		hello11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(11);
			}
		});
		TextView hello12 = (TextView) findViewById(R.id.hello12);
		Typeface ostrichDashed = Typeface.createFromAsset(getAssets(),
				"fonts/ostrich-dashed.ttf");
		hello12.setTypeface(ostrichDashed);
		hello12.setText(text);
		hello12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(12);
			}
		});
		TextView hello13 = (TextView) findViewById(R.id.hello13);
		Typeface admirationPains = Typeface.createFromAsset(getAssets(),
				"fonts/Admiration Pains.ttf");
		hello13.setTypeface(admirationPains);
		hello13.setText(text);
		hello13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(13);
			}
		});
		TextView hello14 = (TextView) findViewById(R.id.hello14);
		Typeface brushido = Typeface.createFromAsset(getAssets(),
				"fonts/Brushido.ttf");
		hello14.setTypeface(brushido);
		hello14.setText(text);
		hello14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(14);
			}
		});
		TextView hello15 = (TextView) findViewById(R.id.hello15);
		Typeface drift = Typeface.createFromAsset(getAssets(),
				"fonts/Drift___.ttf");
		hello15.setTypeface(drift);
		hello15.setText(text);
		hello15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePosition(15);
			}
		});
		TextView hello16 = (TextView) findViewById(R.id.hello16);
		Typeface gangBangCrime = Typeface.createFromAsset(getAssets(),
				"fonts/GANG BANG CRIME.ttf");
		hello16.setTypeface(gangBangCrime);
		hello16.setText(text);
		hello16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 16 is the last and highest index, so a sample added after it would take 17.
				savePosition(16);
			}
		});
	}

	/**
	 * Only the index is stored, not the font file name, so moving or inserting a sample above
	 * changes which font every earlier saved number stands for.
	 */
	public void savePosition(int pos) {
		// A new editor is taken on each call, and only one value is written per tap.
		editor = prefs.edit();
		editor.putInt("pos", pos);
		// commit writes synchronously before finish runs, so the value is already saved when the
		// screen closes; apply would write in the background.
		editor.commit();
		// Finishing right after saving makes each tap a final choice, with no separate confirm
		// step.
		this.finish();

	}
}
