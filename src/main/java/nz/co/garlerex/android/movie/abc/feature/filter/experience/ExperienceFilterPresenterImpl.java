/*
 * Presenter that keeps the experience filter selection in the shared FilterData as a list of
 * short-name strings and keeps the view's checkboxes in step with it. setView must be called
 * before any method that reaches getMView(), since toggling, clearing, checking the "all" option
 * and loading options all call into the view. getScheduledAttributes builds the option list: a
 * synthetic "all experiences" entry first, then the fetched attributes. determineFilterOptionState
 * and toggleAttribute treat that entry specially: it shows as checked when nothing specific is
 * selected.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.experience;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.comparators.AttributeDescriptionComparator;
import nz.co.garlerex.android.movie.abc.comparators.AttributeShortNameComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService;
import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.ActionDispatcher;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

public final class ExperienceFilterPresenterImpl implements ExperienceFilterPresenter {
	private final AppSettings mSettings;
	private final FilterData mFilterData;
	private final AttributesService mAttributesService;

	/**
	 * Public and also reachable through getMView/setMView, so it can be assigned without setView;
	 * it stays null until one of them runs.
	 */
	public ExperienceFilterView mView;

	@Inject
	public ExperienceFilterPresenterImpl(AppSettings appSettings, FilterData filterData,
			AttributesService attributesService) {
		super();

		mSettings = appSettings;
		mFilterData = filterData;
		mAttributesService = attributesService;
	}

	@Override
	public void setView(ExperienceFilterView view) {
		setMView(view);
	}

	@Override
	public List<String> getSelectedAttributes() {
		return mFilterData.getSelectedAttributes();
	}

	public void setSelectedAttributes(List<String> selectedAttributes) {
		mFilterData.setSelectedAttributes(selectedAttributes);
	}

	@Override
	public boolean isAttributeSelected(AttributeStorageModel attribute) {
		// A null short name can still match here if FilterData's list holds a null entry.
		final List<String> selectedAttributes = getSelectedAttributes();
		return CollectionsKt.contains(selectedAttributes, attribute.getShortName());
	}

	@Override
	public void toggleAttribute(AttributeStorageModel attribute) {
		// Both branches work on a mutable copy of the stored list, which is written back only at
		// the end through setSelectedAttributes.
		List<String> selectedAttributes = null;
		if (attribute.isRepresentsAllAttributes()) {
			// Choosing "all" clears the stored selection and unchecks every specific option before
			// the copy is taken.
			clearAttributes();
			selectedAttributes = CollectionsKt.toMutableList(getSelectedAttributes());
		} else {
			selectedAttributes = CollectionsKt.toMutableList(getSelectedAttributes());
			// Otherwise the option flips: selected ["3D","IMAX"] plus a toggle of "3D" gives
			// ["IMAX"]; a second toggle of "3D" gives ["IMAX","3D"]. A null short name is never
			// added.
			if (CollectionsKt.contains(selectedAttributes, attribute.getShortName())) {
				selectedAttributes.remove(attribute.getShortName());
			} else {
				if (attribute.getShortName() != null) {
					selectedAttributes.add(attribute.getShortName());
				}
			}
		}
		final List<String> selectedAttributesLocal = selectedAttributes;
		// The "all" option is checked exactly when the new selection is empty, e.g. toggling off
		// the last selected "IMAX" leaves [] and checks it. The view is updated before the list is
		// stored.
		getMView().setCheckedAllAttributeTypesOption(selectedAttributesLocal.isEmpty());
		setSelectedAttributes(selectedAttributesLocal);
	}

	@Override
	public void clearAttributes() {
		mFilterData.clearSelectedAttributes();
		getMView().uncheckAllSpecificAttributes();
	}

	@Override
	public boolean determineFilterOptionState(AttributeStorageModel attribute) {
		// The "all" option shows as checked when the selection is empty, or when no selected
		// string matches any attribute the view currently lists.
		if (attribute.isRepresentsAllAttributes()) {
			if (getSelectedAttributes().isEmpty()) {
				return true;
			}
            final List<String> selectedAttributes = getSelectedAttributes();
			// get all attributes
			final List<AttributeStorageModel> attributes = getMView().getAttributes();
			final boolean areSelectedAttributesAvailable = areSelectedAttributesAvailable(
					selectedAttributes, attributes);
			// Stale selection, e.g. ["3D"] while the view lists only "IMAX": the selection is
			// cleared as a side effect and "all" is reported checked.
			if (!areSelectedAttributesAvailable) {
				clearAttributes();
				return true;
			}
		}
		// Specific options, and the "all" option when some selection is still listed, are checked
		// only if their short name is in the selection.
		return isAttributeSelected(attribute);
	}

	@Override
	public String getAttributeDisplayName(AttributeStorageModel attribute) {
        String displayName = null;
		if (mSettings.getUseAttributeDescriptionForFilterList()) {
			displayName = attribute.getDescription();
		} else {
			displayName = attribute.getShortName();
		}
		// The same setting that picks the sort key in getScheduledAttributes picks the label here;
		// a missing label becomes an empty string instead of null.
		return displayName != null ? displayName : "";
	}

	@Override
	public Promise<List<AttributeStorageModel>, VolleyError, String> getScheduledAttributes() {
		// Shared by both callbacks below, so the "all experiences" entry created next is always
		// the first element of the resolved list.
		final ArrayList<AttributeStorageModel> attributes = new ArrayList<AttributeStorageModel>();

        final AttributeStorageModel.Companion companion = AttributeStorageModel.Companion;
		String allExperiencesOptionName = getMView().getAllExperiencesOptionName();
		attributes.add(companion.create(allExperiencesOptionName));

        final DeferredObject<List<AttributeStorageModel>, VolleyError, String> deferred = new DeferredObject<List<AttributeStorageModel>, VolleyError, String>();

		// Callbacks run on the Android main thread, so the promise resolves there.
		Single attributesSingle = mAttributesService.getAttributes().observeOn(AndroidSchedulers.mainThread());
		ActionDispatcher result = new ActionDispatcher(new Function1() {
			@Override
			public Object invoke(Object o) {
				// The fetched list is sorted in place and then appended after the "all" entry,
				// ordered by description or by short name to match getAttributeDisplayName.
				List<AttributeStorageModel> attrs = (List<AttributeStorageModel>) o;
				if (mSettings.getUseAttributeDescriptionForFilterList()) {
					Collections.sort(attrs, new AttributeDescriptionComparator());
				} else {
					Collections.sort(attrs, new AttributeShortNameComparator());
				}
				attributes.addAll(attrs);
				// Both callbacks call resolve and neither calls reject, so the VolleyError failure
				// type of the promise is never used.
				deferred.resolve(attributes);
				return Unit.INSTANCE;
			}
		}, 8);
		// on failure the list still resolves, holding only the "all experiences" option
		ActionDispatcher error = new ActionDispatcher(new Function1() {
			@Override
			public Object invoke(Object o) {
				Throwable t = (Throwable) o;
				Timber.e(t, "getScheduledAttributes");
				deferred.resolve(attributes);
				return Unit.INSTANCE;
			}
		}, 9);
		attributesSingle.subscribe(new ConsumerSingleObserver(result, error));

        // The promise is returned at once; it resolves later, when the Single delivers a result or
        // an error.
        final Promise<List<AttributeStorageModel>, VolleyError, String> ret =
                deferred.promise();
		return ret;
	}

	public final ExperienceFilterView getMView() {
		return mView;
	}

	public final void setMView(ExperienceFilterView view) {
		mView = view;
	}

	private boolean areSelectedAttributesAvailable(
            List<String> selectedAttributes, List<AttributeStorageModel> attributes) {
        // Returns true when at least one selected string equals, ignoring case, the component3()
        // value of any listed attribute; an empty selection or an empty list gives false.
        for (final String selectedAttributeStr : selectedAttributes) {
            for (final AttributeStorageModel attributeStorageModel : attributes) {
                final String attributeStr = attributeStorageModel.component3();
                if (attributeStr != null && attributeStr.equalsIgnoreCase(selectedAttributeStr)) {
                    return true;
                }
            }
        }
		return false;
	}
}
