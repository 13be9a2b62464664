package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * A function from one value to another.
 */
public interface Callable<T, R> {

    R call(T value);
}
