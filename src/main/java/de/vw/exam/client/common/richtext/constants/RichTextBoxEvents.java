/*
 * Assigns each of the 80 rich text box events a fixed integer code, returned by getFeature.
 */
package de.vw.exam.client.common.richtext.constants;

public enum RichTextBoxEvents implements IIntConstant
{

	/**
	 * Codes start at 1, so up to MouseUp getFeature is ordinal()+1; for example, Click has ordinal
	 * 8 and code 9.
	 */
	AutoSizeChanged				(1),
	BackColorChanged 			(2),
	BackgroundImageChanged		(3),
	BackgroundImageLayoutChanged(4), 
	BindingContextChanged		(5),
	BorderStyleChanged			(6),
	CausesValidationChanged		(7),
	ChangeUICuesv				(8),
	Click						(9),
	ClientSizeChanged			(10),
	ContentsResized				(11),
	ContextMenuChanged			(12),
	ContextMenuStripChanged		(13),
	ControlAdded				(14),
	ControlRemoved				(15),
	CursorChanged				(16),
	Disposed					(17),
	DockChanged					(18),
	DoubleClick					(19),
	DragDrop					(20),
	DragEnter					(21),
	DragLeave					(22),
	DragOver					(23),
	EnabledChanged				(24),
	Enter						(25),
	FontChanged					(26),
	ForeColorChanged			(27),
	GiveFeedback				(28),
	GotFocus					(29),
	HandleCreated				(30),
	HandleDestroyed			    (31),
	HelpRequested				(32),
	HideSelectionChanged		(33),
	HScroll						(34),
	ImeChange					(35),
	ImeModeChanged				(36),
	Invalidated					(37),
	KeyDown						(38),
	KeyPress					(39),
	KeyUp						(40),
	Layout						(41),
	Leave						(42),
	LinkClicked					(43),
	LocationChanged				(44),
	LostFocus					(45),
	MarginChanged				(46),
	ModifiedChanged				(47),
	MouseCaptureChanged			(48),
	MouseClick					(49),
	MouseDoubleClick			(50),
	MouseDown					(51),
	MouseEnter					(52),
	MouseHover					(53),
	MouseLeave					(54),
	MouseMove					(55),
	MouseUp						(56),
	/**
	 * No constant uses 57, so from Move onward the code is ordinal()+2: Move has ordinal 56 and
	 * code 58, and VScroll has ordinal 79 and code 81.
	 */
	Move						(58),
	MultilineChanged			(59),
	PaddingChanged				(60),
	Paint						(61),
	ParentChanged				(62),
	PreviewKeyDown				(63),
	Protected					(64),
	QueryAccessibilityHelp		(65),
	QueryContinueDrag			(66),
	ReadOnlyChanged				(67),
	RegionChanged				(68),
	Resize						(69),
	RightToLeftChanged			(70),
	SelectionChanged			(71),
	SizeChanged					(72),
	StyleChanged				(73),
	SystemColorsChanged			(74),
	TabIndexChanged				(75),
	TabStopChanged				(76),
	TextChanged					(77),
	Validated					(78),
	Validating					(79),
	VisibleChanged				(80),
	VScroll						(81);
	
	
	/**
	 * Because the codes have a gap, finding a constant from a number means scanning values() and
	 * comparing getFeature(). Indexing values()[code-1] fails after the gap: for 58 it gives
	 * MultilineChanged instead of Move.
	 */
	private final int feature;
	
	RichTextBoxEvents(int feature)
    {
         this.feature = feature;
    }

	@Override
	public int getFeature()
	{
		return feature;
	} 
	
	
	
}
