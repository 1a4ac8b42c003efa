/*
 * Stand-in for SWT's Windows-only COM storage wrapper, written for this project (the plug-in and its host):
 * a temporary file that stands for the document storage of an OLE site. Only the members this project calls.
 */
package org.eclipse.swt.internal.ole.win32;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;

/**
 * The storage file behind an OLE site; created (or emptied) by the constructor and deleted by
 * {@link #Release()}.
 */
public class IStorage {
	private final Path file;

	/**
	 * Creates the storage file, or empties it if it exists.
	 *
	 * @param path
	 *            the absolute path of the file
	 * @throws SWTException
	 *             when the file cannot be created, e.g. because its folder is missing
	 */
	public IStorage(String path) {
		// Here a file path; SWT's IStorage wraps a COM interface pointer instead.
		file = Path.of(path);
		try {
			Files.write(file, new byte[0]);
		}
		catch (IOException e) {
			throw new SWTException(SWT.ERROR_IO, "Cannot create storage " + path + ": " + e);
		}
	}

	/**
	 * Drops the one reference of the storage, which deletes the file.
	 *
	 * @return the references left: 0
	 */
	public int Release() {
		try {
			Files.deleteIfExists(file);
		}
		catch (IOException e) {
			// a file that cannot be deleted is left to the temp folder's own cleanup
		}
		return 0;
	}
}
