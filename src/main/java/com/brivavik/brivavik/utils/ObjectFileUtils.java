package com.brivavik.brivavik.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Reads and writes serialized objects to files. */
public class ObjectFileUtils {

	/** The object in the file, or null when it is missing or can't be read. */
	public static Object readObject(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveObject(String path, Object obj) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(obj);
		} catch (Exception e) {
			Logger.error("saveObject " + path + ": " + e);
		}
	}
}
