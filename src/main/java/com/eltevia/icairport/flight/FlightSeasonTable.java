/*
 * Builds a vertical table of seasonal flights: a header row, then one inflated row per
 * FlightSeason. A one-pixel divider sits above the header, below it and after every row. Each row
 * shows the airline and flight id, the terminal and scheduled time, a mark for each weekday the
 * flight runs, and its start-to-end period. FlightSeasonFragment creates a new table for each
 * response, calls createTable with the list and adds the table to its base layout.
 */
package com.eltevia.icairport.flight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

public class FlightSeasonTable extends LinearLayout {
    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. These initializers run right after the super
     * constructor returns, so getResources already works for the dimension lookup.
     */
    LayoutParams lRowParams = new LayoutParams(-1, -2);
    LayoutParams lNoteParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_42dp), -2);
    LayoutParams lMinParams = new LayoutParams(0, -1);
    LayoutParams lColDivderParams = new LayoutParams(1, -1);
    /**
     * One pixel high and full width; every row divider uses these params.
     */
    LayoutParams lRowDivderParams = new LayoutParams(-1, 1);

    private Context context;

    public FlightSeasonTable(Context context) {
        super(context);
        // This constructor and the attribute constructor store context, which getRow passes to translateString.
        this.context = context;
        init();
    }

    public FlightSeasonTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FlightSeasonTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // lRowParams gives the table full width and the height of its content.
        setLayoutParams(lRowParams);
    }

    public void createTable(List<FlightInfo.FlightSeason> list) {
        // Two flights give seven children (divider, header, divider, then a row and a divider
        // twice); an empty list gives only the first three.
        addView(getRowDivider());
        addView(getHeader());
        addView(getRowDivider());

        for (FlightInfo.FlightSeason seasonInfo : list) {
            addView(getRow(seasonInfo));
            addView(getRowDivider());
        }
    }

    private View getHeader() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot false, the layout params come from this table but the view is not
        // added, so createTable controls the order.
        return inflater.inflate(R.layout.view_season_table_header, this, false);
    }

    private View getRow(FlightInfo.FlightSeason seasonInfo) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = inflater.inflate(R.layout.view_season_table_row, this, false);
        TextView tvAirline = row.findViewById(R.id.tv_season_table_airline);
        TextView tvTime = row.findViewById(R.id.tv_season_table_time);
        ImageView ivMo = row.findViewById(R.id.iv_season_mo);
        ImageView ivTu = row.findViewById(R.id.iv_season_tu);
        ImageView ivWe = row.findViewById(R.id.iv_season_we);
        ImageView ivTh = row.findViewById(R.id.iv_season_th);
        ImageView ivFr = row.findViewById(R.id.iv_season_fr);
        ImageView ivSa = row.findViewById(R.id.iv_season_sa);
        ImageView ivSu = row.findViewById(R.id.iv_season_su);
        TextView tvPeriod = row.findViewById(R.id.tv_season_table_period);

        // The airline is the translated localized name, with the suffixed flight id on a second
        // line.
        String airline = StringUtil.translateString(context, seasonInfo.getLocaledAirline()) + "\n" + seasonInfo.getSuffixedFlightPid();
        tvAirline.setText(airline);
        // Terminal code P03, compared ignoring case, shows as T2; any other value, null included,
        // shows as T1.
        String terminalNo = "P03".equalsIgnoreCase(seasonInfo.getTerminalNo()) ? "T2" : "T1";
        tvTime.setText(terminalNo + "\n" + StringUtil.timeFormat(seasonInfo.getScheduleTime()));

        // Day marks are only ever made visible, so a day the flight does not run keeps the
        // visibility set in the row layout; each row is freshly inflated, so nothing carries over
        // between rows.
        if (seasonInfo.getMonday()) {
            ivMo.setVisibility(View.VISIBLE);
        }
        if (seasonInfo.getTuesday()) {
            ivTu.setVisibility(View.VISIBLE);
        }
        if (seasonInfo.getWednesday()) {
            ivWe.setVisibility(View.VISIBLE);
        }
        if (seasonInfo.getThursday()) {
            ivTh.setVisibility(View.VISIBLE);
        }
        if (seasonInfo.getFriday()) {
            ivFr.setVisibility(View.VISIBLE);
        }
        if (seasonInfo.getSaturday()) {
            ivSa.setVisibility(View.VISIBLE);
        }
        if (seasonInfo.getSunday()) {
            ivSu.setVisibility(View.VISIBLE);
        }

        // The period reads "start ~ end", with each date formatted by StringUtil.couponDateFormat.
        tvPeriod.setText(StringUtil.couponDateFormat(seasonInfo.getFlightStartDate()) + " ~ " + StringUtil.couponDateFormat(seasonInfo.getFlightEndDate()));

        return row;
    }

    private View getRowDivider() {
        View divider = new View(getContext());
        divider.setLayoutParams(lRowDivderParams);
        divider.setBackgroundColor(getResources().getColor(R.color.color_d1d3d6));
        return divider;
    }
}
