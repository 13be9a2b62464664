/*
 * Stores two values and a boolean and serves four callback interfaces. Each callback casts the
 * stored values to the types its target needs, so an instance only works with the callback that
 * matches how it was built. The Context/Intent constructor suits onResult and the
 * String/view-model constructor suits apply. The generic constructor suits accept when given a
 * ticketing service and a Deferred, and subscribe when given a String and a session service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import nz.co.garlerex.android.movie.abc.appservice.TicketingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl;

import org.jdeferred.Deferred;

public final class ContextIntentHolder implements wc5, eb2, ResultListener, Consumer2 {
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * The argument order here is value, flag, value; the other two constructors take the flag
     * last.
     */
    public ContextIntentHolder(Object obj, boolean z, Object obj2) {
        this.first = obj;
        this.flag = z;
        this.second = obj2;
    }

    public ContextIntentHolder(Context context, Intent intent, boolean z) {
        this.first = context;
        this.second = intent;
        this.flag = z;
    }

    public ContextIntentHolder(String str, ConcessionPagerViewModelImpl concessionPagerViewModelImpl, boolean z) {
        this.flag = z;
        this.first = str;
        this.second = concessionPagerViewModelImpl;
    }

    @Override
    public void accept(Object obj) {
        // The incoming value must be a String, or the cast throws ClassCastException.
        String str = (String) obj;
        TicketingServiceImpl.addTicketsWithSession((TicketingServiceImpl) this.first, this.flag, (Deferred) this.second, str);
    }

    @Override
    public Object apply(Object obj) {
        return ConcessionPagerViewModelImpl.onForYouConcessionsError(this.flag, (String) this.first, (ConcessionPagerViewModelImpl) this.second, (Throwable) obj);
    }

    @Override
    public Object onResult(eo5 eo5Var) {
        // The result is replaced only when RemoteFlags.isEnabled() and the result's l() value is
        // 402; it then becomes the chained outcome of MessagingIntentHandler.handle for the stored
        // Context and Intent. Every other result passes through unchanged.
        if (RemoteFlags.isEnabled() && ((Integer) eo5Var.l()).intValue() == 402) {
            eo5Var = MessagingIntentHandler.handle((Context) this.first, (Intent) this.second, this.flag).h(new IntValueFunction(2), new SwitchHandler(3));
        }
        return eo5Var;
    }

    @Override
    public void subscribe(ic5 ic) {
        String str = (String) this.first;
        xb5.a emitter = (xb5.a) ic;
        BraintreeKountServiceImpl.emitSession(str, this.flag, (BraintreeKountServiceImpl) this.second, emitter);
    }
}
