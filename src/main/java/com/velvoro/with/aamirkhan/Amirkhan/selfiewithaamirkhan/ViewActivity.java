/*
 * Lists every file in the app's folder on external storage as a grid of images, with a banner ad
 * on the same screen. The folder's absolute paths are gathered once in onCreate. They go to the
 * grid adapter and, on a tap, to the full-screen viewer along with the tapped position, so the
 * viewer's indices match the grid's order.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class ViewActivity extends Activity {
	GridView gridView;
	ImageGridAdapter adapter;
	File folder;
	private File[] files;
	private String[] filePaths;
	String appId="ca-app-pub-0000000000000000~0000000000";
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_main);

		MobileAds.initialize(getApplicationContext(), appId);
		try {
			adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without mounted storage, folder and filePaths both stay null and the adapter reports
		// zero items.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			folder = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "/Selfie With Aamir Kahan/");
			// mkdirs creates the folder on first run; when the folder already exists, nothing
			// changes.
			folder.mkdirs();
		} else {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		}
		if (folder != null && folder.isDirectory()) {
			files = folder.listFiles();
			// listFiles gives null for a folder that cannot be read, for example without the
			// storage permission; the grid is then empty.
			if (files == null) {
				files = new File[0];
			}
			filePaths = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				filePaths[i] = files[i].getAbsolutePath();
			}
		}
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageGridAdapter(this, filePaths);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ViewActivity.this, ViewImage.class);
				// The whole path array is passed, not one path, so the viewer can look up the file
				// by position.
				intent.putExtra("filepath", filePaths);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

}
