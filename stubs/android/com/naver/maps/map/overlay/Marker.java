/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

public final class Marker extends Overlay {

    private LatLng position;
    private OverlayImage icon;
    /**
     * Icon tint, width, height and every caption setting except the text are only stored here, and
     * nothing reads them back, whereas the SDK applies them to the drawn marker.
     */
    private int iconTintColor;
    private int width;
    private int height;
    private String captionText = "";
    private int captionColor;
    private float captionTextSize;
    private int captionOffset;
    private int captionRequestedWidth;
    private double captionMinZoom;
    private double captionMaxZoom = 21;
    private Align[] captionAligns = { Align.Bottom };

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionColor(int captionColor) {
        this.captionColor = captionColor;
    }

    public void setCaptionTextSize(float captionTextSize) {
        this.captionTextSize = captionTextSize;
    }

    public void setCaptionOffset(int captionOffset) {
        this.captionOffset = captionOffset;
    }

    public void setCaptionRequestedWidth(int captionRequestedWidth) {
        this.captionRequestedWidth = captionRequestedWidth;
    }

    public void setCaptionMinZoom(double captionMinZoom) {
        this.captionMinZoom = captionMinZoom;
    }

    public void setCaptionMaxZoom(double captionMaxZoom) {
        this.captionMaxZoom = captionMaxZoom;
    }

    public void setCaptionAligns(Align... captionAligns) {
        this.captionAligns = captionAligns;
    }
}
