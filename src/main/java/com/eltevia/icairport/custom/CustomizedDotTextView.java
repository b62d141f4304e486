/*
 * A compound view that inflates a dot-styled text layout into this LinearLayout and shows one
 * text. When built from XML, the DotTextView text and textColor attributes are read once after
 * inflation. Later setText or setHtmlText calls replace the text.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;


/**
 * 'Dot' 디자인의 텍스트 뷰.<br/>
 *
 */
public class CustomizedDotTextView extends LinearLayout {
    private TextView titleView;
    private String titleText;
    /**
     * Starts white and holds the colour read from the attributes.
     */
    protected int textColor = Color.WHITE;

    /**
     * Built from code: no attributes, so the layout's own text colour stays.
     */
    public CustomizedDotTextView(Context context) {
        super(context);
        initView();
    }

    public CustomizedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Must come after initView, since setTypeArray writes into titleView.
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotTextView);
        setTypeArray(typedArray);
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached and then added, so the layout root becomes the only child; titleView
        // is then found inside it.
        View view = inflater.inflate(R.layout.view_dot_text, this, false);
        addView(view);

        titleView = (TextView) findViewById(R.id.tv_title);
    }

    private void setTypeArray(TypedArray tArray) {
        titleText = tArray.getString(R.styleable.DotTextView_text);
        titleView.setText(titleText);

        // Color.WHITE is -1 as an int, so the colour is applied only when it is not white. A
        // missing attribute or an explicit white both keep the layout's own colour.
        textColor = tArray.getColor(R.styleable.DotTextView_textColor, Color.WHITE);
        if (textColor != -1) {
            titleView.setTextColor(textColor);
        }

        // Recycled after the last read; the array must not be used after this.
        tArray.recycle();
    }

    /**
     * Html Tag 강조 처리.<br/>
     *
     * @param resId strings 리소스 파일 참조
     */
    public void setHtmlText(int resId) {
        // Ids below 1 are ignored and the current text stays.
        if (resId < 1) {
            return;
        }

        // Html.fromHtml turns the string's tags, such as bold, into styled spans.
        titleView.setText(Html.fromHtml(getContext().getString(resId)));
    }

    public void setText(String str) {
        titleView.setText(str);
    }


}
