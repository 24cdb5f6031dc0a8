/*
 * Lets a subclass react to spinner picks by implementing only onItemSelected.
 */
package com.valdano.everywherelauncher.classes;

import android.widget.AdapterView;

public abstract class SimpleSpinnerListener implements AdapterView.OnItemSelectedListener {
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
