/*
 * Holds one menu entry: either a title string or one or more MenuEnum values, stored as a single
 * value or as an array depending on how many were passed.
 */
package com.eltevia.icairport.data;

import com.eltevia.icairport.common.MenuEnum;

public class MenuData {

    /**
     * Defaults to an empty string, so entries built from enums return "" rather than null from
     * getTitle.
     */
    private String title = "";
    private MenuEnum menuEnum;
    private MenuEnum[] menuEnumArray;

    public MenuData(String title) {
        this.title = title;
    }

    /**
     * One argument goes to menuEnum and leaves menuEnumArray null. Zero or several go to
     * menuEnumArray; for example, two values are both stored there and menuEnum stays null. The
     * passed array is stored as is, and a null array leaves both fields null.
     */
    public MenuData(MenuEnum... menuEnumArray) {
        if (menuEnumArray == null) return;

        if (menuEnumArray.length == 1) {
            this.menuEnum = menuEnumArray[0];
        } else {
            this.menuEnumArray = menuEnumArray;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MenuEnum getMenuEnum() {
        return menuEnum;
    }

    public void setMenuEnum(MenuEnum menuEnum) {
        this.menuEnum = menuEnum;
    }

    public MenuEnum[] getMenuEnumArray() {
        return menuEnumArray;
    }

    public void setMenuEnumArray(MenuEnum[] menuEnumArray) {
        this.menuEnumArray = menuEnumArray;
    }
}
