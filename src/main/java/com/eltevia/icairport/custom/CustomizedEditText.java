/*
 * An edit text that sends every typeface change to FontSetter.setRoboto instead of the base class,
 * building a new FontSetter for each call.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * Edit text view.
 *
 */

public class CustomizedEditText extends AppCompatEditText {
    public CustomizedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        FontSetter applier = new FontSetter(getContext(), this);
        applier.setRoboto(tf, style);
    }
}
