/*
 * The chart calls getAxisLabel for each tick, and the tick's float position is turned into an
 * index into time.
 */
package com.eltevia.icairport.myplan;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Labels the passenger bar chart's x axis: bar i carries the hour time.get(i).
 */
public class MyXAxisValueFormatter extends ValueFormatter {
    private final BarChart chart;
    private final List<String> time;

    public MyXAxisValueFormatter(BarChart chart, List<String> time) {
        this.chart = chart;
        this.time = time;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Casting truncates toward zero: 2.7 reads time.get(2) and -0.5 gives 0, while ticks out
        // of range get an empty label.
        int index = (int) value;
        if (index < 0 || index >= time.size()) {
            return "";
        }
        return time.get(index);
    }
}
