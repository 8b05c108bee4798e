/*
 * Feeds GameListActivity's grid from three parallel lists read by position: game names, drawable
 * ids and urls. getView inflates a row only when none is recycled and keeps its widgets in a
 * ViewHolder stored as the row's tag. For each position it sets the title and image and attaches
 * the url as the title view's tag, which the grid's click listener reads back. getCount follows
 * the name list, so the image and url lists must be at least as long.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewAdapter extends BaseAdapter {
	private ArrayList<Integer> listImages;
	private ArrayList<String> listGameName, listUrl;
	private Activity activity;

	/**
	 * The caller's list references are stored as given, so changes the caller makes to those lists
	 * later show up in the grid.
	 */
	public GridviewAdapter(Activity act, ArrayList<String> listGameName,
			ArrayList<String> listGameUrl, ArrayList<Integer> listImages) {

		this.listGameName = listGameName;
		this.listImages = listImages;
		this.listUrl = listGameUrl;

		activity = act;
	}

	@Override
	public int getCount() {
		return listGameName.size();
	}

	@Override
	public String getItem(int position) {
		return listGameName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// Class ViewHolder to refer UI widgets of gridview_adapter_row.xml
	public static class ViewHolder {
		public TextView txtViewTitle;
		public ImageView imgViewGame;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflator = activity.getLayoutInflater();
		try {
			ViewHolder view;

			// A null convertView means there is no recycled row, so one is inflated and its
			// widgets are looked up once; recycled rows reuse the holder from their tag.
			if (convertView == null) {
				view = new ViewHolder();
				convertView = inflator.inflate(
						R.layout.gridview_adapter_row, null);

				// Locate the TextView in gridview_adapter_row.xml

				view.txtViewTitle = convertView
						.findViewById(R.id.textView1);

				// Locate the ImageView in gridview_adapter_row.xml

				view.imgViewGame = convertView
						.findViewById(R.id.imageView1);
				convertView.setTag(view);
			} else {
				view = (ViewHolder) convertView.getTag();
			}

			// Capture position and set to the TextView

			view.txtViewTitle.setText(listGameName.get(position));

			// Capture position and set to the ImageView

			view.imgViewGame.setImageResource(listImages.get(position));
			// The url travels as the title view's tag because the click listener gets the row
			// view, not the position's data, from this adapter.
			view.txtViewTitle.setTag(listUrl.get(position));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
