/*
 * Shows saved plan entries as flight cards in a RecyclerView, one card per MyPlanRealmData.
 * Callers fill the list with addItem, turn the delete checkbox row on or off with showCheckBox,
 * and reset the list with clear. None of these three notify the RecyclerView, so the caller must
 * do so before the changes appear. Each card is filled by ViewHolder.onBind. It first resets the
 * labels, background and icon for the flight type through init, then sets the times, terminal,
 * localized status and place fields. Every holder uses the Context captured in onCreateViewHolder
 * for locale checks and colour lookups.
 */
package com.eltevia.icairport.myplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class MyPlanEmployeeCardAdapter extends RecyclerView.Adapter<MyPlanEmployeeCardAdapter.ViewHolder> {
    /**
     * Set from the parent each time a holder is created. onBind reads it for locale and colour
     * lookups, so it stays null until the first holder exists.
     */
    private Context context;

    private ArrayList<MyPlanRealmData> myPlanList = new ArrayList<>();
    /**
     * When true, each card bound afterwards shows the delete row, with its checkbox following
     * data.isSelect(). Cards already on screen change only when they are bound again.
     */
    private boolean isShowCheckBox = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches item views itself. Passing the
        // parent still lets the layout params from the item XML apply.
        View view = inflater.inflate(R.layout.list_item_myplan_employee_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(myPlanList.get(position));
    }

    @Override
    public int getItemCount() {
        return myPlanList.size();
    }

    public void addItem(MyPlanRealmData data) {
        myPlanList.add(data);
    }

    public void showCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    /**
     * Empties the old list and swaps in a fresh one, so getItemCount returns 0 afterwards. The
     * caller still has to notify the adapter to remove the old cards.
     */
    public void clear() {
        if (myPlanList != null) {
            myPlanList.clear();
            myPlanList = null;
        }
        myPlanList = new ArrayList<>();
    }

    /**
     * Holds the views of one card. As an inner class it reads the adapter's context and
     * isShowCheckBox when it binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llBackgroud;
        RelativeLayout rlComplete;
        RelativeLayout rlDelete;
        TextView tvFlightType;
        TextView tvTerminal;
        TextView tvFlightNum;
        TextView tvHeaderDate;
        TextView tvDate;
        TextView tvChangeTime;
        TextView tvHeaderDest;
        TextView tvDest;
        TextView tvHeaderCheckin;
        /**
         * The check-in header text from the layout, saved once here. init overwrites this view
         * with the gate label for arrivals, so it needs the saved text to restore a recycled card
         * that becomes a departure.
         */
        CharSequence headerCheckinText;
        TextView tvCheckin;
        TextView tvStatus;
        LinearLayout llCarousel;
        TextView tvCarousel;
        TextView tvHeaderGate;
        TextView tvGate;

        ImageView ivIcon;
        CheckBox cbCheck;

        ViewHolder(View itemView) {
            super(itemView);
            llBackgroud = itemView.findViewById(R.id.ll_myplan_card);
            ivIcon = itemView.findViewById(R.id.iv_myplan_card);
            tvFlightType = itemView.findViewById(R.id.tv_myplan_card_tab);
            tvTerminal = itemView.findViewById(R.id.tv_myplan_card_terminal);
            tvHeaderDate = itemView.findViewById(R.id.tv_myplan_card_header_date);
            tvDate = itemView.findViewById(R.id.tv_myplan_card_schedule_time);
            tvChangeTime = itemView.findViewById(R.id.tv_myplan_card_estimate_time);
            tvFlightNum = itemView.findViewById(R.id.tv_myplan_card_flight_name);
            tvHeaderDest = itemView.findViewById(R.id.tv_myplan_card_header_dest);
            tvDest = itemView.findViewById(R.id.tv_myplan_card_dest);
            tvHeaderCheckin = itemView.findViewById(R.id.tv_myplan_card_header_checkin);
            headerCheckinText = tvHeaderCheckin.getText();
            tvCheckin = itemView.findViewById(R.id.tv_myplan_card_checkin);
            tvStatus = itemView.findViewById(R.id.tv_myplan_card_status);
            llCarousel = itemView.findViewById(R.id.ll_myplan_card_carousel);
            tvCarousel = itemView.findViewById(R.id.tv_myplan_card_carousel);
            tvHeaderGate = itemView.findViewById(R.id.tv_myplan_card_header_gate);
            tvGate = itemView.findViewById(R.id.tv_myplan_card_gate);
            rlComplete = itemView.findViewById(R.id.rl_myplan_card_complete);
            rlDelete = itemView.findViewById(R.id.rl_myplan_card_delete);
            cbCheck = itemView.findViewById(R.id.cb_myplan_card);
        }

        /**
         * Sets every label, background and icon that depends on flight type, in both branches, so
         * a holder recycled from the other type is fully reset. Only the departure code, compared
         * case-insensitively, selects the departure look; any other value selects arrival, and a
         * null type throws. For arrivals the check-in column is relabelled as gate, the gate
         * column as exit, and the carousel row is shown.
         */
        void init(String flightType) {
            if (flightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                llBackgroud.setBackgroundResource(R.drawable.bg_schedule_list_dep);
                ivIcon.setBackgroundResource(R.drawable.air4);
                tvFlightType.setText(R.string.flights_departure_info_title);
                tvHeaderDate.setText(R.string.myplan_card_header_dep_date);
                tvHeaderDest.setText(R.string.flights_list_header_dest);
                tvHeaderCheckin.setText(headerCheckinText);
                tvHeaderGate.setText(R.string.flights_list_header_gate);
                llCarousel.setVisibility(View.GONE);
            } else {
                llBackgroud.setBackgroundResource(R.drawable.bg_schedule_list_arr);
                ivIcon.setBackgroundResource(R.drawable.air5);
                tvFlightType.setText(R.string.flights_arrival_info_title);
                tvHeaderDate.setText(R.string.myplan_card_header_arr_date);
                tvHeaderDest.setText(R.string.flights_list_header_origin);
                tvHeaderCheckin.setText(R.string.flights_list_header_gate);
                tvHeaderGate.setText(R.string.myplan_card_header_exit);
                llCarousel.setVisibility(View.VISIBLE);
            }
        }

        /**
         * init must run first so the field values set later land under the right headers.
         * rlComplete is hidden before the remark checks so that only the DEP and ARR branches show
         * it again.
         */
        void onBind(MyPlanRealmData data) {
            String flightType = data.getFlightType();
            init(flightType);
            rlComplete.setVisibility(View.GONE);
            if (isShowCheckBox) {
                rlDelete.setVisibility(View.VISIBLE);
                cbCheck.setChecked(data.isSelect());
            } else {
                rlDelete.setVisibility(View.GONE);
            }
            // The scheduled time is always shown. Below, it is struck through when an estimated
            // time exists.
            tvDate.setText(StringUtil.myPlanCardDateFormat(data.getScheduleTime()));

            String estimateTime = data.getEstimateTime();
            // 지연 시간이 없을 경우
            if (StringUtil.isEmpty(estimateTime)) {
                tvChangeTime.setText("");
                // The strike-through is cleared explicitly because a recycled card may still carry
                // it from an earlier entry that had an estimate.
                StringUtil.setTextCancelLine(tvDate, false);
                tvChangeTime.setVisibility(View.GONE);
            } else {
                // 변경 시간
                tvChangeTime.setText(StringUtil.myPlanCardDateFormat(estimateTime));
                tvChangeTime.setVisibility(View.VISIBLE);
                StringUtil.setTextCancelLine(tvDate, true);
            }
            StringBuilder builder = new StringBuilder();
            // Terminal code "P03", in any case, shows as T2 and every other value as T1. A null
            // terminal throws at equalsIgnoreCase.
            builder.append(data.getTerminal().equalsIgnoreCase("P03") ? "T2" : "T1");
            String terminal = builder.toString();
            tvTerminal.setText(terminal);
            tvFlightNum.setText(data.getSuffixedFlightPid());
            // The raw remark code picks the colour, and the app locale picks the text. That text
            // is Korean, Japanese or Chinese when the locale matches, and English otherwise.
            // Example: with a Japanese locale and code "DEL", the Japanese remark text appears in
            // the DEL colour.
            if (data.getGeneralRemark() != null) {
                String generalRemark = data.getGeneralRemarkEn();
                if (LocaleUtil.isAppKorean(context)) {
                    generalRemark = data.getGeneralRemarkKo();
                } else if (LocaleUtil.isAppJapanese(context)) {
                    generalRemark = data.getGeneralRemarkJa();
                } else if (LocaleUtil.isAppChinese(context)) {
                    generalRemark = data.getGeneralRemarkZh();
                }
                // If the localized text is empty, the status shows "-" even though a code exists.
                if (!StringUtil.isEmpty(generalRemark)) {
                    tvStatus.setText(generalRemark);
                    tvStatus.setVisibility(View.VISIBLE);
                    String remark = data.getGeneralRemark();
                    // Codes compare case-insensitively. An unmatched code gets the same colour as
                    // ARR but does not show the complete overlay.
                    if (remark.equalsIgnoreCase("GTO")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_008c81));
                    } else if (remark.equalsIgnoreCase("BOR")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_00736a));
                    } else if (remark.equalsIgnoreCase("FIN")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_005951));
                    } else if (remark.equalsIgnoreCase("GTC")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_00403a));
                    } else if (remark.equalsIgnoreCase("DEP")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_440e61));
                        // Only this branch and the ARR branch show the overlay that was hidden at
                        // the start of onBind.
                        rlComplete.setVisibility(View.VISIBLE);
                    } else if (remark.equalsIgnoreCase("DEL")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_a0410d));
                    } else if (remark.equalsIgnoreCase("CNL")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_9d0a0e));
                    } else if (remark.equalsIgnoreCase("DIV")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_9e005d));
                    } else if (remark.equalsIgnoreCase("LND")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_004a80));
                    } else if (remark.equalsIgnoreCase("ARR")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_003471));
                        rlComplete.setVisibility(View.VISIBLE);
                    } else {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_003471));
                    }
                } else {
                    // Only the text is set here, so the colour and visibility stay as the last
                    // bind left them.
                    tvStatus.setText("-");
                }
            } else {
                tvStatus.setText("-");
            }
            // destination, origin
            if (flightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                // The airport name is chosen by locale in the same way as the remark, and "-" is
                // shown when the field is null or the chosen name is empty.
                if (data.getDestinationAirport() != null) {
                    String destination = data.getDestinationAirportEn();
                    if (LocaleUtil.isAppKorean(context)) {
                        destination = data.getDestinationAirportKo();
                    } else if (LocaleUtil.isAppJapanese(context)) {
                        destination = data.getDestinationAirportJa();
                    } else if (LocaleUtil.isAppChinese(context)) {
                        destination = data.getDestinationAirportZh();
                    }
                    if (!StringUtil.isEmpty(destination)) {
                        tvDest.setText(destination);
                    } else {
                        tvDest.setText("-");
                    }
                } else {
                    tvDest.setText("-");
                }
                if (!StringUtil.isEmpty(data.getCheckinCounter())) {
                    tvCheckin.setText(data.getCheckinCounter());
                    tvCheckin.setVisibility(View.VISIBLE);
                } else {
                    tvCheckin.setText("-");
                }
                if (!StringUtil.isEmpty(data.getGate())) {
                    tvGate.setText(data.getGate());
                } else {
                    tvGate.setText("-");
                }
            } else {
                if (data.getOriginAirport() != null) {
                    String origin = data.getOriginAirportEn();
                    if (LocaleUtil.isAppKorean(context)) {
                        origin = data.getOriginAirportKo();
                    } else if (LocaleUtil.isAppJapanese(context)) {
                        origin = data.getOriginAirportJa();
                    } else if (LocaleUtil.isAppChinese(context)) {
                        origin = data.getOriginAirportZh();
                    }
                    if (!StringUtil.isEmpty(origin)) {
                        tvDest.setText(origin);
                    } else {
                        tvDest.setText("-");
                    }
                } else {
                    tvDest.setText("-");
                }
                if (!StringUtil.isEmpty(data.getGate())) {
                    // The arrival gate goes into tvCheckin, whose header init relabelled as gate.
                    tvCheckin.setText(data.getGate());
                } else {
                    tvCheckin.setText("-");
                }
                if (!StringUtil.isEmpty(data.getCarousel())) {
                    tvCarousel.setText(data.getCarousel());
                } else {
                    tvCarousel.setText("-");
                }
                if (!StringUtil.isEmpty(data.getExit())) {
                    // The exit goes into tvGate, which init heads as exit for arrivals.
                    tvGate.setText(data.getExit());
                } else {
                    tvGate.setText("-");
                }
            }
        }
    }
}
