package de.vw.exam.client.utilities.util.file;

import de.vw.exam.client.utilities.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;

/**
 * Helpers for reading, writing and deleting files.
 */
public class FileTools {

	private FileTools() {
	}

	/**
	 * Delete a directory with everything in it. Symbolic links inside it are deleted, not followed.
	 * 
	 * @param directory Directory to delete; nothing happens if it does not exist
	 * @throws IOException If a file or directory cannot be deleted
	 */
	public static void deleteDirectory(File directory) throws IOException {
		// NOFOLLOW_LINKS lets a dangling symbolic link count as existing, so it is deleted too.
		if (directory == null || !Files.exists(directory.toPath(), LinkOption.NOFOLLOW_LINKS)) {
			return;
		}
		// A link to a directory is not a directory here, so the content of its target is never
		// visited.
		if (Files.isDirectory(directory.toPath(), LinkOption.NOFOLLOW_LINKS)) {
			File[] children = directory.listFiles();
			// listFiles gives null if the directory cannot be read; stop rather than delete a
			// directory whose content is unknown.
			if (children == null) {
				throw new IOException("Unable to list " + directory); //$NON-NLS-1$
			}
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		// For a symbolic link this deletes the link itself; a directory is empty by now.
		Files.delete(directory.toPath());
	}

	/**
	 * Read a whole UTF-8 text. The stream is not closed.
	 * 
	 * @param in Stream to read
	 * @return The text
	 * @throws IOException If there is no stream or it cannot be read
	 */
	public static String readTextFile(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("No input stream to read"); //$NON-NLS-1$
		}
		// Reads to the end of the stream and holds the whole content in memory.
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Write a text into a file as UTF-8. Errors are logged, not thrown.
	 * 
	 * @param file File to write, created if missing
	 * @param text Text to write; null writes nothing
	 * @param append {@code true} to append to the file, {@code false} to overwrite it
	 * @param log Logger for errors, may be null
	 * @return {@code true} if the text was written
	 */
	public static boolean writeStringInFile(File file, String text, boolean append, Logger log) {
		// With append false the file is truncated before the null check, so a null text leaves an
		// empty file.
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
			if (text != null) {
				w.write(text);
			}
			// If closing the writer fails after this, the catch still makes the result false.
			return true;
		} catch (IOException e) {
			if (log != null) {
				log.error("Unable to write " + file, e); //$NON-NLS-1$
			}
			return false;
		}
	}
}
