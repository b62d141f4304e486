/*
 * Builds a vertical bus timetable inside this LinearLayout: a header, then one inflated row per
 * BusTimetableRow, each followed by a one-pixel grey divider. Callers pick one of two createTable
 * overloads. Each overload stores highlight row and column values from its arrays before adding
 * rows. The row builders compare each row's position with those stored values and either ask the
 * item for a highlighted minutes text through getRow1Min/getRow2Min or use its plain minutes.
 * createTable only appends views, so a second call on the same instance adds another table below
 * the first.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

public class CustomTimeTable extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout super constructor and before init, so
     * getResources() works here; init then applies lRowParams (full width, wrap height) to this
     * view.
     */
    LinearLayout.LayoutParams lRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams lNoteParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_42dp), LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams lMinParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
    LinearLayout.LayoutParams lColDivderParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * A single instance of these one-pixel-high params is shared by every row divider that
     * getRowDivider creates.
     */
    LinearLayout.LayoutParams lRowDivderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

    /**
     * Set only by the three-argument createTable; the two-array overload leaves it false.
     */
    private boolean isWeekend;

    /**
     * Row indexes count data rows from 0, excluding the header and dividers, so highlightRow 2
     * marks the third item.
     */
    private int highlightRow;
    private int highlightCol;
    private int highlightRow2;
    private int highlightCol2;

    public CustomTimeTable(Context context) {
        super(context);
        init();
    }

    public CustomTimeTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTimeTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(lRowParams);
    }

    /**
     * Both arrays need at least two elements: index 0 is the row to highlight and index 1 the
     * column passed to the item's formatter. A null element throws NullPointerException when
     * unboxed into the int fields.
     */
    public void createTable(Integer[] todayRowCol, Integer[] arexRowCol, List<TransportData.BusTimetableRow> items) {
        addView(getRowDivider());
        addView(getHeader());
        addView(getRowDivider());

        int index = 0;

        highlightRow = todayRowCol[0];
        highlightCol = todayRowCol[1];

        highlightRow2 = arexRowCol[0];
        highlightCol2 = arexRowCol[1];

        for (TransportData.BusTimetableRow item : items) {
            addView(getArexRow(index++, item));
            addView(getRowDivider());
        }
    }

    public void createTable(Integer[] rowCol, List<TransportData.BusTimetableRow> items, boolean isWeekend) {
        // Stored before any row is built, because getRow reads it for every row.
        this.isWeekend = isWeekend;

        addView(getRowDivider());
        addView(getHeader());
        addView(getRowDivider());

        int index = 0;

        highlightRow = rowCol[0];
        highlightCol = rowCol[1];

        for (TransportData.BusTimetableRow item : items) {
            addView(getRow(index++, item));
            addView(getRowDivider());
        }
    }

    private View getHeader() {

        return LayoutInflater.from(getContext()).inflate(R.layout.view_time_table_header, this, false);
    }

    private View getRow(int index, TransportData.BusTimetableRow item) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row;

        TextView hour, row1Min, row2Min;
        View last;

        row = inflater.inflate(R.layout.view_time_table_row, this, false);
        hour = row.findViewById(R.id.tv_table_hour);
        row1Min = row.findViewById(R.id.tv_row_1_min);
        row2Min = row.findViewById(R.id.tv_row_2_min);

        hour.setText(item.getHour());

        boolean highlighted = (index == highlightRow) ? true : false;

        // Column 1 is highlighted on a weekday when the row matches, and on a weekend only if the
        // item also reports isSame. For example, a highlighted weekend row with isSame false shows
        // plain getMinRow1 here, and column 2 gets the highlight instead.
        row1Min.setText((highlighted && !isWeekend) || (highlighted && item.isSame() && isWeekend) ? item.getRow1Min(getContext(), highlightCol) : item.getMinRow1());

        // When isSame, the column divider and second minutes view are GONE so column 1 fills the
        // row; otherwise column 2 is highlighted only for a matching row on a weekend.
        if (item.isSame()) {
            last = row.findViewById(R.id.v_min_row_div);
            last.setVisibility(View.GONE);
            row2Min.setVisibility(View.GONE);
        } else {
            row2Min.setText(highlighted && isWeekend ? item.getRow2Min(getContext(), highlightCol) : item.getMinRow2());
        }

        return row;
    }

    private View getArexRow(int index, TransportData.BusTimetableRow item) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row;
        TextView hour, row1Min, row2Min, row1Note, row2Note;
        View last;

        row = inflater.inflate(R.layout.view_time_table_row, this, false);
        hour = row.findViewById(R.id.tv_table_hour);
        row1Min = row.findViewById(R.id.tv_row_1_min);
        row2Min = row.findViewById(R.id.tv_row_2_min);
        row1Note = row.findViewById(R.id.tv_row_1_note);
        row2Note = row.findViewById(R.id.tv_row_2_note);

        // Every row carries the same two fixed note labels and colors, one for each minutes
        // column.
        row1Note.setText(getResources().getString(R.string.arex_time_note_1));
        row1Note.setTextColor(getResources().getColor(R.color.color_ff8c6b));
        row2Note.setText(getResources().getString(R.string.arex_time_note_2));
        row2Note.setTextColor(getResources().getColor(R.color.color_575756));

        hour.setText(item.getHour());

        boolean highlighted = (index == highlightRow) ? true : false;

        // An empty first-minutes string makes the view INVISIBLE rather than GONE, so it keeps its
        // width and column 2 stays aligned with other rows.
        if (!StringUtil.isEmpty(item.getMinRow1())) {
            row1Min.setText(highlighted ? item.getRow1Min(getContext(), highlightCol) : item.getMinRow1());
        } else {
            row1Min.setVisibility(View.INVISIBLE);
        }

        if (item.isSame()) {
            last = row.findViewById(R.id.v_min_row_div);
            last.setVisibility(View.GONE);
            row2Min.setVisibility(View.GONE);
        } else {
            // Column 2 uses its own row and column from arexRowCol, so the two columns can
            // highlight different hours.
            row2Min.setText(index == highlightRow2 ? item.getRow2Min(getContext(), highlightCol2) : item.getMinRow2());
        }

        return row;
    }

    private View getRowDivider() {
        // A new view is built on every call because a view can have only one parent.
        View view = new View(getContext());
        view.setLayoutParams(lRowDivderParams);
        view.setBackgroundColor(getResources().getColor(R.color.color_d1d3d6));
        return view;
    }

}
