/*
 * Keeps the user's list filter in private shared preferences and pushes a fresh FilterDataModel to
 * subscribers after every change. Each setter writes one key and then calls changed, which
 * rebuilds the model by reading all four keys back, so the stream always mirrors what is stored.
 * The chosen SiteGroupEntity itself lives only in memory: setSelectedSiteGroup stores its id, and
 * setSiteGroupData must be called with the loaded groups to turn a stored id back into an entity
 * after a restart.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterRepository;
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterStorage;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

/**
 * The user's list filters: region (a site group or picked cinemas), experience attributes and film
 * order. They are kept on the device; the selected site group is looked up again whenever the site
 * groups are loaded.
 */
@Singleton
public class FilterData implements FilterStorage, FilterRepository {

    private static final String PREFERENCES = "nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData";
    private static final String KEY_SITE_GROUP_ID = "SiteGroupId";
    private static final String KEY_ATTRIBUTES = "Attributes";
    private static final String KEY_CINEMA_IDS = "CinemaIds";
    private static final String KEY_FILM_SORT_ORDER = "FilmSortOrder";
    /**
     * Lists are stored as one string joined with this control character and split on it when read
     * back.
     */
    private static final String SEPARATOR = "\u001f";

    private final SharedPreferences preferences;
    private final BehaviorSubject<FilterDataModel> filter;
    private SiteGroupEntity selectedSiteGroup;

    @Inject
    public FilterData(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // preferences must be assigned before this line, since currentModel reads them; the
        // subject starts with the stored filter, so a new subscriber gets it at once.
        this.filter = BehaviorSubject.createDefault(currentModel());
    }

    /**
     * Returns null when the key is absent, which is how a list that was never set or was cleared
     * differs from an empty one.
     */
    private List<String> readList(String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return null;
        }
        // An empty list is written as "" and so must be caught before split. A list holding a
        // single empty string is also written as "" and therefore reads back as an empty list.
        if (value.isEmpty()) {
            return new ArrayList<>();
        }
        // The -1 limit keeps trailing empty items: "a", "b" and "" are written as "a", separator,
        // "b", separator, and read back as three items, not two.
        return new ArrayList<>(Arrays.asList(value.split(SEPARATOR, -1)));
    }

    private void writeList(String key, List<String> values) {
        if (values == null) {
            // Removing the key, rather than storing "", makes readList return null for a null
            // list.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, android.text.TextUtils.join(SEPARATOR, values)).apply();
        }
    }

    private FilterDataModel currentModel() {
        return new FilterDataModel(getSiteGroupId(), getPreferredAttributes(), getPreferredCinemaIds(), getFilmSortOrder());
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so the values read
     * here already include the write just made.
     */
    private void changed() {
        filter.onNext(currentModel());
    }

    @Override
    public Observable<FilterDataModel> getFilter() {
        return filter;
    }

    @Override
    public void saveFilter(FilterDataModel newFilterDataModel) {
        // Each of the four keys is applied in its own edit, but subscribers see only one emission,
        // after all of them.
        preferences.edit().putString(KEY_SITE_GROUP_ID, newFilterDataModel.getSelectedSiteGroupId()).apply();
        writeList(KEY_ATTRIBUTES, newFilterDataModel.getAttributeShortNames());
        writeList(KEY_CINEMA_IDS, newFilterDataModel.getSelectedCinemaIds());
        FilmSortOrder sortingType = newFilterDataModel.getSortingType();
        // Storing null through putString removes the key, so a null sort order reads back as
        // absent.
        preferences.edit().putString(KEY_FILM_SORT_ORDER, sortingType != null ? sortingType.getCode() : null).apply();
        changed();
    }

    @Override
    public void clear() {
        // Removes every key in this preferences file, so the next model has a null site group,
        // null attributes, no cinema ids and no sort order.
        preferences.edit().clear().apply();
        selectedSiteGroup = null;
        changed();
    }

    @Override
    public String getSiteGroupId() {
        return preferences.getString(KEY_SITE_GROUP_ID, null);
    }

    @Override
    public void setSiteGroupId(String id) {
        preferences.edit().putString(KEY_SITE_GROUP_ID, id).apply();
        changed();
    }

    /**
     * The id of the site group the user chose, as kept on the device.
     */
    public String getSavedSiteGroupId() {
        return getSiteGroupId();
    }

    public SiteGroupEntity getSelectedSiteGroup() {
        return selectedSiteGroup;
    }

    /**
     * Chooses the site group, and keeps its id for later starts; null clears it.
     */
    public void setSelectedSiteGroup(SiteGroupEntity siteGroup) {
        // The entity is set before setSiteGroupId emits, so a subscriber that calls
        // getSelectedSiteGroup during that emission already gets the new group.
        selectedSiteGroup = siteGroup;
        setSiteGroupId(siteGroup != null ? siteGroup.getId() : null);
    }

    /**
     * Finds the saved site group among the loaded ones.
     */
    public void setSiteGroupData(List<SiteGroupEntity> siteGroups) {
        String savedId = getSiteGroupId();
        // Cleared first, so a stored id that is not in the new list leaves no stale group behind;
        // the first group with a matching id wins, and subscribers are notified even when no group
        // matches.
        selectedSiteGroup = null;
        if (savedId != null && siteGroups != null) {
            for (SiteGroupEntity siteGroup : siteGroups) {
                if (savedId.equals(siteGroup.getId())) {
                    selectedSiteGroup = siteGroup;
                    break;
                }
            }
        }
        changed();
    }

    @Override
    public List<String> getPreferredAttributes() {
        return readList(KEY_ATTRIBUTES);
    }

    @Override
    public void setPreferredAttributes(List<String> attributes) {
        writeList(KEY_ATTRIBUTES, attributes);
        changed();
    }

    public List<String> getSelectedAttributes() {
        List<String> attributes = getPreferredAttributes();
        // Turns the null of a list that was never set or was cleared into an empty list;
        // clearSelectedAttributes stores that null.
        return attributes != null ? attributes : new ArrayList<String>();
    }

    public void setSelectedAttributes(List<String> attributes) {
        setPreferredAttributes(attributes);
    }

    public void clearSelectedAttributes() {
        setPreferredAttributes(null);
    }

    @Override
    public List<String> getPreferredCinemaIds() {
        List<String> cinemaIds = readList(KEY_CINEMA_IDS);
        // Never returns null: an absent key reads as an empty list.
        return cinemaIds != null ? cinemaIds : new ArrayList<>();
    }

    @Override
    public void setPreferredCinemaIds(List<String> cinemaIds) {
        writeList(KEY_CINEMA_IDS, cinemaIds);
        changed();
    }

    public List<String> getSelectedCinemaIds() {
        List<String> cinemaIds = getPreferredCinemaIds();
        return cinemaIds != null ? cinemaIds : Collections.<String>emptyList();
    }

    @Override
    public FilmSortOrder getFilmSortOrder() {
        return FilmSortOrder.parse(preferences.getString(KEY_FILM_SORT_ORDER, null), null);
    }

    @Override
    public void setFilmSortOrder(FilmSortOrder filmSortOrder) {
        preferences.edit().putString(KEY_FILM_SORT_ORDER, filmSortOrder != null ? filmSortOrder.getCode() : null).apply();
        changed();
    }

    public FilterState getCurrent() {
        // Holds only the attributes and the film order; region and cinemas are not part of it.
        return new FilterState(getSelectedAttributes(), getFilmSortOrder());
    }
}
