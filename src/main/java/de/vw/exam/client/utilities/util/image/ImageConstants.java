package de.vw.exam.client.utilities.util.image;

/**
 * Keys of the images of {@link ImageHelper}. Each key names the file {@code icons/<key>.png} of
 * the bundle.
 */
public class ImageConstants {

	/**
	 * Only constants. Each value must match a file name under icons/ exactly, case included,
	 * because ImageHelper builds the path from it; a key without a file shows the missing-image
	 * picture.
	 */
	private ImageConstants() {
	}

	/** Align left */
	public static final String ALIGNMENT_LEFT = "alignment_left"; //$NON-NLS-1$
	/** Align center */
	public static final String ALIGNMENT_CENTER = "alignment_center"; //$NON-NLS-1$
	/** Align right */
	public static final String ALIGNMENT_RIGHT = "alignment_right"; //$NON-NLS-1$
	/** Bold, switched on */
	public static final String BOLD_ACTIVE = "bold_active"; //$NON-NLS-1$
	/** Bold, switched off */
	public static final String BOLD_DEACTIVE = "bold_deactive"; //$NON-NLS-1$
	/** Bullets, switched on */
	public static final String BULLET_ACTIVE = "bullet_active"; //$NON-NLS-1$
	/** Bullets, switched off */
	public static final String BULLET_DEACTIVE = "bullet_deactive"; //$NON-NLS-1$
	/** Copy, enabled */
	public static final String COPY_ACTIVE = "copy_active"; //$NON-NLS-1$
	/** Copy, disabled */
	public static final String COPY_DEACTIVE = "copy_deactive"; //$NON-NLS-1$
	/** Cut, enabled */
	public static final String CUT_ACTIVE = "cut_active"; //$NON-NLS-1$
	/** Cut, disabled */
	public static final String CUT_DEACTIVE = "cut_deactive"; //$NON-NLS-1$
	/** Italic, switched on */
	public static final String ITALIC_ACTIVE = "italic_active"; //$NON-NLS-1$
	/** Italic, switched off */
	public static final String ITALIC_DEACTIVE = "italic_deactive"; //$NON-NLS-1$
	/** Paste, enabled */
	public static final String PASTE_ACTIVE = "paste_active"; //$NON-NLS-1$
	/** Paste, disabled */
	public static final String PASTE_DEACTIVE = "paste_deactive"; //$NON-NLS-1$
	/** Underline, switched on */
	public static final String UNDERLINE_ACTIVE = "underline_active"; //$NON-NLS-1$
	/** Underline, switched off */
	public static final String UNDERLINE_DEACTIVE = "underline_deactive"; //$NON-NLS-1$
	/** Font (color) */
	public static final String FONT = "font"; //$NON-NLS-1$
	/** Insert a typed id */
	public static final String INSERT_TYPEDID = "insert_typedid"; //$NON-NLS-1$
}
