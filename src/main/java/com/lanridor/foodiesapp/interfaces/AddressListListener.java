/*
 * Callback contract that hands an implementer a clicked view together with its list position.
 */
package com.lanridor.foodiesapp.interfaces;

import android.view.View;

public interface AddressListListener {
	public void showOptions(View view, int position);
}
