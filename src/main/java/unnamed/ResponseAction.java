/*
 * Five response actions, with ordinals 0 (VERIFY) through 4 (RESEND) in declaration order.
 */
package unnamed;

public enum ResponseAction {
    VERIFY,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND
}
