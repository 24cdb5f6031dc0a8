package com.michaelflisar.backupmanager.tools;

import java.io.File;
import java.util.ArrayList;

public class FileUtil
{
	/**
	 * Returns only regular files, never directories, from every depth below the folder. A missing
	 * path or a plain file gives an empty list.
	 */
	public static ArrayList<File> listFiles(String folder)
	{
		return collectFiles(folder, null);
	}
	
	// recursively adds all files below the given folder to the list
	private static ArrayList<File> collectFiles(String folder, ArrayList<File> files)
	{
		// The first call creates the list. Recursive calls pass it on, so every level appends to
		// one shared result.
		if (files == null)
			files = new ArrayList<>();
		
		File f = new File(folder);
		if (!f.exists() || !f.isDirectory())
			return files;
		
		File[] fFiles = f.listFiles();
		// listFiles returns null if the folder can't be read
		if (fFiles == null)
			return files;
		for (File child : fFiles)
		{
			if (child.isFile())
				files.add(child);
			else if (child.isDirectory())
				collectFiles(child.getAbsolutePath(), files);
		}
		return files;
	}
}
