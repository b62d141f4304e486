/*
 * Shows a translucent dialog for a flight push message whose title, text and flight identifiers
 * come from the extras of the intent it is built with. Each onStart reinflates the layout, rereads
 * the extras, wires both buttons and fills the texts before the base start runs. show() first
 * triggers the HardwareUtil notification. The right button opens flight details, either inside the
 * running IntroActivity or by relaunching it, and any button click dismisses the dialog.
 */
package com.eltevia.icairport.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

public class PushNotificationPopup extends Dialog implements View.OnClickListener, IPopupListener, HomeConstant
{
	public static final int TIME_VIBRATE_PUSH = 800;
	// 버튼 종류
	public static final int LEFT_BTN_CLICK = 1;
	public static final int RIGHT_BTN_CLICK = 2;

	private Context context;
	private String fimsId = "";
	private String flightType = "";
	private String title = "";
	private String message = "";
	private boolean bRunningApp = false;
	private Intent intent;


    public PushNotificationPopup(Context context, Intent intent)
    {
        // The default theme gives a see-through window without a title bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.intent = intent;
    }

    public PushNotificationPopup(Context context, Intent intent, int theme)
    {
        super(context, theme);
        this.context = context;
        this.intent = intent;
    }

	protected void onCreateLayout()
	{
		Logger.d(">> onCreateLayout()");

		// 창 플래그 설정 (블러 해제)
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		setContentView(R.layout.popup_push_notice);

		// getStringExtra yields null for a missing key, so these fields can become null; without
		// an intent they keep their "" defaults.
		if (intent != null)
		{
			title = intent.getStringExtra("BUNDLE_KEY_PUSH_TITLE");
			message = intent.getStringExtra("BUNDLE_KEY_PUSH_DESC");
			fimsId = intent.getStringExtra("BUNDLE_KEY_PUSH_FIMS_ID");
			flightType = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TYPE");
			bRunningApp = intent.getBooleanExtra("BUNDLE_KEY_APP_RUNNING", false);
		}
	}

	protected void onCreateEvent()
	{
		findViewById(R.id.btn_push_popup_left).setOnClickListener(PushNotificationPopup.this);
		findViewById(R.id.btn_push_popup_right).setOnClickListener(PushNotificationPopup.this);
	}

	@Override
	protected void onStart()
	{
		// Layout and listeners are set up here rather than in onCreate, so they are redone on
		// every start. setPush must follow them because it looks up the text views.
		onCreateLayout();
		onCreateEvent();

		setPush();
		super.onStart();
	}

	@Override
	public void onClick(View view)
	{
		Logger.d(">> onClick()");
		switch (view.getId())
		{
			case R.id.btn_push_popup_left:
				// The left button only dismisses, through the call after the switch.
				break;

			case R.id.btn_push_popup_right:
				goFlightDetail();
				break;
		}
		dismiss();
	}

	private void goFlightDetail()
	{
		// 앱이 기동중이고 홈화면에서 사용하고 있다면, 현재 화면에서 최상단으로 보낸다
		Bundle data = new Bundle();
		data.putString("BUNDLE_KEY_TAP_TYPE", flightType);
		data.putString("BUNDLE_KEY_FIMS_ID", fimsId);

		// In-place navigation needs the app flagged as running and the dialog built on an
		// IntroActivity; otherwise a new intent carries the same bundle plus the push flag.
		if (bRunningApp && this.context != null && this.context instanceof IntroActivity)
		{
			((IntroActivity) this.context).getHomeViewManager().goFlightDetail(data);
		}
		else
		{
			Intent intent = new Intent(this.context, IntroActivity.class);
			intent.putExtras(data);
			intent.putExtra("BUNDLE_KEY_PUSH_NOTI", true);
			// NEW_TASK lets a non-activity context start the activity; CLEAR_TOP with SINGLE_TOP
			// reuses an existing IntroActivity and clears the activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
		}
	}

	private void setPush()
	{
		Logger.d(">> setPush()");

		// The texts are set only when all four values are non-empty, so a push missing flight data
		// shows the layout's own texts.
		if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(message) && !StringUtil.isEmpty(flightType) && !StringUtil.isEmpty(fimsId))
		{
			((TextView) this.findViewById(R.id.tv_push_popup_title)).setText(title);
			((TextView) this.findViewById(R.id.tv_push_popup_desc)).setText(message);
		}
	}

	@Override
	public void onEventFromPopup(int nEventId, int nPopupId)
	{

	}

	@Override
	public void show()
	{
		// Triggers the notification before the dialog appears, on every show.
		HardwareUtil.notification(context, TIME_VIBRATE_PUSH);
		super.show();
	}

	@Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
	    super.setOnDismissListener(listener);
    }
}
