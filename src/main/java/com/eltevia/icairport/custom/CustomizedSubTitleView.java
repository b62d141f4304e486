/*
 * A sub-title view that inflates its own layout into this LinearLayout and shows one line of text.
 * The text is set first from the XML text attribute and later by setText.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;


/**
 * Sub Title View
 *
 */
public class CustomizedSubTitleView extends LinearLayout {
    private TextView titleView;
    private String titleText;

    public CustomizedSubTitleView(Context context, AttributeSet attrs) {
        // The only constructor takes XML attributes, so the view is built from layouts, with
        // default style 0.
        super(context, attrs, 0);
        initView();
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Reads the DotTextView styleable, so it takes the same text attribute as
        // CustomizedDotTextView; no colour is read here.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotTextView);
        setTypeArray(typedArray);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_sub_title, this, false);
        addView(view);
        // findViewById searches the child just added, so initView must run before applyAttributes.
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    private void setTypeArray(TypedArray tArray) {
        titleText = tArray.getString(R.styleable.DotTextView_text);
        titleView.setText(titleText);

        tArray.recycle();
    }

    /**
     * Title Text 변경.<br/>
     *
     * @param str - 변경할 Text
     */
    public void setText(String str) {
        titleView.setText(str);
    }
}
