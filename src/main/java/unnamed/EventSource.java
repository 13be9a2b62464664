/*
 * Declares three constants, SOURCE, TRANSFORMED and NONE, with no fields or behaviour.
 */
package unnamed;

public enum EventSource{

    SOURCE,
    TRANSFORMED,
    NONE;

    private EventSource() {
    }

}
