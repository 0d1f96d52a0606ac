/*
 * Shows a dialog that hosts an equalizer band layout built by the caller, placed into the
 * container of dialog_eq. Like the about dialog, it cancels and disables MainService's toast on
 * create and enables it again on stop.
 */
package com.allefen.soft.justplay.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.allefen.soft.justplay.R;
import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.Logger;

public class EqualizerDialog extends Dialog{

    private Context context = null;
    private LinearLayout eqLayout = null;
    private LinearLayout layout=null;
    public EqualizerDialog(Context context,LinearLayout layout) {
        super(context);
       this.context = context;
        this.layout=layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainService.toast.getToast().cancel();
        MainService.toast.setEnabled(false);
        setContentView(R.layout.dialog_eq);

       // The passed layout must have no parent yet; adding a layout that is still attached to
       // another view makes addView throw IllegalStateException.
       eqLayout = (LinearLayout)findViewById(R.id.liLayoutEQ__dialog_eq);
        // The passed band layout is shown inside the inflated view.
        eqLayout.addView(layout);
        setTitle(context.getString(R.string.EQ));

    }

    private static final String TAG = "TAG_JUST_PLAY";
    @Override
    protected void onStop() {
        Logger.log(TAG, "xxxxxxxxxxxxxxxxxxxxEQDialg>>>>onStop()");
        // Re-enables toasts that onCreate disabled, before the stop is passed on.
        MainService.toast.setEnabled(true);
        super.onStop();
    }

}
