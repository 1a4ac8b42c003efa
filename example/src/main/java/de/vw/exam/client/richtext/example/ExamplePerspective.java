package de.vw.exam.client.richtext.example;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/** The example's perspective: the rich text view, with the model browser beside it to drag placeholders from. */
public class ExamplePerspective implements IPerspectiveFactory {
	public static final String ID = "de.exam.common.richtext.example.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		// No editor area, so the views fill the window.
		layout.setEditorAreaVisible(false);
		layout.addPerspectiveShortcut("perspective.modeler.nonRestricted");
		layout.addView(ExampleView.ID, IPageLayout.LEFT, 0.75f, layout.getEditorArea());
		// The browser is placed relative to the example view, so the example view must be added
		// first.
		layout.addView(ModelBrowserView.ID, IPageLayout.RIGHT, 0.75f, ExampleView.ID);
	}
}
