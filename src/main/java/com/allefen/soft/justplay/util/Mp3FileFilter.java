/*
 * Filters a directory listing by name suffix alone, ignoring dir; for example track.Mp3 passes
 * while track.mp3.bak fails.
 */
package com.allefen.soft.justplay.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts .mp3 in any letter case.
 */
public class Mp3FileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".mp3") || filename.endsWith(".mP3") || filename.endsWith(".Mp3") || filename.endsWith(".MP3");
	}
}
