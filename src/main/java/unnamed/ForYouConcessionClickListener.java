/*
 * Routes a click on a concession item to one of the adapter's static ViewHolder handlers, passing
 * the item model and the clicked view. The action code chosen at construction selects which
 * handler runs.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsAdapter;

public final class ForYouConcessionClickListener implements View.OnClickListener {
    public final int action;
    public final ForYouConcessionItemViewModel model;

    public ForYouConcessionClickListener(ForYouConcessionItemViewModel forYouConcessionItemViewModel, int action) {
        this.action = action;
        this.model = forYouConcessionItemViewModel;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 map to minus, plus and round-plus; any other value, negative ones
        // included, is treated as an image click.
        switch (this.action) {
            case 0:
                ForYouConcessionsAdapter.ViewHolder.onMinusClick(this.model, view);
                break;
            case 1:
                ForYouConcessionsAdapter.ViewHolder.onPlusClick(this.model, view);
                break;
            case 2:
                ForYouConcessionsAdapter.ViewHolder.onRoundPlusClick(this.model, view);
                break;
            default:
                ForYouConcessionsAdapter.ViewHolder.onImageClick(this.model, view);
                break;
        }
    }
}
