/*
 * Lets layouts bind an Emitter wherever a View.OnClickListener is expected, so that each click
 * emits Optional.None.INSTANCE and a null emitter converts to a null listener.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.view.View;

import androidx.databinding.BindingConversion;

import nz.co.garlerex.android.movie.abc.utils.Optional;

import io.reactivex.Emitter;

public final class RxBindings {

    public static final RxBindings INSTANCE = new RxBindings();

    private RxBindings() {
    }

    @BindingConversion
    public static final View.OnClickListener emmiterToClickListener(final Emitter<Optional> emitter) {
        // Returning null avoids a listener that would call onNext on null.
        if (emitter == null) {
            return null;
        }
        return view -> emitNone(emitter, view);
    }

    private static final void emitNone(Emitter<Optional> emitter, View it) {
        emitter.onNext(Optional.None.INSTANCE);
    }
}
