/*
 * Handles a failed adverts request on the sign-on screen: the error itself is ignored and the
 * captured view's advertising carousel is filled with an empty list, so it shows no adverts.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SocialSignOnViewControllerImpl$initialize$4 extends Lambda implements Function1 {
    final SocialSignOnView $view;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        $view.populateAdvertisingCarousel(EmptyList.INSTANCE);
    }

    public SocialSignOnViewControllerImpl$initialize$4(SocialSignOnView view) {
        super(1);
        $view = view;
    }
}
