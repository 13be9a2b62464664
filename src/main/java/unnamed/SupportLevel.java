/*
 * Three-level support status: not supported, compatibility, or supported.
 */
package unnamed;

public enum SupportLevel {
	NOT_SUPPORTED,
	COMPAT,
	SUPPORTED
}
