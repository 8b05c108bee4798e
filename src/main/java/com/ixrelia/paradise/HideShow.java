/*
 * Walks the whole view tree from the given root by recursion and gives every view that is not an
 * EditText a touch listener, replacing any touch listener it had. The listener asks the activity's
 * InputMethodManager to close the keyboard. Views added after the call get no listener.
 */
package com.ixrelia.paradise;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when any view other than an EditText is touched.
 */
public class HideShow {

	public void setupUI(View view, final Activity activity) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager inputManager = (InputMethodManager) activity
							.getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Returning false leaves the touch unconsumed, so the view still handles it as
					// usual.
					return false;
				}
			});
		}
		// Walk the tree so every nested view gets the listener too.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				setupUI(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
