/*
 * Activity that hosts a PushNotificationPopup built from its own launching intent. Resume shows
 * the dialog, the dialog's dismissal finishes the activity, and the other lifecycle hooks are left
 * empty.
 */
package com.eltevia.icairport.popup;

import android.content.DialogInterface;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.base.BaseActivity;

public class PushNoticePopup extends BaseActivity implements DialogInterface.OnDismissListener
{
	private PushNotificationPopup mPushPopup;

	@Override
	protected void onCreateTitleBar()
	{

	}

	@Override
	protected void onCreateLayout()
	{

	}

	@Override
	protected void onCreateWebView()
	{

	}

	@Override
	protected void onCreateEvents()
	{

	}

	@Override
	protected void onDoUILogic()
	{

	}

	@Override
	protected void onResumePage()
	{
		Logger.d(">> onResumePage");

		// A new push dialog is created on resume unless one is already showing.
		if (mPushPopup != null && mPushPopup.isShowing())
		{
			return;
		}
		PushNotificationPopup pushPopup = new PushNotificationPopup(PushNoticePopup.this, getIntent());
		pushPopup.setOnDismissListener(this);
		// Kept so a later resume can see that this dialog is still showing.
		mPushPopup = pushPopup;
		pushPopup.show();
	}

	@Override
	protected void onPausePage()
	{

	}

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		Logger.d(">> onDisminss()");

		// Ends the host activity whenever the dialog is dismissed, whether by a button or by
		// cancelling.
		finish();
	}
}
