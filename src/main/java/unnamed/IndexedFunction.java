package unnamed;

import io.reactivex.functions.Function;
import nz.co.garlerex.android.movie.abc.utils.Optional;

/**
 * Stands in a fallback for a failed lookup; index 2 gives an empty Optional.
 */
public final class IndexedFunction implements Function {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object error) {
        switch (index) {
            case 2:
                return Optional.None.INSTANCE;
            default:
                throw new IllegalArgumentException("No fallback for index " + index);
        }
    }
}
