/*
 * Finishes itself as soon as it is created, so opening it shows nothing.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.os.Bundle;

public class ManageSpace extends Activity {
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();

	}

}
