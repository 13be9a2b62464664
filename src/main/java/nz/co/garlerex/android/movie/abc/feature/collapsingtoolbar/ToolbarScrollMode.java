package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

/**
 * How the collapsing toolbar behaves for the screen below it.
 */
public enum ToolbarScrollMode {
    /** A plain toolbar: the header stays collapsed. */
    Default,
    /** No toolbar header: the content takes the whole screen below the bar. */
    FullScreen,
    /** The header collapses as the content scrolls, starting collapsed. */
    Collapsing,
    /** The header collapses as the content scrolls, starting expanded. */
    Collapsing_Show_Expanded
}
