/*
 * Tests the plug-in's lifecycle through the running OSGi framework and the file system. Restarting
 * the bundle must empty the plug-in's temporary folder under its metadata directory. Creating
 * editors must add one .tmp entry each to that folder and remove it again. The install check and
 * the update job must both fail with the non-Windows message. The folder path is built from
 * RichTextPlugin.getMetadataDir and RichTextOleControlSite.RICH_TEXT_TEMP, so the tests follow
 * wherever the plug-in puts it.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.common.richtext.internal.RichTextPlugin;
import de.vw.exam.client.common.richtext.update.DllUtil;
import de.vw.exam.client.common.richtext.update.UpdateRichTextJob;
import de.vw.exam.client.utilities.util.file.FileTools;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Jobs 11 and 13: the plug-in's start and temporary storage, and the update job on this OS. */
class PluginLifecycleTest {

	/**
	 * Part of the message that both the install check and the update job's error must contain; it
	 * is compared with contains, so text around it is allowed.
	 */
	private static final String NOT_WINDOWS = "Unable to install Rich-Text-Editor in a non-Windows system";

	/**
	 * Resolved afresh on each call, so it still names the folder after the bundle restarts with a
	 * new plug-in instance.
	 */
	private static File richTextTemp() {
		return new File(RichTextPlugin.getMetadataDir(), RichTextOleControlSite.RICH_TEXT_TEMP);
	}

	@Test
	void startOfThePluginCleansRichTextTemp() throws Exception {
		// A nested folder with a file in it makes the cleanup delete recursively instead of
		// removing an empty folder.
		Path sub = Files.createDirectories(richTextTemp().toPath().resolve("sub"));
		Files.writeString(sub.resolve("leftover.tmp"), "left from a crash");
		// a link to a folder outside is deleted, not followed
		Path outside = Files.createTempDirectory("outside");
		try {
			Path kept = Files.writeString(outside.resolve("kept.txt"), "not the plug-in's");
			Files.createSymbolicLink(sub.resolve("link"), outside);
			RichTextPlugin before = RichTextPlugin.getPlugin();
			Bundle bundle = FrameworkUtil.getBundle(RichTextPlugin.class);
			try {
				// A transient stop and start runs the plug-in's stop and start without changing
				// the bundle's persistent start setting; start sits in finally so the bundle runs
				// again for later tests even if stop throws.
				bundle.stop(Bundle.STOP_TRANSIENT);
			}
			finally {
				bundle.start(Bundle.START_TRANSIENT);
			}
			// A new plug-in object shows that start really ran again, so the missing folder is the
			// work of that start.
			assertNotSame(before, RichTextPlugin.getPlugin());
			assertFalse(richTextTemp().exists(), "RichTextTemp deleted");
			assertTrue(Files.exists(kept));
		}
		finally {
			// The test removes the outside folder itself, since the cleanup must leave it alone.
			FileTools.deleteDirectory(outside.toFile());
		}
	}

	@Test
	void contributedFactoryMakesOneStoragePerControlWhichIsReleased() throws Exception {
		Path temp = richTextTemp().toPath();
		// The folder must exist before a watch can be registered on it.
		Files.createDirectories(temp);
		Shell shell = HostTestSupport.shell();
		try (WatchService watch = FileSystems.getDefault().newWatchService()) {
			temp.register(watch, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE);
			// The watch is registered before the composites are made, so both the creation and the
			// deletion of their storage are seen.
			new RichTextCompositeWithoutToolBar(shell, new GridData());
			new RelayoutableRichTextComposite(shell, new GridData());
			Set<Path> created = new HashSet<Path>();
			Set<Path> deleted = new HashSet<Path>();
			WatchKey key;
			// Polls until one second passes with no event, so the loop ends only once the folder
			// is quiet.
			while ((key = watch.poll(1, TimeUnit.SECONDS)) != null) {
				for (WatchEvent<?> event : key.pollEvents()) {
					Path file = (Path) event.context();
					// Every entry seen, created or deleted, must be a .tmp file; the context is
					// its name relative to the watched folder.
					assertTrue(file.toString().endsWith(".tmp"), file.toString());
					(event.kind() == StandardWatchEventKinds.ENTRY_CREATE ? created : deleted).add(file);
				}
				// Without reset the key would report no further events after this batch.
				key.reset();
			}
			// Names are kept in sets, so a name created twice counts once; equal sets mean every
			// created storage was deleted again and nothing else was deleted.
			assertEquals(2, created.size(), "one storage per control");
			assertEquals(created, deleted, "each released after construction");
		}
		finally {
			shell.dispose();
		}
	}

	@Test
	void richTextCheckAndUpdateJobRefuseThisOs() throws Exception {
		// The check throws instead of answering false, and its message must carry the refusal.
		AssertionFailedException refused = assertThrows(AssertionFailedException.class, DllUtil::isRichTextInstalled);
		assertTrue(refused.getMessage().contains(NOT_WINDOWS), refused.getMessage());

		UpdateRichTextJob job = new UpdateRichTextJob();
		// The job is scheduled for real and awaited for at most 20 seconds; join gives false on a
		// timeout, which fails the test.
		job.schedule();
		assertTrue(job.join(20000, null), "job ended");
		IStatus result = job.getResult();
		assertNotNull(result);
		// The job reports the refusal as an ERROR status carrying the same exception type and
		// message, instead of throwing it.
		assertEquals(IStatus.ERROR, result.getSeverity());
		assertInstanceOf(AssertionFailedException.class, result.getException());
		assertTrue(result.getException().getMessage().contains(NOT_WINDOWS));
	}
}
