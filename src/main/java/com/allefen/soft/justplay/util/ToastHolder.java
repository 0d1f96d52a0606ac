/*
 * Wraps one Toast that shows messages only while enabled; it starts disabled, and setToast must be
 * called before enabling.
 */
package com.allefen.soft.justplay.util;

import android.view.Gravity;
import android.widget.Toast;

public class ToastHolder {
	
	private Toast toast = null;
	
	private boolean enabled = false;
	
	public void setToast(Toast toast) {
		this.toast = toast;
	}
	
	public void showMessage(String message) {
		if (enabled) {
			toast.setText(message);
			
			// Each call halves the offsets the toast already has, so repeated messages move it
			// closer to the exact center.
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
			
			toast.show();
		}
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public Toast getToast() {
		return toast;
	}
	
}
