package nz.co.garlerex.android.movie.abc.ui.activities;

/**
 * An activity whose toolbar can drop its shadow, for screens that draw their own tabs right below
 * it.
 */
public interface IToolbarManager {

    void hideShadow();

    void showShadow();
}
