/*
 * Four states covering hiding and showing, each either requested or done.
 */
package unnamed;

public enum VisibilityState {
    HIDE_REQUESTED, HIDDEN,
    SHOW_REQUESTED, SHOWN
}
