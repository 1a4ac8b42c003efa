package de.vw.exam.client.common.richtext.properties;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * some methods for RichText properties
 */
public class RichTextProperties {

    /**
     * Private constructor: the class only holds static helpers and is never instantiated.
     */
    private RichTextProperties() {
    }

    /**
     * @param auto the ActiveX interface for RTF control
     * @param propertyName property name
     * @return the property IDs
     */
    public static int[] getPropertyIds(OleAutomation auto, String propertyName) {
        // A null control or name yields an empty array rather than null, so callers can test the
        // length alone.
        if (auto == null || propertyName == null) {
            return new int[0];
        }
        // Only one name is looked up, so when it resolves the first element is the dispatch ID of
        // that property.
        int[] ret = auto.getIDsOfNames(new String[]{ propertyName });
        if (ret == null || ret.length == 0) {
            // A failed lookup is only logged; the null or empty result is still returned to the
            // caller.
            printLastError(new StringBuilder("getPropertyIds\t").append(propertyName).toString(), auto);
        }
        return ret;
    }

    /**
     * @param auto the ActiveX interface for RTF control
     * @param propertyName property name
     * @return the property value
     */
    public static Variant getPropertyValue(OleAutomation auto, String propertyName) {
        if (auto == null || propertyName == null) {
            return null;
        }
        // getPropertyIds can return null when the control gives no IDs, so both null and empty are
        // checked below.
        int[] ids = getPropertyIds(auto, propertyName);
        if (ids == null) {
            return null;
        }
        if (ids.length == 0) {
            return null;
        }
        // Only the first ID is used; any further IDs returned by the lookup are ignored.
        Variant ret = auto.getProperty(ids[0]);
        if (ret == null) {
            printLastError(new StringBuilder("getPropertyValue\t").append(propertyName).toString(), auto);
        }
        return ret;
    }

    /**
     * @param auto the ActiveX interface for RTF control
     * @param ids the property ids
     * @param value the new value
     * @return success?
     */
    public static boolean setPropertyValue(OleAutomation auto, int[] ids, Variant... value) {
        // Fails without touching the control if any input is missing or the ID array is empty.
        if (auto == null || value == null || ids == null || ids.length == 0) {
            return false;
        }
        boolean ret = auto.setProperty(ids[0], value);
        if (!ret) {
            printLastError("setPropertyValue", auto);
        }
        return ret;
    }

    /**
     * Writes the control's last error to standard error, tab-separated after the given context
     * text; does nothing without a control.
     */
    private static void printLastError(String info, OleAutomation auto) {
        if (auto == null) {
            return;
        }
        // String.valueOf makes a null info print as "null" instead of throwing.
        System.err.println(new StringBuilder(String.valueOf(info)).append('\t').append(auto.getLastError()).toString());
    }
}
