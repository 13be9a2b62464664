package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

/**
 * Adapts one Function1 to both the Function2 and Consumer2 interfaces. Both calls invoke the
 * wrapped viewModel function.
 */
public final class LoadFormHandler implements Function, Consumer
{
    public LoadFormHandler(final Function1 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(final Object p0) {
        viewModel.invoke(p0);
    }

    @Override
    public Object apply(final Object p0) {
        return viewModel.invoke(p0);
    }

    public final Function1 viewModel;
}
