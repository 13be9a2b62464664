/*
 * States of an iteration: ready, not ready, finished or failed.
 */
package unnamed;

public enum IterationState
{
    READY,
    NOT_READY,
    DONE,
    FAILED;
}
