/*
 * Shows a grid of game tiles, each one a title, an image and a link, and opens GameActivity for
 * the tapped game. onCreate runs init, which finds the grid and the connection checker, and then
 * prepareList, which fills three parallel lists from two string-array resources and a fixed run of
 * 36 drawables. The grid gets a GridviewAdapter and a click listener only when the three recorded
 * list sizes match. On a tap, the listener reads the link that GridviewAdapter stored as the tag
 * of the tile's title view, and it checks connectivity at that moment.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class GameListActivity extends Activity {
	private GridView gridView;
	private GridviewAdapter mAdapter;
	private ArrayList<String> listGameName;
	private ArrayList<Integer> listImages;
	private ArrayList<String> listGameUrl;
	/**
	 * Checked on every tap, so a connection lost after the grid appears still blocks opening a
	 * game.
	 */
	private ConnectionDetector connectionState;
	/**
	 * The sizes of the name, image and url lists. Their start values (0, -1, -2) never equal each
	 * other, so the grid stays empty unless prepareList sets all three.
	 */
	int nameCount = 0;
	int imageCount = -1;
	int urlCount = -2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamelist);
		// If prepareList stops part way, the counts it has not yet set keep their mismatched start
		// values and the grid gets no adapter.
		try {
			init();
			prepareList();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Only show the grid when names, urls and images line up
			if (nameCount == imageCount && nameCount == urlCount)
			{
				// The adapter receives the three lists in the order names, urls, images, which
				// differs from the order of the lists in this class.
				mAdapter = new GridviewAdapter(this, listGameName, listGameUrl,
						listImages);
				gridView.setAdapter(mAdapter);

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// textView1 of the tapped tile carries the game's url as its tag, set by
						// GridviewAdapter.getView for this position.
						TextView tv = view
								.findViewById(R.id.textView1);
						if (connectionState.isConnectingToInternet()) {
							Intent in = new Intent(getBaseContext(),
									GameActivity.class);
							
							// LINK comes from that tag, and TITLE is the adapter item, which is
							// the game name at the same position.
							in.putExtra("LINK", tv.getTag().toString());
							in.putExtra("TITLE",
									mAdapter.getItem(position));
							startActivity(in);
						} else {
							// With no connection, no activity starts; only the modal network
							// dialog appears.
							showDialog(getResources().getString(R.string.dialog_network_title), getResources().getString(R.string.dialog_network_unavailable));
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the connection checker and finds the grid that onCreate later fills; both must be
	 * set before the adapter is wired.
	 */
	private void init() {
		try {
			connectionState = new ConnectionDetector(this);
			gridView = findViewById(R.id.gridView1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes this screen, returning to the activity beneath it in the back stack.
	 */
	public void back(View v) {
		finish();
	}
	
	private void showDialog(String Title , String message){
		try {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the OK button is the only way to dismiss it.
			builder.setCancelable(false);
			builder.setTitle(Title);
			builder.setMessage(message);
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							 dialog.dismiss();
						}
					});

			final AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Index k in all three lists describes the same game. The imagetitle and url arrays must
	 * therefore list games in the same order as the drawables below, and each must hold 36
	 * entries, or onCreate leaves the grid empty.
	 */
	public void prepareList() {
		try {
			listGameName = new ArrayList<String>();
			listImages = new ArrayList<Integer>();
			listGameUrl = new ArrayList<String>();
			String[] name = getResources().getStringArray(R.array.imagetitle);
			for (int k = 0; k < name.length; k++) {
				listGameName.add(name[k]);
			}
			// Each count is recorded right after its list is filled. If R.array.url is missing,
			// for example, urlCount stays -2 and cannot match nameCount.
			nameCount = listGameName.size();

			String[] url = getResources().getStringArray(R.array.url);
			for (int k = 0; k < url.length; k++) {
				listGameUrl.add(url[k]);
			}
			urlCount = listGameUrl.size();

			// The order here must match the resource arrays, because position alone links an image
			// to its name and url.
			listImages.add(R.drawable.ftblstar);
			listImages.add(R.drawable.fivereeldrive);
			listImages.add(R.drawable.acesnspokerr);
			listImages.add(R.drawable.adventurepalace);
			listImages.add(R.drawable.agentjaneblonde);
			listImages.add(R.drawable.alaskanfishing);
			listImages.add(R.drawable.avalon);
			listImages.add(R.drawable.bigtop);
			listImages.add(R.drawable.brkdabank);
			listImages.add(R.drawable.burningdesire);
			listImages.add(R.drawable.carnaval);
			listImages.add(R.drawable.cashapillar);
			listImages.add(R.drawable.centercourt);
			listImages.add(R.drawable.classblackjk);
			listImages.add(R.drawable.deckhalls);
			listImages.add(R.drawable.deuceswild);
			listImages.add(R.drawable.europeanroulette);
			listImages.add(R.drawable.halloweenies);
			listImages.add(R.drawable.hitman);
			listImages.add(R.drawable.isis);
			listImages.add(R.drawable.jacksrbettrpokr);
			listImages.add(R.drawable.ladiesnite);
			listImages.add(R.drawable.lionspride);
			listImages.add(R.drawable.loaded);
			listImages.add(R.drawable.mermaidsmillions);
			listImages.add(R.drawable.reelthunder);
			listImages.add(R.drawable.springbrk);
			listImages.add(R.drawable.starlightkiss);
			listImages.add(R.drawable.stashoftitans);
			listImages.add(R.drawable.tallyho);
			listImages.add(R.drawable.thunderstruck);
			listImages.add(R.drawable.thunderstruckk);
			listImages.add(R.drawable.tigerseye);
			listImages.add(R.drawable.tombraider);
			listImages.add(R.drawable.voila);
			listImages.add(R.drawable.whatahoot);
			// Only 36 fixed additions come before this line, so imageCount is 36 whenever this
			// line runs.
			imageCount = listImages.size();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
