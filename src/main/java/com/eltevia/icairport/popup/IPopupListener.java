package com.eltevia.icairport.popup;

/**
 * Receives the result of a popup: the button or list position chosen, and the tag id the popup
 * was created with.
 */
public interface IPopupListener {
	void onEventFromPopup(int nEvent, int nTagId);
}
