/*
 * A text view that sends every typeface change to FontSetter.setRoboto instead of the base
 * setTypeface, building a new FontSetter each time. The second constructor also passes a default
 * style attribute.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * 폰트가 적용된 텍스트 뷰.<br/>
 *
 */
public class CustomizedTextView extends AppCompatTextView {
    public CustomizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        FontSetter applier = new FontSetter(getContext(), this);
        applier.setRoboto(tf, style);
    }
}
