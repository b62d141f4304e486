/*
 * Applies one of three Roboto typefaces, loaded from asset font files, to the single view given at
 * construction. setRoboto picks bold when the style is Typeface.BOLD, medium when the current
 * typeface is Typeface.SANS_SERIF, and regular otherwise. The result is applied only if the view
 * is a TextView.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FontSetter {
    public static final String FONT_REGULAR = "fonts/Roboto-Regular.ttf";
    public static final String FONT_MEDIUM = "fonts/Roboto-Medium.ttf";
    public static final String FONT_BOLD = "fonts/Roboto-Bold.ttf";

    private final View view;
    private final Context context;

    public FontSetter(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void setRoboto(Typeface cur, int style) {
        Typeface typeface = null;
        // Style is checked first, so BOLD wins even when cur is SANS_SERIF. The SANS_SERIF test
        // compares references, so it matches only that shared constant.
        if (style == Typeface.BOLD) {
            typeface = getBoldTypeface();
        } else if (cur == Typeface.SANS_SERIF)/* medium */{
            typeface = getMediumTypeface();
        } else {
            typeface = getRegularTypeface();
        }

        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    /**
     * roboto-medium font 가져오는 함수
     */
    public Typeface getMediumTypeface() {
        // Reads the asset on every call; this class keeps no cached Typeface.
        return Typeface.createFromAsset(context.getAssets(), FONT_MEDIUM);
    }

    /**
     * roboto-regular font 가져오는 함수
     */
    public Typeface getRegularTypeface() {
        return Typeface.createFromAsset(context.getAssets(), FONT_REGULAR);
    }

    /**
     * roboto-bold font 가져오는 함수
     */
    public Typeface getBoldTypeface() {
        return Typeface.createFromAsset(context.getAssets(), FONT_BOLD);
    }
}
