/*
 * A row-style tool button inflated from its own layout, with a title, an optional right-hand icon
 * and optional dividers above and below. The constructor reads the ToolButton attributes once:
 * text, text colour, divider drawable and visibility, and an icon type name that picks the icon
 * and its size. After that, callers can change the title, switch the icon between favorite on and
 * off, and tell the favorite list held by InterfaceManager that favorites changed.
 */
package com.eltevia.icairport.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.eltevia.icairport.R;
import com.eltevia.icairport.data.InterfaceManager;


/**
 * 타이틀, 아이콘이 있는 도구 버튼.<br/>
 *
 */
public class ToolButton extends LinearLayout {
    protected ImageView iconView;
    protected TextView titleView;
    protected View aboveDivider;
    protected View belowDivider;
    /**
     * Both default to false when the attributes are absent, so the dividers start hidden.
     */
    protected boolean showAboveDivider;
    protected boolean showBelowDivider;
    protected Drawable dividerBackground = null;
    /**
     * Starts white and holds the colour read from the attributes.
     */
    protected int titleColor = Color.WHITE;
    protected String title = null;
    /**
     * Icon type name from XML; null when none is set.
     */
    protected String iconType = null;

    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
        // Must come after initView, since the attribute step writes into the views looked up
        // there.
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ToolButton);
        setTypeArray(typedArray);
    }

    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tool_button, this, false);
        addView(view);

        iconView = (ImageView) findViewById(R.id.iv_tool_btn);
        titleView = (TextView) findViewById(R.id.tv_tool_title);
        aboveDivider = findViewById(R.id.above_divider);
        belowDivider = findViewById(R.id.below_divider);

    }

    /**
     * Matches the name without regard to case. arrow gives a 15dp icon with a 20dp right margin;
     * call, location, share, favorite and order give 25dp with 15dp. Any other name leaves params
     * null and returns, so the layout's icon stays.
     */
    private void setIconType(String iconType) {
        RelativeLayout.LayoutParams params = null;
        int iconResId = -1;

        if ("arrow".equalsIgnoreCase(iconType)) {
            // getDimensionPixelSize rounds and keeps a non-zero size at least one pixel, while
            // getDimensionPixelOffset truncates, so the margin can be a pixel below the rounded
            // value.
            int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_15dp);
            int iconDimen = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
            // These fresh params replace the icon's XML params, and the alignment rules added
            // below only work when the icon's parent is a RelativeLayout.
            params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(0, 0, iconDimen, 0);

            iconResId = R.drawable.icon_arrow_right;
        } else if ("call".equalsIgnoreCase(iconType)) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            int iconDimen = getResources().getDimensionPixelOffset(R.dimen.dimen_15dp);
            params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(0, 0, iconDimen, 0);

            iconResId = R.drawable.icon_list_call;
        } else if ("location".equalsIgnoreCase(iconType)) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            int iconDimen = getResources().getDimensionPixelOffset(R.dimen.dimen_15dp);
            params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(0, 0, iconDimen, 0);

            iconResId = R.drawable.icon_list_position;
        } else if ("share".equalsIgnoreCase(iconType)) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            int iconDimen = getResources().getDimensionPixelOffset(R.dimen.dimen_15dp);
            params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(0, 0, iconDimen, 0);

            iconResId = R.drawable.icon_list_share;
        } else if ("favorite".equalsIgnoreCase(iconType)) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            int iconDimen = getResources().getDimensionPixelOffset(R.dimen.dimen_15dp);
            params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(0, 0, iconDimen, 0);

            // The favorite type starts with the delete image until changeFavoriteIcon swaps in the
            // on or off image.
            iconResId = R.drawable.icon_favorite_delete;
        }
        else if ("order".equalsIgnoreCase(iconType)) {
            int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_25dp);
            int iconDimen = getResources().getDimensionPixelOffset(R.dimen.dimen_15dp);
            params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(0, 0, iconDimen, 0);

            iconResId = R.drawable.smart_order;
        }

        if (params == null) {
            return;
        }

        //아이콘 위치 고정은 오른쪽, 세로는 중앙으로
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        iconView.setLayoutParams(params);
        iconView.setImageResource(iconResId);
    }

    private void setTypeArray(TypedArray tArray) {
        title = tArray.getString(R.styleable.ToolButton_tool_text);
        // The title view is made visible only when a text is given; otherwise it keeps its layout
        // visibility.
        if (title != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }

        titleColor = tArray.getColor(R.styleable.ToolButton_textColor, Color.WHITE);

        // Color.WHITE equals -1, so white, the default included, is not applied and the layout's
        // colour stays.
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        // One drawable backs both dividers; without it they keep their layout background.
        dividerBackground = tArray.getDrawable(R.styleable.ToolButton_dividerColor);
        if (dividerBackground != null) {
            aboveDivider.setBackground(dividerBackground);
            belowDivider.setBackground(dividerBackground);
        }

        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        showAboveDivider = tArray.getBoolean(R.styleable.ToolButton_above_divider_visible, false);
        aboveDivider.setVisibility(showAboveDivider ? View.VISIBLE : View.GONE);

        showBelowDivider = tArray.getBoolean(R.styleable.ToolButton_below_divider_visible, false);
        belowDivider.setVisibility(showBelowDivider ? View.VISIBLE : View.GONE);

        iconType = tArray.getString(R.styleable.ToolButton_iconType);
        // Made visible before setIconType, so an unknown name still shows the icon view with the
        // layout's image.
        if (iconType != null) {
            iconView.setVisibility(VISIBLE);
            setIconType(iconType);
        }

        tArray.recycle();
    }

    public void setTitle(String title) {
        // Does not change visibility, so a button without XML text may keep its title view hidden.
        titleView.setText(title);
    }

    /**
     * Shows the favorite state on the icon: on when the item is a favorite, off when not.
     */
    public void changeFavoriteIcon(boolean isFavorite) {
        iconView.setImageResource(isFavorite ? R.drawable.favorite_on : R.drawable.favorite_off);
    }

    /**
     * Tells the favorite list registered in InterfaceManager that the favorites changed, so it can
     * reload. Nothing happens while no list is registered.
     */
    public void setOnChangeFavoriteListener() {
        OnChangeFavoriteListener listener = InterfaceManager.getInstance().getOnChangeFavoriteListener();
        if (listener != null) {
            listener.onChangeFavorite();
        }
    }

    public interface ToolButtonListener {
    }

    /**
     * Called by setOnChangeFavoriteListener on whichever listener InterfaceManager holds at the
     * time.
     */
    public interface OnChangeFavoriteListener {
        void onChangeFavorite();
    }
}
