package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * A screen that can block and allow touch input, for example while a request runs.
 */
public interface ITouchEnabler {

    void setTouchEnabled(boolean enable);
}
