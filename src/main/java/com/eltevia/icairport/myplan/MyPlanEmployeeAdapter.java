/*
 * Displays saved flight-plan entries as rows in a RecyclerView list. Callers fill the list with
 * addItem and toggle row checkboxes with showCheckBox. The view holder's onBind then picks text
 * for the app's language, colours the status by its remark code, and lays the row out for a
 * departure or an arrival. The adapter's context is set in onCreateViewHolder and read during
 * binding. None of the mutators notify the RecyclerView, so callers must notify it after adding,
 * clearing or toggling.
 */
package com.eltevia.icairport.myplan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class MyPlanEmployeeAdapter extends RecyclerView.Adapter<MyPlanEmployeeAdapter.ViewHolder> {

	/**
	 * Set from the parent in onCreateViewHolder and used by onBind for locale checks and colour
	 * lookups, so it is filled before any row is bound.
	 */
	private Context context;
	private ArrayList<MyPlanRealmData> myPlanList = new ArrayList<>();
	/**
	 * Starts as the departure code, but every onBind overwrites it with the bound item's own
	 * flight type, so a value from setFlightType lasts only until the next bind.
	 */
	private String	m_strFlightType = FlightEnum.DEPARTURE.getCode();
	/**
	 * Read at bind time, so a change reaches rows only when they are rebound.
	 */
	private boolean	isShowCheckBox = false;

	public class ViewHolder extends RecyclerView.ViewHolder {

		LinearLayout llCheckArea;
		TextView tvDate;
		TextView tvTime;
		TextView tvChangeTime;
		TextView tvTerminal;
		TextView tvFlightNum;
		TextView tvDest;
		TextView tvVia;
		TextView tvGate;
		TextView tvStatus;
		TextView tvCheckin;
		RelativeLayout rlDelete;
		RelativeLayout rlComplete;
		CheckBox cbCheck;
		ColorStateList gateDefaultColors;

		ViewHolder(View itemView) {
			super(itemView);

			llCheckArea = (LinearLayout) itemView.findViewById(R.id.ll_myplan_list_check_area);
			tvDate = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_date);
			tvTime = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_time);
			tvChangeTime = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_time_change);
			tvTerminal = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_terminal);
			tvFlightNum = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_flightnum);
			tvStatus = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_status);
			tvDest = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_dest);
			tvVia = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_via);
			tvCheckin = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_checkin);
			tvGate = (TextView) itemView.findViewById(R.id.tv_myplan_employee_list_gate);
			// Captured from the inflated layout before any bind recolours the gate. A recycled
			// holder that last showed an arrival, in its fixed colour, can then restore the
			// original colours for a departure.
			gateDefaultColors = tvGate.getTextColors();
			rlComplete = (RelativeLayout) itemView.findViewById(R.id.rl_myplan_list_complete);
			rlDelete = (RelativeLayout) itemView.findViewById(R.id.rl_myplan_list_delete);
			cbCheck = (CheckBox) itemView.findViewById(R.id.cb_myplan_list);
		}

		/**
		 * Holders are recycled, so every optional view gets both its text and its visibility set
		 * on each path; otherwise a row would keep values from the item it showed before.
		 */
		void onBind(MyPlanRealmData item) {
			m_strFlightType = item.getFlightType();

			// Hidden first; only the DEP and ARR remark codes below make it visible again.
			rlComplete.setVisibility(View.GONE);
			if(isShowCheckBox){
				rlDelete.setVisibility(View.VISIBLE);
				llCheckArea.setVisibility(View.VISIBLE);
			}else{
				rlDelete.setVisibility(View.GONE);
				llCheckArea.setVisibility(View.GONE);
			}
			// Reset from the item on every bind so a recycled row does not keep the previous row's
			// check state.
			cbCheck.setChecked(item.isSelect());

			tvDate.setText(StringUtil.myPlanDateFormat(item.getScheduleTime()));
			tvTime.setText(StringUtil.myPlanTimeFormat(item.getScheduleTime()));

			String strChangeTime = item.getEstimateTime();
			// When an estimated time exists, it is shown and the scheduled time is struck through.
			// The else branch must remove the strike-through again, or a recycled row would keep
			// it.
			if(!StringUtil.isEmpty(strChangeTime)){
				tvChangeTime.setText(StringUtil.myPlanTimeFormat(strChangeTime));
				tvChangeTime.setVisibility(View.VISIBLE);
				StringUtil.setTextCancelLine(tvTime, true);
			}else{
				tvChangeTime.setText("");
				StringUtil.setTextCancelLine(tvTime, false);
				tvChangeTime.setVisibility(View.GONE);
			}
			String terminal = "";
			// Only the code "P03", in any case, maps to T2; every other terminal value shows T1.
			if(item.getTerminal().equalsIgnoreCase("P03"))	terminal = "T2";
			else terminal = "T1";
			tvTerminal.setText(terminal);
			tvFlightNum.setText(item.getSuffixedFlightPid());

			// The code decides whether a status appears, while the text comes from the
			// language-specific field. English is used unless the app is Korean, Japanese or
			// Chinese. If the chosen field is empty, the status is hidden even when another
			// language has text.
			if(item.getGeneralRemark() != null) {
				String strGeneralRemark = item.getGeneralRemarkEn();

				if(LocaleUtil.isAppKorean(context)){
					strGeneralRemark = item.getGeneralRemarkKo();
				}else if(LocaleUtil.isAppJapanese(context)){
					strGeneralRemark = item.getGeneralRemarkJa();
				}else if(LocaleUtil.isAppChinese(context)){
					strGeneralRemark = item.getGeneralRemarkZh();
				}

				if (!StringUtil.isEmpty(strGeneralRemark)) {
					tvStatus.setText(strGeneralRemark);
					tvStatus.setVisibility(View.VISIBLE);

					// The raw code, not the localized text, picks the colour, compared
					// case-insensitively. DEP and ARR also show the completion badge. Any unknown
					// code gets the same colour as ARR but no badge.
					String strCurrentCode = item.getGeneralRemark();
					if(strCurrentCode.equalsIgnoreCase("GTO")) {  tvStatus.setTextColor(context.getResources().getColor(R.color.color_008c81));}
					else if(strCurrentCode.equalsIgnoreCase("BOR")) {  tvStatus.setTextColor(context.getResources().getColor(R.color.color_00736a));}
					else if(strCurrentCode.equalsIgnoreCase("FIN")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_005951));}
					else if(strCurrentCode.equalsIgnoreCase("GTC")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_00403a));}
					else if(strCurrentCode.equalsIgnoreCase("DEP")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_440e61)); rlComplete.setVisibility(View.VISIBLE);} // DEP 탑승을 완료하여 status 가 DEP된 경우에도 '완료' 표시
					else if(strCurrentCode.equalsIgnoreCase("DEL")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_a0410d));}
					else if(strCurrentCode.equalsIgnoreCase("CNL")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_9d0a0e));}
					else if(strCurrentCode.equalsIgnoreCase("DIV")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_9e005d));}
					else if(strCurrentCode.equalsIgnoreCase("LND")) {	tvStatus.setTextColor(context.getResources().getColor(R.color.color_004a80));}
					else if(strCurrentCode.equalsIgnoreCase("ARR")) {  tvStatus.setTextColor(context.getResources().getColor(R.color.color_003471)); rlComplete.setVisibility(View.VISIBLE);}  // 착륙한 비행기는 DEP 체크처럼 '완료' 표시
					else {															tvStatus.setTextColor(context.getResources().getColor(R.color.color_003471)); }
				} else {
					tvStatus.setText("");
					tvStatus.setVisibility(View.GONE);
				}
			}else{
				tvStatus.setText("");
				tvStatus.setVisibility(View.GONE);
			}

			///경유지 표시
			if(item.getViaCode() != null){
				String strVia = item.getViaCodeEn();
				if(LocaleUtil.isAppKorean(context)){
					strVia = item.getViaCodeKo();
				}else if(LocaleUtil.isAppJapanese(context)){
					strVia = item.getViaCodeJa();
				}else if(LocaleUtil.isAppChinese(context)){
					strVia = item.getViaCodeZh();
				}
				if(!StringUtil.isEmpty(strVia)) {
					tvVia.setText(strVia);
					tvVia.setVisibility(View.VISIBLE);
				}else{
					tvVia.setText("");
					tvVia.setVisibility(View.GONE);
				}
			}else{
				tvVia.setText("");
				tvVia.setVisibility(View.GONE);
			}

			// Departures show the destination, check-in counter and gate in its default colours.
			// Otherwise tvDest shows the origin, tvCheckin shows carousel/exit, and the gate uses
			// a fixed colour.
			if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())){
				// 출국편: 목적지, 체크인카운터, 탑승구 표시
				if(item.getDestinationAirport() != null){
					String strDest = item.getDestinationAirportEn();

					if(LocaleUtil.isAppKorean(context)){
						strDest = item.getDestinationAirportKo();
					}else if(LocaleUtil.isAppJapanese(context)){
						strDest = item.getDestinationAirportJa();
					}else if(LocaleUtil.isAppChinese(context)){
						strDest = item.getDestinationAirportZh();
					}

					if(!StringUtil.isEmpty(strDest)) {
						tvDest.setText(strDest);
						tvDest.setVisibility(View.VISIBLE);
					}
					else {
						tvDest.setText("");
						tvDest.setVisibility(View.GONE);
					}
				}else{
					tvDest.setText("");
					tvDest.setVisibility(View.GONE);
				}

				// Only visibility is changed when empty; stale text stays hidden.
				if(!StringUtil.isEmpty(item.getCheckinCounter())){
					tvCheckin.setText(item.getCheckinCounter());
					tvCheckin.setVisibility(View.VISIBLE);
				}else{
					tvCheckin.setVisibility(View.GONE);
				}

				if(!StringUtil.isEmpty(item.getGate())) {
					tvGate.setText(item.getGate());
					tvGate.setTextColor(gateDefaultColors);
					tvGate.setVisibility(View.VISIBLE);
				}
				else
					tvGate.setVisibility(View.GONE);
			}else{
				if(item.getOriginAirport() != null){
					String strOrigin = item.getOriginAirportEn();

					if(LocaleUtil.isAppKorean(context)){
						strOrigin = item.getOriginAirportKo();
					}else if(LocaleUtil.isAppJapanese(context)){
						strOrigin = item.getOriginAirportJa();
					}else if(LocaleUtil.isAppChinese(context)){
						strOrigin = item.getOriginAirportZh();
					}

					if(!StringUtil.isEmpty(strOrigin)) {
						tvDest.setText(strOrigin);
						tvDest.setVisibility(View.VISIBLE);
					}
					else {
						tvDest.setText("");
						tvDest.setVisibility(View.GONE);
					}
				}else{
					tvDest.setText("");
					tvDest.setVisibility(View.GONE);
				}

				// 수하물 수취대/출구 표시
				String strCarousel = item.getCarousel();
				String strExit = item.getExit();
				// Turns null or empty values into "" so the length arithmetic and concatenation
				// below work on any input.
				if(StringUtil.isEmpty(strCarousel)) strCarousel = "";
				if(StringUtil.isEmpty(strExit)) strExit = "";
				if(!StringUtil.isEmpty(strCarousel) || !StringUtil.isEmpty(strExit)){

					// The span covers the exit part after the slash. Example: carousel "12", exit
					// "B" gives title "12/B", start 3 and end 4, so only "B" is coloured. With an
					// empty carousel the title is "/B" and the span is 1 to 2.
					int start = strCarousel.length() + 1;
					int end = strCarousel.length() + strExit.length() + 1;
					String title = strCarousel + "/" + strExit;
					tvCheckin.setText(StringUtil.translateColor(title, start, end, context.getResources().getColor(R.color.color_e20613)));

					tvCheckin.setVisibility(View.VISIBLE);
				}else{
					tvCheckin.setVisibility(View.GONE);
				}

				if(!StringUtil.isEmpty(item.getGate())) {
					tvGate.setText(item.getGate());
					// A fixed arrival colour; this is why the departure branch restores
					// gateDefaultColors.
					tvGate.setTextColor(context.getResources().getColor(R.color.color_00345e));
					tvGate.setVisibility(View.VISIBLE);
				}else{
					tvGate.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept for onBind, which needs it for resources and for the app's locale.
		context = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_myplan_employee_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// position indexes myPlanList directly, so it must stay below getItemCount.
		MyPlanRealmData item = myPlanList.get(position);
		holder.onBind(item);
	}

	@Override
	public int getItemCount() {
		return myPlanList.size();
	}

	/**
	 * Appends without notifying the RecyclerView; the caller must trigger a refresh for the new
	 * row to appear.
	 */
	public void addItem(MyPlanRealmData item) {
		myPlanList.add(item);
	}

	/**
	 * Affects rows as they are bound; already-visible rows need a refresh to show or hide the
	 * delete and check areas.
	 */
	public void showCheckBox(boolean show){
		isShowCheckBox = show;
	}

	public void setFlightType(String flightType){	m_strFlightType = flightType;	}

	/**
	 * Always ends with a new empty list, so getItemCount returns 0 afterwards; the RecyclerView
	 * still needs a notify to drop the rows on screen.
	 */
	public void clear() {
		if (myPlanList != null) {
			myPlanList.clear();
			myPlanList = null;
		}

		myPlanList = new ArrayList<>();
	}
}
