package nz.co.garlerex.android.movie.abc.feature;

/**
 * Colours that screens take from the app's settings.
 */
public interface IColorProviderViewModel {

    int getSecondaryAccentColor();
}
