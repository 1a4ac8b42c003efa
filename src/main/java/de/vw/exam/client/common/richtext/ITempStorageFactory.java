package de.vw.exam.client.common.richtext;

import org.eclipse.swt.internal.ole.win32.IStorage;

/**
 * Creates the storage backing a rich text document; the name passed in is what the user sees.
 */
public interface ITempStorageFactory {
	/**
	 * should create a tmp docfile on the local filesystem
	 * 
	 * @param storageFileName
	 *            The fileName displayed to the user
	 * @return The IStorage for the rich text storage
	 */
	public IStorage createTempStorage(String storageFileName);

}
