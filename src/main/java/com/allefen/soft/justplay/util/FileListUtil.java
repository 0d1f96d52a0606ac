/*
 * Builds lists of files and media entries from the file system, and stores playlists in the app's
 * private files directory. A media entry is a map holding a file's full path, its name with
 * extension, and that name without its last four characters. getMediaListFromFolder builds entries
 * from the sorted paths listFilesRecursively finds, and getCurrentMediaInfo builds a one-entry
 * list for a single path. savePlaylist writes one path per line, and restorePlaylist reads the
 * lines back in the same order.
 */
package com.allefen.soft.justplay.util;

import android.content.Context;

import com.allefen.soft.justplay.StoragePaths;
import com.allefen.soft.justplay.service.MainService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FileListUtil {

	/**
	 * Returns a list holding one map for the given path, with the same three keys and the same
	 * name splitting as getMediaListFromFolder.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static ArrayList getCurrentMediaInfo(String mediaFullPath) {
		String currentMediaFullPath = mediaFullPath;
		
		ArrayList list = new ArrayList();
		
		HashMap hash = new HashMap();
		
		Logger.log("TAG_JUST_PLAY", "xxxxxxxxx-----------getMediaListFromSupportedMediaFileFullPath>>>>mediaFullPath__buff: " + 
				currentMediaFullPath);
		
		// index of the last separator, or 0 if there is none
		int firstOccurance = -1;
		int prev = 0;
		if ((firstOccurance = currentMediaFullPath.indexOf(StoragePaths.separator)) > -1) {
			prev = firstOccurance;
			while ((firstOccurance = currentMediaFullPath.indexOf(StoragePaths.separator, 
					firstOccurance + 1)) > -1) {
				prev = firstOccurance;
			}
		}
		
		// Steps past the separator so the name starts after it: for /sdcard/music/a.mp3 the last
		// separator is at 13, so the name starts at 14 and is a.mp3.
		if (prev != 0) {
			prev++;
		}
		
		String currentMediaNameWithExtension = new String(currentMediaFullPath.substring(
				prev, currentMediaFullPath.length())).intern();
		
		// The last four characters are dropped as the extension, so a.mp3 gives a; the name must
		// be at least four characters long.
		String currentMediaName = new String(currentMediaNameWithExtension.substring(0, 
				currentMediaNameWithExtension.length() - 4)).intern();
		
		hash.put("KEY_currentMediaFullPath", currentMediaFullPath);
		hash.put("KEY_currentMediaNameWithExtension", currentMediaNameWithExtension);
		hash.put("KEY_currentMediaName", currentMediaName);
		
		list.add(hash);
		return list;
	}
	
	/**
	 * Collects the absolute paths of the entries in dirPath that pass the filter, then those found
	 * in each subdirectory at any depth, and returns them sorted as strings.
	 */
	public static ArrayList listFilesRecursively(String dirPath, FilenameFilter filter) {
		List<String> retList = new ArrayList<String>();
		
		File currentDir = new File(dirPath);
		
		// listFiles returns null when dirPath is not a readable directory; that case, and the same
		// failure on the second listing, gives an empty list.
		File[] subFile = currentDir.listFiles(filter);
		
		if (subFile != null) {
			for (File each : subFile) {
				retList.add(each.getAbsolutePath());
				
				Logger.log("TAG_JUST_PLAY", "xxxxxxxxx-----------getFullPathOfFilenameFilterList_OfAndUnderArg>>>>each.getAbsolutePath(): " + each.getAbsolutePath());
			}
			
			// The directory is listed again without the filter, because the filter matches only
			// names and would leave out the subdirectories to descend into.
			subFile = currentDir.listFiles();
			if (subFile != null) {
				for (File each : subFile) {
					if (each.isDirectory()) {
						retList.addAll(listFilesRecursively(each.getAbsolutePath(), filter));
					}
				}
			} else {
				return new ArrayList();
			}
			
			// Sorting at every level leaves the final list in plain string order of full paths, so
			// /m/b/x.mp3 sorts before /m/c.mp3.
			Collections.sort(retList);
		} else {
			return new ArrayList();
		}
		
		return (ArrayList)retList;
	}
	
	public static ArrayList listDirectoryEntries(String dirPath, boolean showParentNavSymbol) {
		List<String> retList = new ArrayList<String>();
		
		File currentDir = new File(dirPath);
		
		if (showParentNavSymbol) {
			// At the root no navigation entries are added. Elsewhere, the separator and the parent
			// path with a trailing separator come first and are then sorted in with the other
			// entries.
			if (!dirPath.equals(StoragePaths.separator)) {
				retList.add(StoragePaths.separator);
				retList.add(currentDir.getParent() + StoragePaths.separator);
			}
		}
		
		File[] subFile = currentDir.listFiles();
		
		if (subFile != null) {
			for (File each : subFile) {
				if (each.isDirectory()) {
					retList.add(each.getAbsolutePath());
				} else {
					retList.add(each.getAbsolutePath());
				}
			}
			
			Collections.sort(retList);
		} else {
			// An unreadable directory yields an empty list, without the navigation entries.
			return new ArrayList();
		}
		
		return (ArrayList)retList;
	}
	
	/**
	 * Restoring playlist file.
	 * 
	 * @param fileName Filename of playlist file.
	 * @return List of items of playlist.
	 */
	public static List restorePlaylist(Context context, String fileName, boolean showMessage) {
		// The file lives in the app's private files directory, and each line becomes one item, in
		// file order.
		File currentFile = new File(context.getFilesDir(), fileName);
		List playlistPaths = new ArrayList();
		
		FileReader fileReader = null;
		BufferedReader currentReader = null;
		
		String line;
		try {
			fileReader = new FileReader(currentFile);
			currentReader = new BufferedReader(fileReader);
			
			while((line = currentReader.readLine()) != null) {
				playlistPaths.add(line);
			}
			
		} catch (FileNotFoundException e) {
			
			// A missing or unreadable file leaves the list empty or holding the lines read so far;
			// the message shows only when showMessage is set.
			if (showMessage)
				MainService.toast.showMessage("Fail to restore playlist!");
			
		} catch (IOException e) {
			
			if (showMessage)
				MainService.toast.showMessage("Fail to restore playlist!");
			
		}
		finally {
			try {
				if (currentReader != null)
					currentReader.close();
				if (fileReader != null)
					fileReader.close();
			} catch (IOException e) {
				
			}
		}
		
		return playlistPaths;
	}
	/**
	 * Saving playlist file.
	 * 
	 * @param playlistPaths List of items of playlist to save.
	 * @param fileName Filename of playlist file.
	 */
	public static void savePlaylist(Context context, List playlistPaths, String fileName, boolean showMessage) {
		File currentFile = new File(context.getFilesDir(), fileName);
		String[] paths = (String[])playlistPaths.toArray(new String[playlistPaths.size()]);
		
		FileWriter fileWriter = null;
		BufferedWriter currentWriter = null;
		
		try {
			// FileWriter replaces any earlier contents, and each path ends with a newline so that
			// restorePlaylist reads it back as one line.
			fileWriter = new FileWriter(currentFile);
			currentWriter = new BufferedWriter(fileWriter);
			
			for (int i = 0; i < paths.length; i++) {
				currentWriter.write(paths[i] + "\n");
			}
			
		} catch (IOException e) {
			
			if (showMessage)
				MainService.toast.showMessage("Fail to save playlist!");
			
		}
		finally {
			try {
				if (currentWriter != null)
					currentWriter.close();
				if (fileWriter != null)
					fileWriter.close();
			} catch (IOException e) {
				
			}
		}
	}
	
	public static String getParentPath(String dirPath) {
		File currentDir = new File(dirPath);
		// The root is its own parent; for other paths, File.getParent returns null when the path
		// has no parent part, such as a bare name.
		if (dirPath.equals(StoragePaths.separator)) {
			return StoragePaths.separator;
		} else {
			return currentDir.getParent();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static ArrayList getMediaListFromFolder(String path, FilenameFilter filter) {
		ArrayList mediaList = new ArrayList();
		
		List fullPathOfFilenameFilterList_OfAndUnderArg = listFilesRecursively(path, filter);
		
		Logger.log("TAG_JUST_PLAY", "xxxxxxxxx-----------getMediaListFromFolderWithExtFilt>>>>path: " + path);
		
		if (fullPathOfFilenameFilterList_OfAndUnderArg.size() > 0) {
			
			for (Iterator iterator = fullPathOfFilenameFilterList_OfAndUnderArg.iterator(); iterator.hasNext();) {
				
				String currentMediaFullPath = (String) iterator.next();
				
				HashMap hash = new HashMap();
				
				// index of the last separator, or 0 if there is none
				int firstOccurance = -1;
				int prev = 0;
				if ((firstOccurance = currentMediaFullPath.indexOf(StoragePaths.separator)) > -1) {
					prev = firstOccurance;
					while ((firstOccurance = currentMediaFullPath.indexOf(
							StoragePaths.separator, firstOccurance + 1)) > -1) {
						prev = firstOccurance;
					}
				}
				
				if (prev != 0) {
					prev++;
				}
				
				String currentMediaNameWithExtension = new String(currentMediaFullPath.
						substring(prev, currentMediaFullPath.length())).intern();
				
				String currentMediaName = new String(currentMediaNameWithExtension.
						substring(0, currentMediaNameWithExtension.length() - 4)).intern();
				
				hash.put("KEY_currentMediaFullPath", currentMediaFullPath);
				hash.put("KEY_currentMediaNameWithExtension", currentMediaNameWithExtension);
				hash.put("KEY_currentMediaName", currentMediaName);
				
				mediaList.add(hash);
			}
			
		}
		
		return mediaList;
	}

	/**
	 * Works like listDirectoryEntries but stores each entry's bare name, while the two navigation
	 * entries stay full paths and are sorted as strings together with the names.
	 */
	public static ArrayList listDirectoryNames(String dirPath, boolean showParentNavSymbol) {
		List<String> retList = new ArrayList<String>();
		
		File currentDir = new File(dirPath);
		
		if (showParentNavSymbol) {
			if (!dirPath.equals(StoragePaths.separator)) {
				retList.add(StoragePaths.separator);
				retList.add(currentDir.getParent() + StoragePaths.separator);
			}
		}
		
		File[] subFile = currentDir.listFiles();
		
		if (subFile != null) {
			for (File each : subFile) {
				if (each.isDirectory()) {
					retList.add(each.getName());
				} else {
					retList.add(each.getName());
				}
			}
			
			Collections.sort(retList);
		} else {
			return new ArrayList();
		}
		
		return (ArrayList)retList;
	}
	
	public static boolean isDirectory(String path) {
		return new File(path).isDirectory();
	}
	
	public static boolean isFile(String path) {
		return new File(path).isFile();
	}
	
	public static boolean isHidden(String path) {
		return new File(path).isHidden();
	}

}
