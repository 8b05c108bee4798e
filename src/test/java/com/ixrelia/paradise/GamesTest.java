/*
 * Drives GameListActivity and GameActivity under Robolectric: before each test a fresh list is
 * built and fully set up, and its grid is found. Tests read tiles straight from the grid's
 * adapter, then check the Intent the list starts, the dialog it shows, or what GameActivity
 * displays and loads. Connectivity is cut by clearing the shadow ConnectivityManager's active
 * network, which the app then sees as no connection.
 */
package com.ixrelia.paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
	private GameListActivity list;
	private GridView grid;

	@Before
	public void openTheList() {
		list = Robolectric.buildActivity(GameListActivity.class).setup().get();
		grid = (GridView) list.findViewById(R.id.gridView1);
	}

	/**
	 * Builds the tile through the adapter with no view to reuse, so any position can be checked
	 * whether or not the grid has laid it out.
	 */
	private View tile(int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void showsThirtySixTilesWithNameImageAndLinkInOneOrder() {
		assertEquals(36, grid.getAdapter().getCount());
		for (int position = 0; position < 36; position++) {
			View tile = tile(position);
			// The image's resource id, read back from the shadow drawable, gives the entry name
			// that must end the link stored as the text view's tag; an image named alaskanfishing
			// pairs with a link ending in /games/alaskanfishing.
			int image = shadowOf(((ImageView) tile.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
			assertEquals("http://games-service.example/games/" + list.getResources().getResourceEntryName(image),
					tile.findViewById(R.id.textView1).getTag());
		}
		// The first and last positions pin the order of the 36 tiles.
		assertEquals("Football Star", ((TextView) tile(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals("What a Hoot", ((TextView) tile(35).findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void aTapOpensThatGameOnlyWhenConnected() {
		grid.performItemClick(tile(5), 5, 0);
		Intent game = shadowOf(list).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("http://games-service.example/games/alaskanfishing", game.getStringExtra("LINK"));
		assertEquals("Alaskan Fishing", game.getStringExtra("TITLE"));

		// From here the same tap must start nothing and show the network dialog instead.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		grid.performItemClick(tile(5), 5, 0);
		// getNextStartedActivity removes the intent it returns, so the first tap's intent cannot
		// pass this check.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(list.getString(R.string.dialog_network_unavailable),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backClosesTheList() {
		list.findViewById(R.id.btnBack).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void gameShowsItsTitleAndLoadsItsLinkAndBackClosesIt() {
		// Built straight from a hand-made Intent, so no tap on the list is needed.
		Intent intent = new Intent(list, GameActivity.class)
				.putExtra("LINK", "http://games-service.example/games/avalon").putExtra("TITLE", "Avalon");
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		assertEquals("Avalon", ((TextView) game.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("http://games-service.example/games/avalon",
				shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl());
		game.findViewById(R.id.btnBack).performClick();
		assertTrue(game.isFinishing());
	}
}
