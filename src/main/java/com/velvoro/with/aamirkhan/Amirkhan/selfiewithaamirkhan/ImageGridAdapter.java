/*
 * Fills a grid with images, one cell per file path. Each cell inflates the gridview_item layout
 * only when the grid gives no old view to reuse. It then decodes the file at that position into
 * the cell's image view. Items and ids are both just the position.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageGridAdapter extends BaseAdapter {
	private Activity activity;
	private String paths[];
	private static LayoutInflater inflater = null;

	public ImageGridAdapter() {
	}

	public ImageGridAdapter(Activity activity, String[] paths) {
		this.activity = activity;
		this.paths = paths;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		int imageLength = 0;
		// A null paths array, as left by the no-argument constructor, makes the length read throw;
		// the catch turns that into an empty grid.
		try {
			imageLength = paths.length;
		} catch (Exception ex) {

		}
		return imageLength;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int pos, View view, ViewGroup vg) {
		View vi = view;
		if (vi == null)
			vi = inflater.inflate(R.layout.gridview_item, null);
		ImageView imageView = (ImageView) vi.findViewById(R.id.image); 
		Bitmap bm = BitmapFactory.decodeFile(paths[pos]);
		imageView.setImageBitmap(bm);
		return vi;
	}
}
