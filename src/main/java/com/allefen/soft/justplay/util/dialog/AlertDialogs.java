/*
 * Builds and shows a standard alert dialog in one call, with icon, title, message, a cancel flag
 * and a positive button; the second method also adds a negative button. Each call makes a new
 * AlertDialog.Builder, so no state is kept between calls.
 */
package com.allefen.soft.justplay.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class AlertDialogs {

    public static void showAlert(
            Context context, boolean isCancellable,
            Drawable icon, String title,String message,
            String positiveMessage, DialogInterface.OnClickListener positiveListnener){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // With false, the back key cannot dismiss the dialog and the user must press a button.
        builder.setCancelable(isCancellable);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(positiveMessage, positiveListnener);


        // The built dialog is shown at once and not returned, so callers can only react through
        // the button listeners.
        builder.create().show();
    }
    public static void showAlertWithNegative(
            Context context, boolean isCancellable,
            Drawable icon, String title,String message,
            String positiveMessage, DialogInterface.OnClickListener positiveListnener,
            String negativeMessage, DialogInterface.OnClickListener negativeListnener){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancellable);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveMessage, positiveListnener);
        // A null listener still gives a button that just closes the dialog.
        builder.setNegativeButton(negativeMessage, negativeListnener);


        builder.create().show();
    }
}
