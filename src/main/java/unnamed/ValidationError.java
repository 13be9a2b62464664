/*
 * An error type whose constructor ignores message and detail and relies on BaseError's no-argument
 * constructor.
 */
package unnamed;

public class ValidationError extends BaseError {
	public ValidationError(String message, ErrorDetail detail) {
	}
}
