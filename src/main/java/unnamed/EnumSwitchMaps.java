/*
 * Static tables that turn the ordinal of each of five enum types into a fixed case number for
 * switch statements. The static block builds each array locally, fills it, then assigns it once to
 * its final field.
 */
package unnamed;

public abstract class EnumSwitchMaps {

	/**
	 * MediaKind ordinal to case: IMAGE 1, VIDEO 2, YOUTUBE 3.
	 */
	public static final int[] $SwitchMap$unnamed$MediaKind;

	/**
	 * Dimension.Kind ordinal to case: AUTO 1, PERCENT 2, ABSOLUTE 3.
	 */
	public static final int[] $SwitchMap$unnamed$Dimension$Kind;

	/**
	 * HorizontalAlignment ordinal to case: START 1, END 2, CENTER 3.
	 */
	public static final int[] $SwitchMap$unnamed$HorizontalAlignment;

	/**
	 * VerticalAlignment ordinal to case: TOP 1, BOTTOM 2, CENTER 3.
	 */
	public static final int[] $SwitchMap$unnamed$VerticalAlignment;

	/**
	 * ImageFit ordinal to case: CENTER 1, CENTER_INSIDE 2, CENTER_CROP 3, FIT_CROP 4.
	 */
	public static final int[] $SwitchMap$unnamed$ImageFit;

	// Constants missing at runtime are skipped.
	static {
		// Each array has one slot per enum constant, and slots left unassigned keep the default 0.
		int[] mediaKindMap = new int[MediaKind.values().length];
		try {
			mediaKindMap[MediaKind.IMAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mediaKindMap[MediaKind.VIDEO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mediaKindMap[MediaKind.YOUTUBE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$MediaKind = mediaKindMap;
		int[] dimensionKindMap = new int[Dimension.Kind.values().length];
		try {
			dimensionKindMap[Dimension.Kind.AUTO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			dimensionKindMap[Dimension.Kind.PERCENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			dimensionKindMap[Dimension.Kind.ABSOLUTE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$Dimension$Kind = dimensionKindMap;
		int[] horizontalMap = new int[HorizontalAlignment.values().length];
		try {
			horizontalMap[HorizontalAlignment.START.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			horizontalMap[HorizontalAlignment.END.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			horizontalMap[HorizontalAlignment.CENTER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$HorizontalAlignment = horizontalMap;
		int[] verticalMap = new int[VerticalAlignment.values().length];
		try {
			verticalMap[VerticalAlignment.TOP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			verticalMap[VerticalAlignment.BOTTOM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			verticalMap[VerticalAlignment.CENTER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$VerticalAlignment = verticalMap;
		int[] imageFitMap = new int[ImageFit.values().length];
		try {
			imageFitMap[ImageFit.CENTER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			imageFitMap[ImageFit.CENTER_INSIDE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			imageFitMap[ImageFit.CENTER_CROP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			imageFitMap[ImageFit.FIT_CROP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$ImageFit = imageFitMap;
	}
}
