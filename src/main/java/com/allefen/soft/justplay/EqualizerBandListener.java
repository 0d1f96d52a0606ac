/*
 * Ties one seek bar to one equalizer band. Each progress change sets that band's level to the
 * stored base level plus the progress.
 */
package com.allefen.soft.justplay;

import android.widget.SeekBar;

import com.allefen.soft.justplay.service.MainService;

class EqualizerBandListener implements SeekBar.OnSeekBarChangeListener {
	
	final HomeActivity activity;
	
	private final short band;
    private final short baseLevel;
	
	EqualizerBandListener(HomeActivity activity, short bnd, short baseLvl) {
		this.activity = activity;
		band = bnd;
		baseLevel = baseLvl;
	}

	
	@Override
    public void onProgressChanged ( SeekBar seekBar, int progress, boolean fromUser ) {
		MainService.getEqualizer().setEnabled( true );
		// Example: a base level of -1500 and progress 900 give a level of -600. The cast keeps the
		// sum in the short type that setBandLevel takes.
		MainService.getEqualizer().setBandLevel(  band, (short)(baseLevel + progress) );
		MainService.getEqualizer().setEnabled( false );
    }  

	
	@Override
    public void onStartTrackingTouch ( SeekBar seekBar ) {
    }                                
                
                
	@Override
    public void onStopTrackingTouch ( SeekBar seekBar ) {
    }

}
