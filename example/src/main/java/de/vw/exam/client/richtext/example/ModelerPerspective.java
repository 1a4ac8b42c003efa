package de.vw.exam.client.richtext.example;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/** Stand-in for the client application's modeler perspective that clicked links open. */
public class ModelerPerspective implements IPerspectiveFactory {

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		// Shortcut back to the example perspective.
		layout.addPerspectiveShortcut(ExamplePerspective.ID);
		// The browser takes the left side, split from the editor area at 0.4.
		layout.addView(ModelBrowserView.ID, IPageLayout.LEFT, 0.4f, layout.getEditorArea());
	}
}
