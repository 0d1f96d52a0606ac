package com.allefen.soft.justplay.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import com.allefen.soft.justplay.R;
import com.allefen.soft.justplay.service.MainService;
import com.allefen.soft.justplay.util.AppUtils;
import com.allefen.soft.justplay.util.Logger;

public class AboutDialog extends Dialog {

   /**
    * Static, so the context of the last dialog built is the one every instance uses in onCreate
    * for strings, package info and raw resources.
    */
   private static Context context = null;

   public AboutDialog(Context context) {
      super(context);
     AboutDialog.context=context;
   }

    private static   final String TAG = "TAG_JUST_PLAY";


    @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
       // The visible toast is cancelled first so none stays over the dialog; disabling keeps new
       // ones from showing until onStop.
       MainService.toast.getToast().cancel();
       MainService.toast.setEnabled(false);
      setContentView(R.layout.dialog_about_b01);
       setTitle(context.getString(R.string.about));
       // Each text view gets HTML text with clickable links, always white and of every link kind.
       AppUtils.setHtmlTextWithLinks((TextView)findViewById(R.id.txVwVersion__reLayout__dialog_about_b01), "Version "+AppUtils.getPackageInfo(context, PackageManager.GET_ACTIVITIES).versionName, Color.WHITE, Linkify.ALL);

       AppUtils.setHtmlTextWithLinks((TextView)findViewById(R.id.txVwCopyRight__reLayout__dialog_about_b01), AppUtils.readRawResourceText(context, R.raw.copyright), Color.WHITE, Linkify.ALL);
       AppUtils.setHtmlTextWithLinks((TextView)findViewById(R.id.txVwInfo__reLayout__dialog_about_b01), AppUtils.readRawResourceText(context, R.raw.info), Color.WHITE, Linkify.ALL);
       AppUtils.setHtmlTextWithLinks((TextView)findViewById(R.id.txVwLegal__reLayout__dialog_about_b01), AppUtils.readRawResourceText(context, R.raw.legal), Color.WHITE, Linkify.ALL);
   }


      @Override
      protected void onStop() {
          Logger.log(TAG, "xxxxxxxxxxxxxxxxxxxxAboutDialg_b01>>>>onStop()");
          // Turns toasts back on before super.onStop, undoing the disable done in onCreate.
          MainService.toast.setEnabled(true);
          super.onStop();
      }


}
