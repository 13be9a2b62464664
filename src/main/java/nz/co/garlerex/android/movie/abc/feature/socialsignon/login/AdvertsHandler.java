/*
 * Success handler for the adverts request on the sign-on screen, paired in subscribeBy with the
 * handler that empties the carousel on error; the received advertisement list goes straight into
 * the captured view's advertising carousel.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SocialSignOnViewControllerImpl$initialize$5 extends Lambda implements Function1 {
    final SocialSignOnView $view;

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public final void invoke(List<Advertisement> adverts) {
        $view.populateAdvertisingCarousel(adverts);
    }

    public SocialSignOnViewControllerImpl$initialize$5(SocialSignOnView view) {
        super(1);
        $view = view;
    }
}
