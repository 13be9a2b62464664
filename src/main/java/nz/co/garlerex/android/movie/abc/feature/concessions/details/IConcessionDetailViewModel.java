/*
 * View model contract for the concession detail screen: bindable rows, header, footer and loading
 * state; configure takes a ConcessionEditRequest and setIngredients takes the chosen smart
 * modifiers; proceedWithPoints and proceedWithoutPoints are the two ways to continue; editing
 * ingredients and a successful commit come out as event streams.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier;
import nz.co.garlerex.android.movie.abc.feature.header.IHeaderViewModel;
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel;

import io.reactivex.Observable;

public interface IConcessionDetailViewModel {

    ObservableList<DetailRowViewModel> getRowModels();

    IHeaderViewModel getHeaderModel();

    IConcessionFooterViewModel getFooterModel();

    ObservableBoolean getLoading();

    int getFreeRedeemQuantity();

    void configure(ConcessionEditRequest request);

    void setIngredients(List<SelectedSmartModifier> ingredients);

    void proceedWithPoints();

    void proceedWithoutPoints();

    /**
     * Both event streams are raw Observables, so this contract gives subscribers no element type.
     */
    Observable getEditIngredientsEvent();

    Observable getCommitSucceededEvent();
}
