/*
 * Stand-in for SWT's Windows-only OLE frame: a plain Composite that lays its site out to fill it.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The container of OLE sites. SWT sends it Activate/Deactivate when the focus enters or leaves it.
 */
public class OleFrame extends Composite {
	/**
	 * @param parent
	 *            the parent
	 * @param style
	 *            SWT style bits
	 */
	public OleFrame(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
	}
}
