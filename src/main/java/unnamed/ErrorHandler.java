/*
 * A marker interface that extends xs1 and declares no members of its own.
 */
package unnamed;

public interface ErrorHandler extends xs1 {
}
