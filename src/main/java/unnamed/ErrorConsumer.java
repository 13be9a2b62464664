package unnamed;

import io.reactivex.functions.Action;

/**
 * The completion callback of a background ticket write; a finished write needs no further step,
 * failures go to the error callback beside it.
 */
public final class ErrorConsumer implements Action {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
