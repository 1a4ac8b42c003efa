package de.vw.exam.client.richtext.example;

import de.vw.exam.client.common.richtext.ITempStorageFactory;

import org.eclipse.swt.internal.ole.win32.IStorage;

/** The client application's temporary storage for rich text controls: a storage on the file the plug-in names. */
@SuppressWarnings("restriction")
public class ExampleTempStorageFactory implements ITempStorageFactory {

	@Override
	public IStorage createTempStorage(String storageFileName) {
		// A new storage on each call, on the file name the caller passes; the class is
		// SWT-internal, hence the suppressed warning.
		return new IStorage(storageFileName);
	}
}
