/*
 * Mutable result pairing an integer code with a status that defaults to SUCCESS.
 */
package unnamed;

public final class OperationResult {
    public int code;
    public OperationStatus status = OperationStatus.SUCCESS;
}
