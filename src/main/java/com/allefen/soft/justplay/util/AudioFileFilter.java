/*
 * Accepts file names ending in .wav, .mp3 or .ogg in any mix of upper and lower case, spelling out
 * every casing of each extension; the directory argument is not looked at.
 */
package com.allefen.soft.justplay.util;

import java.io.File;
import java.io.FilenameFilter;

public class AudioFileFilter implements FilenameFilter {
	
	@Override
	public boolean accept(File dir, String filename) {
		// Eight casings each cover .wav and .ogg, and four cover .mp3, since its digit has no
		// case.
		return filename.endsWith(".wav") || filename.endsWith(".waV") || filename.endsWith(".wAv") || filename.endsWith(".wAV")
				|| filename.endsWith(".Wav") || filename.endsWith(".WaV") || filename.endsWith(".WAv") || filename.endsWith(".WAV")
				
				|| filename.endsWith(".mp3") || filename.endsWith(".mP3") || filename.endsWith(".Mp3") || filename.endsWith(".MP3")
				
				|| filename.endsWith(".ogg") || filename.endsWith(".ogG") || filename.endsWith(".oGg") || filename.endsWith(".oGG")
				|| filename.endsWith(".Ogg") || filename.endsWith(".OgG") || filename.endsWith(".OGg") || filename.endsWith(".OGG");
	}
}
