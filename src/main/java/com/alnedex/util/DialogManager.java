/*
 * Builds AlertDialog.Builder instances that use the platform's Material light alert-dialog theme,
 * whatever the theme of the given context.
 */
package com.alnedex.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogManager {
    public static AlertDialog.Builder getAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
    }
}
