/*
 * Callback that reports a list row's position plus four boolean flags describing the button
 * action.
 */
package com.lanridor.foodiesapp.interfaces;

public interface OnListButtonListener {
	public void onButtonClicked(int position, boolean isNewAdded, boolean isIncrement, boolean isEdited, boolean isDeleted);
}
