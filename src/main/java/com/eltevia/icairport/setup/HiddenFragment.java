/*
 * Hidden settings screen. It shows the stored reception dates of five named beacons and lets the
 * user delete each one. It also holds switches that save the position, shake and parking-pay test
 * modes to IIACGuidePreference. initView binds the views, restores the switch states and loads the
 * eight shake-menu labels. initEvent wires the clicks, fills the beacon fields from the Realm
 * store and shows the device hash key. Clicking a remove icon deletes the beacon collection and
 * that beacon's Realm record. The other rows open the shake-menu list popup or move to the
 * flight-except and indoor-test screens.
 */
package com.eltevia.icairport.setup;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.BeaconApplication;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.realm.BeaconRealmController;
import com.eltevia.icairport.realm.data.BeaconRealmData;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

/**
 * - 비콘 수신 목록 확인
 */

public class HiddenFragment extends BaseFragment implements View.OnClickListener, IPopupListener {

    public static final String TAG = HiddenFragment.class.getSimpleName();

    /**
     * One field and one remove icon for each of the beacon names ZDC, ZZZ, ZDD, ZAB and ZAT,
     * matched by the name in each variable.
     */
    private EditText etZdc, etZzz, etZdd, etZab, etZat;
    private ImageView ivZdcRemove, ivZzzRemove, ivZddRemove, ivZabRemove, ivZatRemove;
    private LinearLayout llShake, llFlightExcept, llIndoorTest;
    private TextView tvHash, tvShakeMode;
    private List<BeaconRealmData> beaconList;
    private BeaconRealmController beaconRealmController;
    /**
     * Filled by setBeaconData from the matching Realm record: the name, date and terminal id for
     * each of the five beacons.
     */
    private String strZdc, strZzz, strZdd, strZab, strZat;
    private String strZdcDate, strZzzDate, strZddDate, strZabDate, strZatDate;
    private String strZdcTerminal, strZzzTerminal, strZddTerminal, strZabTerminal, strZatTerminal;
    private BeaconApplication beaconApplication;
    private IIACGuidePreference m_preference;
    private CompoundButton tbPositionMode, tbShakeMode;
    /**
     * The eight shake-menu labels, indexed by the shake menu number stored in preferences.
     */
    private String[] arrMenu = new String[8];
    private CompoundButton tbParkingPayTestMode;
    // popup
    private static final int DIALOG_SHAKE_MENU = 1000;

    public static Fragment newInstance() {
        HiddenFragment fragment = new HiddenFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hidden;
    }

    @Override
    protected void initView() {
        // m_preference must be obtained here, before the switches below read their saved states
        // from it.
        actionbar.setTitleMode(ActionBarView.ActionBarMode.SLIDE_SEARCH, R.string.slide_main_menu_setting, R.color.color_header);
        m_preference = IIACGuidePreference.getInstance(context);

        etZdc = (EditText) rootView.findViewById(R.id.et_hidden_zdc_date);
        etZzz = (EditText) rootView.findViewById(R.id.et_hidden_zzz_date);
        etZdd = (EditText) rootView.findViewById(R.id.et_hidden_zdd_date);
        etZab = (EditText) rootView.findViewById(R.id.et_hidden_zab_date);
        etZat = (EditText) rootView.findViewById(R.id.et_hidden_zat_date);

        ivZdcRemove = (ImageView) rootView.findViewById(R.id.iv_zdc_remove);
        ivZzzRemove = (ImageView) rootView.findViewById(R.id.iv_zzz_remove);
        ivZddRemove = (ImageView) rootView.findViewById(R.id.iv_zdd_remove);
        ivZabRemove = (ImageView) rootView.findViewById(R.id.iv_zab_remove);
        ivZatRemove = (ImageView) rootView.findViewById(R.id.iv_zat_remove);

        tvHash = (TextView) rootView.findViewById(R.id.tv_hash_key);
        tbPositionMode = (CompoundButton) rootView.findViewById(R.id.tb_naver_position_mode);
        // The saved state is set before the listener is attached, so restoring it does not call
        // the listener and write the same value back.
        tbPositionMode.setChecked(m_preference.getNaverPositionMode());
        tbPositionMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.d(isChecked);
                m_preference.setNaverPositionMode(isChecked);
            }
        });
        llShake = (LinearLayout) rootView.findViewById(R.id.ll_shake);
        tvShakeMode = (TextView) rootView.findViewById(R.id.tv_shake_mode);
        tbShakeMode = (CompoundButton) rootView.findViewById(R.id.tb_shake_mode);
        boolean isShakeMode = m_preference.getShakeMode();
        tbShakeMode.setChecked(isShakeMode);

        // Turning shake mode on or off saves the choice and also passes it to
        // homeViewManager.setSensor when a manager is present.
        tbShakeMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.d(isChecked);
                m_preference.setShakeMode(isChecked);
                if(homeViewManager != null){
                    homeViewManager.setSensor(isChecked);
                }
            }
        });
        tbParkingPayTestMode = (CompoundButton) rootView.findViewById(R.id.tb_parking_pay_test_mode);
        tbParkingPayTestMode.setChecked(m_preference.getParkingPayTestMode());
        tbParkingPayTestMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                m_preference.setParkingPayTestMode(isChecked);
            }
        });

        llFlightExcept = (LinearLayout) rootView.findViewById(R.id.ll_flight_except);
        llIndoorTest = (LinearLayout) rootView.findViewById(R.id.ll_naver_indoor_test);
        // Labels are looked up by name, from hidden_shake_menu_0 to hidden_shake_menu_7. Each of
        // the eight names must exist as a string resource, because getString throws when
        // getIdentifier finds no match and returns 0.
        for (int i = 0; i < arrMenu.length; i++) {
            String strName = "hidden_shake_menu_" + i;
            int resId = getResources().getIdentifier(strName, "string", context.getPackageName());
            arrMenu[i] = context.getString(resId);
        }
        // The saved menu index must be between 0 and 7, since it indexes the eight-entry arrMenu.
        setShakeMenu(m_preference.getShakeModeMenu());
    }

    @Override
    protected void initEvent() {
        ivZdcRemove.setOnClickListener(this);
        ivZzzRemove.setOnClickListener(this);
        ivZddRemove.setOnClickListener(this);
        ivZabRemove.setOnClickListener(this);
        ivZatRemove.setOnClickListener(this);
        llShake.setOnClickListener(this);
        llFlightExcept.setOnClickListener(this);
        llIndoorTest.setOnClickListener(this);
        // Beacon data is loaded after the listeners are wired. beaconApplication is assigned next,
        // and onClick needs it once a remove icon is tapped.
        setBeaconData();
        beaconApplication = (BeaconApplication) getActivity().getApplicationContext();
        tvHash.setText(HardwareUtil.getHashKey(context));
    }

    /**
     * Reads every stored beacon record and copies those named ZDC, ZZZ, ZDD, ZAB or ZAT into the
     * matching fields and text boxes.
     */
    private void setBeaconData() {
        beaconRealmController = new BeaconRealmController(context);
        beaconList = beaconRealmController.findAllList();

        if (beaconList != null && beaconList.size() > 0) {
            Logger.d(beaconList.size());
            for (int i = 0; i < beaconList.size(); i++) {
                // Records with an empty name are skipped. Records whose names match none of the
                // five are ignored.
                if (!StringUtil.isEmpty(beaconList.get(i).getBeaconName())) {
                    // Names are compared without regard to case, so a record named zdc also fills
                    // the ZDC field. If two records match the same name, the later one in the list
                    // overwrites the earlier.
                    if (beaconList.get(i).getBeaconName().equalsIgnoreCase("ZDC")) {
                        strZdc = beaconList.get(i).getBeaconName();
                        strZdcDate = beaconList.get(i).getBeaconDate();
                        strZdcTerminal = beaconList.get(i).getTerminalId();
                        etZdc.setText(beaconList.get(i).getBeaconDate());

                    } else if (beaconList.get(i).getBeaconName().equalsIgnoreCase("ZZZ")) {
                        strZzz = beaconList.get(i).getBeaconName();
                        strZzzDate = beaconList.get(i).getBeaconDate();
                        strZzzTerminal = beaconList.get(i).getTerminalId();
                        etZzz.setText(beaconList.get(i).getBeaconDate());

                    } else if (beaconList.get(i).getBeaconName().equalsIgnoreCase("ZDD")) {
                        strZdd = beaconList.get(i).getBeaconName();
                        strZddDate = beaconList.get(i).getBeaconDate();
                        strZddTerminal = beaconList.get(i).getTerminalId();
                        etZdd.setText(beaconList.get(i).getBeaconDate());

                    } else if (beaconList.get(i).getBeaconName().equalsIgnoreCase("ZAB")) {
                        strZab = beaconList.get(i).getBeaconName();
                        strZabDate = beaconList.get(i).getBeaconDate();
                        strZabTerminal = beaconList.get(i).getTerminalId();
                        etZab.setText(beaconList.get(i).getBeaconDate());

                    } else if (beaconList.get(i).getBeaconName().equalsIgnoreCase("ZAT")) {
                        strZat = beaconList.get(i).getBeaconName();
                        strZatDate = beaconList.get(i).getBeaconDate();
                        strZatTerminal = beaconList.get(i).getTerminalId();
                        etZat.setText(beaconList.get(i).getBeaconDate());
                    }
                }
            }
        }
    }

    @Override
    protected void clear() {

    }

    @Override
    public void onClick(View v) {
        // Runs only for the remove icons, not for the shake, flight except and indoor test
        // rows.
        if (v != llShake && v != llFlightExcept && v != llIndoorTest) {
            beaconApplication.deleteBeaconCollection();
        }

        // Each remove case deletes the Realm record under that beacon's name and empties its text
        // box. The beacon collection was already cleared by the check above.
        switch (v.getId()) {
            case R.id.iv_zdc_remove:
                Logger.d("remove");
                beaconRealmController.delete("ZDC");
                etZdc.setText("");
                break;

            case R.id.iv_zzz_remove:
                beaconRealmController.delete("ZZZ");
                etZzz.setText("");
                break;

            case R.id.iv_zdd_remove:
                beaconRealmController.delete("ZDD");
                etZdd.setText("");
                break;

            case R.id.iv_zab_remove:
                beaconRealmController.delete("ZAB");
                etZab.setText("");
                break;

            case R.id.iv_zat_remove:
                beaconRealmController.delete("ZAT");
                etZat.setText("");
                break;
            case R.id.ll_shake:
                // The menu popup opens only while shake mode is on. When it is off, tapping the
                // row does nothing.
                boolean isShakeModeOn = m_preference.getShakeMode();
                if (isShakeModeOn) {
                    // The popup id DIALOG_SHAKE_MENU routes the user's choice to onEventFromPopup.
                    // A scroll position of 0 means the list is not scrolled.
                    showPopupList(context.getResources().getString(R.string.slide_main_menu_setting), arrMenu, DIALOG_SHAKE_MENU, 0);
                }
                break;
            case R.id.ll_flight_except:
                if (homeViewManager != null) {
                    homeViewManager.goFlightExceptList();
                }
                break;
            case R.id.ll_naver_indoor_test:
                if (homeViewManager != null) {
                    homeViewManager.goIndoorTestPage();
                }
                break;
        }
    }

    /**
     * index selects one of the eight labels, so it must be between 0 and 7. The label is shown in
     * parentheses, so index 2 shows the third label.
     */
    private void setShakeMenu(int index) {
        tvShakeMode.setText("(" + arrMenu[index] + ")");
    }

    @Override
    public void onEventFromPopup(int command, int popupId) {
        Logger.d(">> onEventFromPopup()");
        switch (popupId) {
            case DIALOG_SHAKE_MENU:
                // command is used as the index of the chosen label, so it must be between 0 and 7.
                tvShakeMode.setText("(" + arrMenu[command] + ")");
                // Saving the index lets initView show the same label the next time this screen
                // opens.
                m_preference.setShakeModeMenu(command);
                break;
            default:
                break;
        }
    }

    // 스피너 팝업 보이기
    public void showPopupList(String title, String[] list, int dialogID, int scrollYPos) {
        Logger.d(">> showPopupList()");
        ListPopup listPopup = new ListPopup(context, this, dialogID, list);
        listPopup.setPopupTitle(title);
        listPopup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        // The popup list is scrolled only when a positive position is given. Zero or a negative
        // value leaves it at the top.
        if (scrollYPos > 0) {
            listPopup.scrollToYPosition(scrollYPos); // 해당위치
        }
        listPopup.show();
    }

    @Override
    public void onActionBarClick(int actionBarBtnID) {

        // Only button id 1 is handled; any other action bar button is ignored.
        switch (actionBarBtnID) {
            // 좌측메뉴.
            case 1:
                // homeCallbacks may be null, so the left menu opens only when it is set.
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;

            default:
                break;
        }
    }
}
