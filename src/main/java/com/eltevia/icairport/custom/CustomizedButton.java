/*
 * A button that hands every typeface change to FontSetter.setRoboto instead of the base class,
 * building a new FontSetter on each call and passing the style along.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;


/**
 * 폰트가 적용된 버튼.<br/>
 *
 */
public class CustomizedButton extends AppCompatButton {

    public CustomizedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        FontSetter typefaceApplier = new FontSetter(getContext(), this);
        typefaceApplier.setRoboto(tf, style);
    }
}
