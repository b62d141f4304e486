/*
 * Binds flight rows to a RecyclerView list item, showing schedule and changed time, terminal,
 * flight number, coloured status, via point, gate, and either destination with check-in counters
 * or origin with carousel and exit door. Callers fill the list with addItem, and choose departure
 * or arrival layout with setFlightType and terminal display with setShowTerminal, before the list
 * is bound. onBindViewHolder fills the row, then calls getCodeShareIndex to pick one of two
 * alternating backgrounds. That method groups each row that has "SL" code-share value with the row
 * above it.
 */
package com.eltevia.icairport.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.LangData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class FlightInfoAdapter extends RecyclerView.Adapter<FlightInfoAdapter.ViewHolder> {

    /**
     * Captured from the parent in onCreateViewHolder; RecyclerView always creates a holder before
     * binding it, so onBind can rely on it being set.
     */
    private Context context;
    private ArrayList<FlightInfo.FlightData> flightList = new ArrayList<>();
    private boolean isShowTerminal = true;
    /**
     * Compared case-insensitively with the departure code in onBind; any other value takes the
     * arrival branch.
     */
    private String m_strFlightType = FlightEnum.DEPARTURE.getCode();


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_flight_info, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(flightList.get(position));

        //Alternate row background per code-share group
        int nCodeShareIdx = getCodeShareIndex(position);

        // Even group numbers get the first drawable and odd ones the second, so every row of one
        // code-share group shares a background.
        if (nCodeShareIdx % 2 == 0) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.sel_list_flight_info_1));

        } else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.sel_list_flight_info_2));

        }
    }

    @Override
    public int getItemCount() {
        return flightList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvChangeTime;
        TextView tvTerminal;
        TextView tvFlightNum;
        TextView tvStatus;
        TextView tvDest;
        TextView tvVia;
        TextView tvCheckin;
        TextView tvGate;
        LinearLayout llVia;

        ViewHolder(View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tv_flight_info_time);
            tvChangeTime = itemView.findViewById(R.id.tv_flight_info_time_change);
            tvTerminal = itemView.findViewById(R.id.tv_flight_info_terminal);
            tvFlightNum = itemView.findViewById(R.id.tv_flight_info_flightnum);
            tvStatus = itemView.findViewById(R.id.tv_flight_info_status);
            tvDest = itemView.findViewById(R.id.tv_flight_info_dest);
            tvVia = itemView.findViewById(R.id.tv_flight_info_via_name);
            tvCheckin = itemView.findViewById(R.id.tv_flight_info_checkin);
            tvGate = itemView.findViewById(R.id.tv_flight_info_gate);
            llVia = itemView.findViewById(R.id.ll_flight_info_via);
        }

        /**
         * Rows are recycled, so every branch below sets or clears each view's text and visibility
         * rather than relying on the layout's defaults.
         */
        void onBind(FlightInfo.FlightData flightInfo) {
            //TIME
            String strSchedTime = flightInfo.getScheduleTime();
            tvTime.setText(StringUtil.timeFormat(flightInfo.getScheduleTime()));

            String strEstMin = flightInfo.getEstimateTime();
            // The changed time is shown only when an estimate exists and differs from the schedule
            // (case-insensitive); the schedule time is then styled with StringUtil's cancel line,
            // which the else branch turns back off.
            if (StringUtil.isEmpty(strEstMin) == false
                    && strSchedTime.equalsIgnoreCase(strEstMin) == false
            ) {
                tvChangeTime.setText(StringUtil.timeFormat(strEstMin));
                tvChangeTime.setVisibility(View.VISIBLE);
                StringUtil.setTextCancelLine(tvTime, true);

            } else {
                tvChangeTime.setText("");
                StringUtil.setTextCancelLine(tvTime, false);
                tvChangeTime.setVisibility(View.GONE);

            }

            //TERMINAL
            String strTerm = flightInfo.getTerminalNo().equalsIgnoreCase("P03") ?  "T2" : "T1";
            tvTerminal.setText(strTerm);

            if (isShowTerminal) {
                tvTerminal.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE rather than GONE keeps the column's width, so the other columns stay
                // aligned when terminals are hidden.
                tvTerminal.setVisibility(View.INVISIBLE);

            }

            //FLIGHT-NUM
            tvFlightNum.setText(flightInfo.getSuffixedFlightPid());

            // STATUS label text
            LangData strGeneralRemark = flightInfo.getLocaledGeneralRemark();

            // The status is hidden both when there is no remark and when its translation comes
            // back empty.
            if (strGeneralRemark != null ) {
                String strTrnsGeneralRemark = StringUtil.translateString(context, strGeneralRemark);
                if ( StringUtil.isEmpty(strTrnsGeneralRemark) == false) {
                    tvStatus.setText(strTrnsGeneralRemark);
                    tvStatus.setVisibility(View.VISIBLE);

                    String strRemarkCode = flightInfo.getGeneralRemarkCode();

                    // Text colour is chosen by the remark code, not by the translated text; codes
                    // not listed here get the same colour as "ARR".
                    if (strRemarkCode.equalsIgnoreCase("GTO")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_008c81));

                    } else if (strRemarkCode.equalsIgnoreCase("BOR")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_00736a));

                    } else if (strRemarkCode.equalsIgnoreCase("FIN")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_005951));

                    } else if (strRemarkCode.equalsIgnoreCase("GTC")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_00403a));

                    } else if (strRemarkCode.equalsIgnoreCase("DEP")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_440e61));

                    } else if (strRemarkCode.equalsIgnoreCase("DEL")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_a0410d));

                    } else if (strRemarkCode.equalsIgnoreCase("CNL")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_9d0a0e));

                    } else if (strRemarkCode.equalsIgnoreCase("DIV")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_9e005d));

                    } else if (strRemarkCode.equalsIgnoreCase("LND")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_004a80));

                    } else if (strRemarkCode.equalsIgnoreCase("ARR")) {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_003471));

                    } else {
                        tvStatus.setTextColor(context.getResources().getColor(R.color.color_003471));
                    }

                } else {
                    tvStatus.setText("");
                    tvStatus.setVisibility(View.GONE);
                }

            } else {
                tvStatus.setText("");
                tvStatus.setVisibility(View.GONE);
            }

            //VIA
            LangData strVia1 = flightInfo.getLocaledVia1();
            // The via row is hidden as a whole layout, not only its text view, when no translated
            // via name is available.
            if (strVia1 != null) {
                String strTrnsVia1 = StringUtil.translateString(context, strVia1);

                if (StringUtil.isEmpty(strTrnsVia1) == false) {
                    tvVia.setText(strTrnsVia1);
                    llVia.setVisibility(View.VISIBLE);

                } else {
                    tvVia.setText("");
                    llVia.setVisibility(View.GONE);
                }

            } else {
                tvVia.setText("");
                llVia.setVisibility(View.GONE);
            }

            if (StringUtil.isEmpty(flightInfo.getGateNo()) == false) {
                tvGate.setVisibility(View.VISIBLE);
                tvGate.setText(flightInfo.getGateNo());

            } else {
                tvGate.setVisibility(View.GONE);
            }

            // Departure rows use tvDest for the destination and tvCheckin for the counter range;
            // arrival rows reuse the same two views for origin and for carousel/exit door.
            if ( m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                //DEST
                LangData strDstAirPt = flightInfo.getLocaledDestinationAirport();
                tvDest.setText("");
                // For departures the destination view stays visible even when its text is empty,
                // keeping the column in place.
                tvDest.setVisibility(View.VISIBLE);
                if (strDstAirPt != null) {
                    String strTrnsGDstAirPt = StringUtil.translateString(context, strDstAirPt);

                    if (StringUtil.isEmpty(strTrnsGDstAirPt) == false) {
                        tvDest.setText(strTrnsGDstAirPt);

                    } else {
                        tvDest.setText("");
                    }

                }

                String strCntNoRange = flightInfo.getCounterNoRange();

                if (StringUtil.isEmpty(strCntNoRange) == false)  {
                    tvCheckin.setText(strCntNoRange);
                    tvCheckin.setVisibility(View.VISIBLE);

                } else {
                    tvCheckin.setVisibility(View.GONE);

                }

            } else {
                //FROM(DEST)
                LangData strOrgAirPt = flightInfo.getLocaledOriginAirport();
                if (strOrgAirPt != null) {

                    String strTrnsGOrgAirPt = StringUtil.translateString(context, strOrgAirPt);

                    if (StringUtil.isEmpty(strTrnsGOrgAirPt) == false) {
                        tvDest.setText(strTrnsGOrgAirPt);
                        tvDest.setVisibility(View.VISIBLE);

                    } else {
                        tvDest.setText("");
                        tvDest.setVisibility(View.GONE);
                    }

                } else {
                    tvDest.setText("");
                    tvDest.setVisibility(View.GONE);
                }

                String strCarNo = flightInfo.getCarouselNo();
                String strGateNo = flightInfo.getExitDoorNo();

                // Empty values are replaced by "" so the length arithmetic and concatenation below
                // never see null.
                if (StringUtil.isEmpty(strCarNo)) {
                    strCarNo = "";

                }

                if (StringUtil.isEmpty(strGateNo)) {
                    strGateNo = "";

                }

                //Carousel String Style color
                if (StringUtil.isEmpty(strCarNo) && StringUtil.isEmpty(strGateNo)) {
                    tvCheckin.setVisibility(View.GONE);

                } else {
                    // The range covers the exit-door part after the slash; e.g. carousel "12" and
                    // exit "B" give "12/B" with range 3 to 4, while an empty carousel and exit "3"
                    // give "/3" with range 1 to 2.
                    int nStartIdx = strCarNo.length() + 1;
                    int nEndIdx = strCarNo.length() + strGateNo.length() + 1;
                    String strTarget = strCarNo + "/" + strGateNo;

                    tvCheckin.setText(StringUtil.translateColor(strTarget, nStartIdx, nEndIdx, context.getResources().getColor(R.color.color_e20613)));
                    tvCheckin.setVisibility(View.VISIBLE);

                }

                tvGate.setTextColor(context.getResources().getColor(R.color.color_00345e));
            }
        }
    }

    /**
     * Only appends to the list; no notify method is called here.
     */
    public void addItem(FlightInfo.FlightData flightData) {
        flightList.add(flightData);
    }

    public void setShowTerminal(boolean isShowTerminal) {
        this.isShowTerminal = isShowTerminal;
    }

    public void setFlightType(String strFlightType) {
        m_strFlightType   = strFlightType;
    }
    /**
     * Leaves the adapter with a fresh, empty list; like addItem it calls no notify method.
     */
    public void clear() {
        if (flightList != null){
            flightList.clear();
            flightList = null;
        }
        flightList = new ArrayList<>();
    }

    /**
     * Returns how many rows in positions 1 to nOrigIdx have a code-share value other than "SL";
     * row 0 never counts, so the first group is 0. For values [A, SL, B, SL, C] positions 0 to 4
     * give 0, 0, 1, 1, 2. Each call scans from the start of the list.
     */
    public int getCodeShareIndex (final int nOrigIdx) {
        int nReturnIdx = 0;

        int nTrueIdx = 0;

        for(int nIdx = 0 ; nIdx < getItemCount(); nIdx ++) {
            if (flightList.get(nIdx).getCodeShareValue().equals("SL") == false) {
                if (nTrueIdx != 0) {
                    nReturnIdx ++;
                }
            }

            // Stopping after the counting step includes the requested row itself in the count.
            if (nTrueIdx == nOrigIdx) {
                break;
            }

            nTrueIdx ++;
        }

        return nReturnIdx;
    }

}
