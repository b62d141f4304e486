/*
 * Forwards a navigation button click by calling the supplied callback once, with no other work.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

fun invokeNaviButtonClick(
    onClickNaviBtn: () -> Unit,
) {
    onClickNaviBtn()
}
