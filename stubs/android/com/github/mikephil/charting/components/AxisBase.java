/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), which no public Maven repository serves:
 * only the members the app calls; it keeps the values it is given and draws nothing. Own code.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;

    /** Draws nothing: the count is not used. */
    public void setLabelCount(int count) {
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
