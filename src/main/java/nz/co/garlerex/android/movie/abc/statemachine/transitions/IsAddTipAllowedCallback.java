/*
 * A one-argument Kotlin function that resolves the given deferred with the Boolean it receives.
 * The untyped invoke casts its argument, forwards it to the typed invoke, and returns Unit.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Deferred;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class IsAddTipAllowedCallback extends Lambda implements Function1 {

  final Deferred<Boolean, String, Progress> deferred;

  public Object invoke(Object value) {
    this.invoke((Boolean) value);

    return Unit.INSTANCE;
  }

  public final void invoke(Boolean it) {
    deferred.resolve(it);
  }

  public IsAddTipAllowedCallback(Deferred<Boolean, String, Progress> deferred) {
    super(1);
    this.deferred = deferred;
  }
}
