package unnamed;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

/**
 * When the refreshed booking cannot be read after a swap, the seats that were posted stand as the
 * result.
 */
public final class FallbackSeats implements Function<Throwable, List> {
    private final List seatsToSwap;

    public FallbackSeats(List seatsToSwap) {
        this.seatsToSwap = seatsToSwap;
    }

    @Override
    public List apply(Throwable error) {
        return CollectionsKt.toList(seatsToSwap);
    }
}
