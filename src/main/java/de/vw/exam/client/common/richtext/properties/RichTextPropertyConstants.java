package de.vw.exam.client.common.richtext.properties;

/**
 * RichText related constants
 */
public interface RichTextPropertyConstants {
    /** VERSION */
    String VERSION = "VERSION";
    /** Gibt den Wert des AcceptsTab-Eigenschaftswerte an, bei dem eine Instanz der RichTextBox-Steuerelements erstellt wird. */
    String ACCEPTSTAB = "AcceptsTab";
    /** Ruft eine Instanz der AccessibleObject -Klasse ab, die von der RichTextBox zugewiesen ist. */
    String ACCESSIBILITY_OBJECT = "AccessibilityObject";
    /** Ruft die Standardaktionsbeschreibung des Steuerelements für die Verwendung durch Zugänglichkeit-Client-Anwendungen ab oder legt diese fest. */
    String ACCESSIBILITY_DEFAULT_ACTION_DESCRIPTION = "AccessibleDefaultActionDescription";
    /** Ruft die Beschreibung des Steuerelements für die Verwendung durch Zugänglichkeit-Client-Anwendungen ab oder legt diese fest. */
    String ACCESSIBILITY_DESCRIPTION = "AccessibleDescription";
    /** Ruft den Namen des Steuerelements für die Verwendung durch Zugänglichkeit-Client-Anwendungen ab oder legt diese fest. */
    String ACCESSIBILITY_NAME = "AccessibleName";
    /** Ruft den Zugänglichkeit-Rolle des Steuerelements ab oder legt diese fest. */
    String ACCESSIBILITY_ROLE = "AccessibleRole";
    /** Ruft den Wert der AllowDrop - Eigenschaften von der RichTextBox ab, die angibt, ob sich das Steuerelement Space ziehen-und-ablegen-Vorgänge akzeptiert. */
    String ALLOW_DROP = "AllowDrop";
    /** Dieses Feature wird nicht mehr verwendet. */
    String ANCHOR = "Anchor";
    /** Ruft den Wert der AutoScrollOffset-Eigenschaften von der RichTextBox ab oder legt diese fest. */
    String AUTO_SCROLL_OFFSET = "AutoScrollOffset";
    /** Ruft einen Wert ab, der angibt, ob das Steuerelement basiert auf dem größenansprechverhältnis wird. */
    String AUTO_SIZE = "AutoSize";
    /** Ruft einen Wert, der angibt, ob ein ganzes Wort auskommentieren das RichTextBox-Steuerelement ausgewählt wird, wenn der Benutzer einem Auswahlvorgang mit der Maus ausführt, oder legt dieses Feld fest. */
    String AUTO_WORD_SELECTION = "AutoWordSelection";
    /** Ruft die Hintergrundfarbe des Steuerelements ab oder legt diese fest. Diese Eigenschaft ist als Eigenschaft der BackColor - Eigenschaft */
    String BACK_COLOR = "BackColor";
    /** Definiert die Hintergrundbild fest, die in einem Steuerelement angezeigt. */
    String BACKGROUND_IMAGE = "BackgroundImage";
    /** Ruft die Hintergrundbild-Layout, das eine Control - Klasse definiert als Hintergrundbild Layout innerhalb eines Steuerelements gilt ab oder legt diese fest. Dieses Feature wird nicht von dieser Eigenschaft verwendet. */
    String BACKGROUND_IMAGE_LAYOUT = "BackgroundImageLayout";
    /** Ruft den BindingContext für Steuerelement. Diese Eigenschaft wird nicht von der RichTextBox-Steuerelement. */
    String BINDING_CONTEXT = "BindingContext";
    /** Ein Wert von 0 keinen Rand; ein Wert von 1, () RichTextBox mit einem Rand ERHALTENE fester Single. */
    String BORDER_STYLE = "BorderStyle";
    /** Dieses Feature wird nicht mehr verwendet. */
    String BOTTOM = "Bottom";
    /** Ruft den Wert der Begrenzungsrahmen, der die RichTextBox-Steuerelement enthält abgibt. */
    String BOUNDS = "Bounds";
    /** Dieses Feature wird nicht mehr verwendet. */
    String BULLET_INDENT = "BulletIndent";
    /** Ruft den Wert, der angibt, ob das Steuerelement, das den Eingabefokus hat aktiviert werden CanEnableIme abgibt. */
    String CAN_ENABLE_IME = "CanEnableIme";
    /** Ruft einen Wert, der abgefragt, wenn die Steuerelement den Fokus empfangen, ob das Steuerelement focused werden kann abgibt. */
    String CAN_FOCUS = "CanFocus";
    /** Ruft einen Wert, der abgefragt, wenn ein Steuerelement Ereignisse erstellen, ob das Steuerelement erfolgen kann ebenfalls dieser andere Wert gibt raiseMethod. */
    String CAN_RAISE_EVENTS = "CanRaiseEvents";
    /** der Wert der CanRedo-Eigenschaft. */
    String CAN_REDO = "CanRedo";
    /** Ruft einen Wert, der abgefragt, wenn das Steuerelement ausgewählt werden kann ab. */
    String CAN_SELECT = "CanSelect";
    /** Ruft einen Wert, der abgefragt, wenn das Steuerelement geändert wurde, um den Inhalt des RichTextBox-Steuerelements zu rückgängig machen ab. */
    String CAN_UNDO = "CanUndo";
    /** Der Wert der Capture-Eigenschaft. */
    String CAPTURE = "Capture";
    /** Ruft einen Wert, der angibt, ob die RichTextBox-Steuerelement Validierung verursacht ab, oder legt diese fest. */
    String CAUSES_VALIDATION = "CausesValidation";
    /** Ruft das Rechteck, die der Umfang des Steuerelements einschließen muss abgeben. */
    String CLIENT_RECTANGLE = "ClientRectangle";
    /** Ruft die Größe des Bereichs, die der Umfang des Steuerelements einschließen muss abgeben. */
    String CLIENT_SIZE = "ClientSize";
    /** Ruft den Firmennamen abgeben. */
    String COMPANY_NAME = "CompanyName";
    /** Ruft die IContainer, das die Steuerelement enthält abgibt. */
    String CONTAINER = "Container";
    /** Ruft einen Wert, der angibt, ob das Steuerelement (oder eines seiner untergeordneten Steuerelemente) die Eingabe fokussiert abgibt. */
    String CONTAINS_FOCUS = "ContainsFocus";
    /** Ruft das Kontextmenü, die dem Steuerelement zugeordnet ist abgibt. */
    String CONTEXT_MENU = "ContextMenu";
    /** Dieses Feature wird nicht mehr verwendet. */
    String CONTEXT_MENU_STRIP = "ContextMenuStrip";
    /** Ruft die Auflistung der Steuerelemente ab, das im Steuerelement enthalten sind. */
    String CONTROLS = "Controls";
    /** Ruft einen Wert, der angibt, ob das Steuerelement erstellt wurde abgibt. */
    String CREATED = "Created";
    /** Ruft die erforderlichen Erstellung Parametern bei der Erstellung des Windows handle abgibt. */
    String CREATE_PARAMS = "CreateParams";
    /** Ruft den Cursor ab oder legt diese fest, die angezeigt wird, wenn die Maus über dem Steuerelement ist. */
    String CURSOR = "Cursor";
    /** Ruft die DataBindings für das Steuerelement abgibt. */
    String DATA_BINDINGS = "DataBindings";
    /** Ruft die Standard-Cursor abgibt. */
    String DEFAULT_CURSOR = "DefaultCursor";
    /** Ruft Standard-Eingabemethoden-Editor (IME) Modus des Steuerelements abgibt. */
    String DEFAULT_IME_MODE = "DefaultImeMode";
    /**
     * Property names of the RichTextBox control, resolved at runtime through getIDsOfNames; each
     * value must match the control's property name exactly.
     */
    String DEFAULT_MARGIN = "DefaultMargin";
    /** Ruft Kosten die Ausgaben des Steuerelements abgibt. */
    String DEFAULT_MAXIMUM_SIZE = "DefaultMaximumSize";
    /** Ruft den Standard-Minimum-Grenzwerte des Steuerelements abgibt. */
    String DEFAULT_MINIMUM_SIZE = "DefaultMinimumSize";
    /**
     * Constants without comments are plain property names of the control; their value is the name
     * itself.
     */
    String DEFAULT_PADDING = "DefaultPadding";
    /** Ruft Standardgröße des Steuerelements abgibt. */
    String DEFAULT_SIZE = "DefaultSize";
    /** Ruft einen Wert, der angibt, ob das Steuerelement im Entwurf bearbeitet wird abgibt. */
    String DESIGN_MODE = "DesignMode";
    /** Der Wert der DetectUrls-Eigenschaft. */
    String DETECT_URLS = "DetectUrls";
    /**
     * A misspelled value would make the lookup fail and the getter return null, so values must not
     * be changed to fit the constant names.
     */
    String DISPLAY_RECTANGLE = "DisplayRectangle";
    String DISPOSING = "Disposing";
    /** Dieses Feature wird nicht mehr verwendet. */
    String DOCK = "Dock";
    String DOUBLE_BUFFERED = "DoubleBuffered";
    /** Ruft einen Wert, der angibt, ob RichTextBox automatisch aktiviert, wenn der Benutzer den Mauszeiger über das Steuerelement zieht, um ein anderes Fenster zu berücksichtigen, oder legt dieses Feature fest. */
    String ENABLE_AUTO_DRAG_DROP = "EnableAutoDragDrop";
    /** Ruft einen Wert, der angibt, ob das Steuerelement aktiviert ist abgibt. */
    String ENABLED = "Enabled";
    /**
     * Events is passed as a name like every other entry here; no other handling is shown for it.
     */
    String EVENTS = "Events";
    /** Ruft einen Wert, der angibt, ob das Steuerelement focused abgibt. */
    String FOCUSED = "Focused";
    /** Ruft die Bezeichnung ab oder festlegt, das Standard-Schriftart einer RichTextBox-Steuerelements. */
    String FONT = "Font";
    /**
     * FontHeight is listed separately from Font; both are just names for the lookup.
     */
    String FONT_HEIGHT = "FontHeight";
    /** Ruft die Vordergrundfarbe des Steuerelements ab oder legt diese fest. Diese Eigenschaft wird nicht von dieser Eigenschaft verwendet. */
    String FORE_COLOR = "ForeColor";
    /** Ruft das Handle des Steuerelements ab abgibt. */
    String HANDLE = "Handle";
    /**
     * HasChildren, like the other entries, resolves only if the control exposes a property of that
     * name.
     */
    String HAS_CHILDREN = "HasChildren";
    /** Dieses Feature wird nicht mehr verwendet. */
    String HEIGHT = "Height";
    /** Ruft einen Wert der HideSelection-Eigenschaften für Werte, die innerhalb vor dem Steuerelement, nachdem das Steuerelement verloren, dass die Auswahl abgegebene Gibt Fokus. */
    String HIDE_SELECTION = "HideSelection";
    /**
     * ImeMode and ImeModeBase are separate names, and each needs its own lookup.
     */
    String IME_MODE = "ImeMode";
    String IME_MODE_BASE = "ImeModeBase";
    /**
     * InvokeRequired is a read property name; the helper class applies no type to its value.
     */
    String INVOKE_REQUIRED = "InvokeRequired";
    String IS_ACCESSIBLE = "IsAccessible";
    String IS_DISPOSED = "IsDisposed";
    String IS_HANDLE_CREATED = "IsHandleCreated";
    String IS_MIRRORED = "IsMirrored";
    /**
     * LanguageOption is an ordinary name entry like the rest.
     */
    String LANGUAGE_OPTION = "LanguageOption";
    String LAYOUT_ENGINE = "LayoutEngine";
    /** Dieses Feature wird nicht mehr verwendet. */
    String LEFT = "Left";
    /** Der Text in einem RichTextBox-Steuerelement Syntax ohne Formatierung enthalten. */
    String LINES = "Lines";
    /** Ruft die Koordinaten die obere linke Ecke des Steuerelements abgibt. */
    String LOCATION = "Location";
    /**
     * Margin is listed beside DefaultMargin; they are separate properties with separate IDs.
     */
    String MARGIN = "Margin";
    /** Ruft die Kosten, die der Umfang des Steuerelements höchstens annehmen kann abgibt. */
    String MAXIMUM_SIZE = "MaximumSize";
    /** Ruft die maximale Anzahl von Zeichen, die in der aktuellen RichTextBox eingefügt oder geändert werden kann abgibt. */
    String MAX_LENGTH = "MaxLength";
    /** Ruft den Umfang des Steuerelements mindestens annehmen kann abgibt. */
    String MINIMUM_SIZE = "MinimumSize";
    /** Ruft einen Wert der Modifizierte Eigenschaften, der angibt, ob seit dem Laden des Inhalts des Steuerelements oder seit das Steuerelement erstellt wurde, der Inhalt des Steuerelements geändert wurde abgibt. */
    String MODIFIED = "Modified";
    /** Ruft einen Wert ab, der angibt, ob mehrere Textzeilen in der RichTextBox-Steuerelement enthalten sein. */
    String MULTILINE = "Multiline";
    /** Ruft den Namen des Steuerelements ab oder legt diese fest. */
    String NAME = "Name";
    /** Dieses Feature wird nicht mehr verwendet. */
    String PADDING = "Padding";
    /** Ruft das übergeordnete Container des Steuerelements abgibt. */
    String PARENT = "Parent";
    /** Dieses Feature wird nicht mehr verwendet. */
    String PREFERRED_HEIGHT = "PreferredHeight";
    /**
     * PreferredSize is kept beside PreferredHeight as its own name.
     */
    String PREFERRED_SIZE = "PreferredSize";
    /** Ruft den Produktnamen abgeben. */
    String PRODUCTION_NAME = "ProductName";
    /** Ruft die Versionsnummer für das Produkt abgeben. */
    String PRODUCT_VERSION = "ProductVersion";
    /** Ruft einen Wert, der angibt, ob der Text in einem RichTextBox-Steuerelement nicht geändert werden kann, oder auf geändert gesetzt abgibt. */
    String READ_ONLY = "ReadOnly";
    /** Ruft einen Wert, der abgefragt, wenn das Handle des Steuerelements momentan neu erstellt wird ab. */
    String RECREATING_HANDLE = "RecreatingHandle";
    /** Ruft den Namen der Vorgang, die durch die Methode ausgeführt werden, wenn der Redo-Vorgang ausgeführt wird abgibt. */
    String REDO_ACTION_NAME = "RedoActionName";
    /**
     * Region, like the rest, is only a name; callers convert the returned Variant themselves.
     */
    String REGION = "Region";
    /** Ruft einen Wert, der angibt, ob der auf einer Zeile reihenfolge-of-words für Text ausgerichtet ist, der rechts nach links zu lesen, oder legt diese, wenn Text Reihenfolge-of-words ausgerichtet ist von rechts nach links lesen fest. */
    String RENDER_LEFT_TO_RIGHT = "RenderRightToLeft";
    /** Ruft einen Wert ab, der angibt, ob benutzerdefinierte Tastenkombinationen im RichText-Steuerelementappliziert werden abgibt. Im Folgenden sind die benutzerdefinierten Tastaturkürzel: STRG + E zum zentrieren des aktuell ausgewählten Textes.STRG + R um die aktuelle Auswahl rechtsbündig zu machen.STRG + L um die aktuelle Auswahl linksbündig zu machen.STRG + J um die aktuelle Auswahl zu begründen . */
    String RICHTEXT_SHORTCUTS_ENABLED = "RichTextShortcutsEnabled";
    /**
     * Right and RightMargin are distinct names and resolve to distinct IDs.
     */
    String RIGHT = "Right";
    String RIGHT_MARGIN = "RightMargin";
    String RIGHT_TO_LEFT = "RightToLeft";
    /**
     * Rtf holds the full formatted content, while SelectedRtf further below covers only the
     * current selection.
     */
    String RTF = "Rtf";
    String SCALE_CHILDREN = "ScaleChildren";
    /** Ruft die anzuzeigenden Bildlaufleistenstil des RichTextBox-Steuerelements ab oder legt diese fest. */
    String SCROLL_BARS = "ScrollBars";
    /** Ruft die aktuell ausgewählte Text in einem RichTextBox-Steuerelement enthaltenen Text formatieren abgibt. */
    String SELECTED_RTF = "SelectedRtf";
    /** Sie ein Zeichenfolge mit dem aktuellen Auswahl im in RichTextBox steht. */
    String SELECTED_TEXT = "SelectedText";
    /** Ruft den Wert der Abgleich-Eigenschaft abgibt. */
    String SELECTION_ALIGNMENT = "SelectionAlignment";
    /**
     * The selection properties act on the current selection of the control.
     */
    String SELECTION_BACK_COLOR = "SelectionBackColor";
    String SELECTION_BULLET = "SelectionBullet";
    /** Der Wert der SelectionCharOffset-Eigenschaft. */
    String SELECTION_CHAR_OFFSET = "SelectionCharOffset";
    /** Der Wert der SelectionColor-Eigenschaft. */
    String SELECTION_COLOR = "SelectionColor";
    /** Der Wert der SelectionFont-Eigenschaft. */
    String SEELCTION_FONT = "SelectionFont";
    /**
     * The SEELCTION_ spellings of the two constants above are the constant names only; their
     * values are spelled correctly and still resolve.
     */
    String SELECTION_HANGING_INDENT = "SelectionHangingIndent";
    /** Ruft den Wert der Auswahl des Eignungswert abgibt. */
    String SEELCTION_INDENT = "SelectionIndent";
    /** Ruft die Länge des Textabschnitts markiert.. */
    String SELECTION_LENGTH = "SelectionLength";
    /**
     * SelectionProtected and SelectionRightIndent follow the same naming rule as the other
     * selection entries.
     */
    String SELECTION_PROTECTED = "SelectionProtected";
    String SELECTION_RIGHT_INDENT = "SelectionRightIndent";
    /** Ruft die Zeichenanfangsposition des ausgewählten Textes bestimmen oder festlegen. */
    String SELECTION_START = "SelectionStart";
    /**
     * SelectionTabs and SelectionType are used by name only.
     */
    String SELECTION_TABS = "SelectionTabs";
    String SELECTION_TYPE = "SelectionType";
    /** Ruft einen Wert abgibt oder legt der *.spa Datei für Verknüpfungen mit STRG + c- und STRG + v innerhalb der RichTextBox-Steuerelements aktiviert oder deaktiviert werden. */
    String SHORTCUTS_ENABLED = "ShortcutsEnabled";
    /**
     * ShowFocusCues, ShowKeyboardCues and ShowSelectionMargin are separate names.
     */
    String SHOW_FOCUS_CUES = "ShowFocusCues";
    String SHOW_KEYBOARD_CUES = "ShowKeyboardCues";
    String SHOW_SELECTION_MARGIN = "ShowSelectionMargin";
    /** Ruft die Site des Steuerelements ab oder legt diese fest. */
    String SITE = "Site";
    /** Ruft die Breite und Höhe des Steuerelements ab oder legt diese fest. */
    String SIZE = "Size";
    /** Ruft eine berechnete TabIndex-Wert, basierend auf den Pickwick-Methode Reihenfolge im Formular des Steuerelements abgibt. */
    String TAB_INDEX = "TabIndex";
    /** Ruft einen Wert ab, der angibt, ob der Benutzer mit Hilfe der TABULATOR-TASTE einen Fokus auf die RichTextBox-Steuerelement. */
    String TAB_STOP = "TabStop";
    /** Ruft das Objekt, das mit dem Steuerelement zugeordnet ist abgibt. */
    String TAG = "Tag";
    /** Ruft den reinen Text in dem an das Steuerelement abgibt. */
    String TEXT = "Text";
    /** Ruft die Länge des Textes in der RichTextBox-Steuerelement abgibt. */
    String TEXT_LENGTH = "TextLength";
    /**
     * Top is a plain name entry like Left and Bottom.
     */
    String TOP = "Top";
    /** Ruft das oberste übergeordnete Steuerelement ab abgibt. */
    String TOP_LEVEL_CONTROL = "TopLevelControl";
    /** Ruft den Namen der Vorgang, die durch die Methode ausgeführt werden, wenn der Undo-Vorgang ausgeführt wird abgibt. */
    String UNDO_ACTION_NAME = "UndoActionName";
    /**
     * UseWaitCursor is a name entry with no extra handling.
     */
    String USE_WAIT_CURSOR = "UseWaitCursor";
    /** Ruft einen Wert, der angibt, ob das Steuerelement sichtbar ist abge. */
    String VISIBLE = "Visible";
    /**
     * Width and WindowTarget are plain names.
     */
    String WIDTH = "Width";
    String WINDOW_TARGET = "WindowTarget";
    /** Ruft einen Wert, der angibt, ob um das RichTextBox-Steuerelement den Text darstellt. */
    String WORD_WRAP = "WordWrap";
    /**
     * ZoomFactor is the last property name in the list.
     */
    String ZOOM_FACTOR = "ZoomFactor";
    /**
     * Variant type code for an empty value; unlike the entries above it is a number, not a name.
     */
    short VT_EMPTY = 0;
}
