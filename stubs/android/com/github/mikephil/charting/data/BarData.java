/*
 * Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting), which no public Maven repository serves:
 * only the members the app calls; it keeps the values it is given and draws nothing. Own code.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
