/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), which no public Maven repository serves:
 * only the members the app calls; it keeps the values it is given and draws nothing. Own code.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
