/*
 * Checks that the started plug-in has applied its preference initializer's defaults, Arial at size
 * 10, and has made a logger available.
 */
package de.vw.exam.client.common.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.vw.exam.client.common.richtext.internal.Log;
import de.vw.exam.client.common.richtext.preferences.RichTextPreferenceConstants;

import org.junit.jupiter.api.Test;

class PluginStartTest {

	@Test
	void startedPluginGivesTheInitializerDefaults() {
		assertEquals("Arial", RichTextPreferenceConstants.getDefaultFontName());
		assertEquals(10, RichTextPreferenceConstants.getDefaultFontSize());
		assertNotNull(Log.logger());
	}
}
