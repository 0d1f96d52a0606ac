/*
 * Accepts file names ending in .ogg in any of its eight upper- and lower-case spellings; the
 * directory argument is ignored.
 */
package com.allefen.soft.justplay.util;

import java.io.File;
import java.io.FilenameFilter;

public class OggFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".ogg") || filename.endsWith(".ogG") || filename.endsWith(".oGg") || filename.endsWith(".oGG")
				|| filename.endsWith(".Ogg") || filename.endsWith(".OgG") || filename.endsWith(".OGg") || filename.endsWith(".OGG");
	}
}
