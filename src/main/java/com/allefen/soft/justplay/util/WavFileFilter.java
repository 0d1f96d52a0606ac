/*
 * Accepts file names ending in .wav in any of its eight upper- and lower-case spellings; the
 * directory argument is ignored.
 */
package com.allefen.soft.justplay.util;

import java.io.File;
import java.io.FilenameFilter;

public class WavFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".wav") || filename.endsWith(".waV") || filename.endsWith(".wAv") || filename.endsWith(".wAV")
				|| filename.endsWith(".Wav") || filename.endsWith(".WaV") || filename.endsWith(".WAv") || filename.endsWith(".WAV");
	}
}
