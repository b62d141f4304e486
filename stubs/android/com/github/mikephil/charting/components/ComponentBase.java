/*
 * Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting), which no public Maven repository serves:
 * only the members the app calls; it keeps the values it is given and draws nothing. Own code.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
