package com.eltevia.icairport.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import font.TypefaceApplier;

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
        TypefaceApplier typefaceApplier = new TypefaceApplier(getContext(), this);
        typefaceApplier.applyTypeface(tf, style);
    }
}
