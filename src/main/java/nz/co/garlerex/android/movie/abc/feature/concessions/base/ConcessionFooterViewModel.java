/*
 * Backs the concession footer with data-binding fields for the commit button, total price, saving,
 * points flag and description, and turns a commit tap into an event. The constructor subscribes to
 * three of the fields through RxHelperKt.toRx. Changes to the saving text or the points flag
 * rebuild the description. Changes to the button label decide whether a commit counts as an add.
 * commit may first track an analytics add, then emits this view model on commitEvent for any
 * listener.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.base;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.inject.Inject;

import java.util.Objects;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import android.text.TextUtils;

public final class ConcessionFooterViewModel
    implements IConcessionFooterViewModel {

    private final StringResources stringResources;

    final private ObservableField<String> commitButtonLabel;
    final private ObservableBoolean commitAllowed;
    final private ObservableField<String> totalPrice;
    final private ObservableBoolean canPayWithPoints;
    final private ObservableField<String> totalSaving;
    final private ObservableField<String> description;
    /**
     * Raw-typed subject that commit feeds with this view model; as a PublishSubject it does not
     * replay, so only subscribers attached before a commit receive it.
     */
    final private PublishSubject commitEvent;
    private final IAnalyticsService analyticsService;
    /**
     * Starts true, so commit tracks an add until a button label arrives that differs from the
     * add-to-order string.
     */
    private boolean isAddMode;

    @Inject
    public ConcessionFooterViewModel(final StringResources stringResources) {
        super();

        this.stringResources = stringResources;

        commitButtonLabel = new ObservableField<>();
        commitAllowed = new ObservableBoolean(false);
        totalPrice = new ObservableField<>();
        canPayWithPoints = new ObservableBoolean(false);
        totalSaving = new ObservableField<>();
        description = new ObservableField<>();
        commitEvent = PublishSubject.create();
        // Fetched from the global injector instead of the constructor parameters; the analytics
        // extension can reach it through getAnalyticsService.
        analyticsService = Injection.getInjector().getInstance(IAnalyticsService.class);
        isAddMode = true;

        // Each subscription reacts to later changes of its field; the error handlers below are
        // empty and completion runs an empty action.
        RxHelperKt.toRx(totalSaving).subscribe(this::forwardTotalSaving, this::forwardTotalSavingError, Functions.EMPTY_ACTION);

        RxHelperKt.toRx(canPayWithPoints).subscribe(this::forwardCanPayWithPoints, this::forwardPointsError, Functions.EMPTY_ACTION);

        RxHelperKt.toRx(commitButtonLabel).subscribe(this::forwardCommitLabel, this::forwardCommitLabelError, Functions.EMPTY_ACTION);
    }

    @Override
    public ObservableBoolean getCanPayWithPoints() {
        return canPayWithPoints;
    }

    @Override
    public ObservableBoolean getCommitAllowed() {
        return commitAllowed;
    }

    @Override
    public ObservableField<String> getCommitButtonLabel() {
        return commitButtonLabel;
    }

    @Override
    public ObservableField<String> getDescription() {
        return description;
    }

    @Override
    public ObservableField<String> getTotalPrice() {
        return totalPrice;
    }

    @Override
    public ObservableField<String> getTotalSaving() {
        return totalSaving;
    }

    @Override
    public PublishSubject getCommitEvent() {
        return commitEvent;
    }

    @Override
    public void commit() {
        // The add is tracked before the event is emitted, and only while the label last seen
        // matched the add-to-order string.
        if (isAddMode) {
            VistaAnalytics_ViewModelExtensionsKt.trackConcessionAdd(this);
        }

        commitEvent.onNext(this);
    }

    /**
     * Example: points allowed and saving "Save 2.00" gives the points sentence, a newline, then
     * "Save 2.00"; points only gives the sentence alone; neither gives "".
     */
    private void updateDescription() {
        final StringBuilder stringBuilder = new StringBuilder();

        if (canPayWithPoints.get()) {
            stringBuilder.append(stringResources.getString(R.string.concession_details_pay_with_points_at_end));
        }

        // TextUtils.isEmpty treats null and "" alike, so an unset saving adds nothing and no
        // newline.
        if (!TextUtils.isEmpty(totalSaving.get())) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }

            stringBuilder.append(totalSaving.get());
        }

        description.set(stringBuilder.toString());
    }

    private void updateMode(final String newCommitLabel) {
        // Objects.equals accepts a null label and returns false, so clearing the label turns add
        // tracking off.
        isAddMode = Objects.equals(newCommitLabel, stringResources.getString(R.string.concession_add_to_order));
    }

    private void forwardTotalSaving(final String ignored) {
        updateDescription();
    }

    private void forwardTotalSavingError(final Throwable ignored) { }

    private void forwardCanPayWithPoints(final Boolean ignored) {
        updateDescription();
    }

    private void forwardPointsError(Throwable ignored) { }

    private void forwardCommitLabel(final String newCommitLabel) {
        updateMode(newCommitLabel);
    }

    private void forwardCommitLabelError(final Throwable ignored) { }

    public final IAnalyticsService getAnalyticsService() {
        return analyticsService;
    }

}
