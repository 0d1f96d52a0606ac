/*
 * Holds a SharedPreferences object and an editor, each set and read on its own; both stay null
 * until set, and nothing ties the editor to the preferences.
 */
package com.allefen.soft.justplay.util;

import android.content.SharedPreferences;

public class PreferencesHolder {
	
	private SharedPreferences preferences = null;
	
	private SharedPreferences.Editor editor = null;
	
	public SharedPreferences getPreferences() {
		return preferences;
	}
	
	public void setEditor(SharedPreferences.Editor editor) {
		this.editor = editor;
	}
	
	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}
	
	public SharedPreferences.Editor getEditor() {
		return editor;
	}

}
