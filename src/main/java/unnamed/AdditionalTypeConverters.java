package unnamed;

/**
 * Converters registered with the app database besides DatabaseTypeConverters. The tables hold only
 * text and numbers, so it converts nothing itself.
 */
public final class AdditionalTypeConverters {
}
