/*
 * Serves site group lists either from stored SiteGroupData or from the API. getSiteGroups returns
 * the stored list when onlyIfNeeded is true and data exists; otherwise it calls the API and
 * attaches a success side effect that passes the fetched list to saveSiteGroups. saveSiteGroups
 * writes the list into both SiteGroupData and FilterData, so both hold the same list after a
 * fetch. Kotlin Intrinsics checks throw on null constructor arguments, null lists and a null
 * stored list.
 */
package nz.co.garlerex.android.movie.abc.feature.cinemas;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.DispatchingConsumer;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

public final class SiteGroupRepositoryImpl implements SiteGroupRepository {

    private final ODataApi api;
    private final SiteGroupData siteGroupData;
    private final FilterData fitterData;

    @Inject
    public SiteGroupRepositoryImpl(ODataApi api,
                                   SiteGroupData siteGroupData,
                                   FilterData fitterData) {

        // Each check throws a NullPointerException naming the parameter when it is null.
        Intrinsics.checkNotNullParameter(api,"api");
        Intrinsics.checkNotNullParameter(siteGroupData,"siteGroupData");
        Intrinsics.checkNotNullParameter(fitterData,"fitterData");

        this.api = api;
        this.siteGroupData = siteGroupData;
        this.fitterData = fitterData;
    }

    // Entry point used by the consumer created in getSiteGroups
    public static void notifySiteGroupsReceived(Function1 callback, Object o) {
        onSiteGroupsReceived(callback, o);
    }

    /**
     * Rejects a null callback, then invokes it with o and discards the result.
     */
    private static final void onSiteGroupsReceived(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    @Override
    public Single getSiteGroups(boolean onlyIfNeeded) {
        Single result;
        // Both conditions must hold to skip the API; with onlyIfNeeded false the stored data is
        // ignored and refetched.
        if (onlyIfNeeded && siteGroupData.hasData()) {
            result = Single.just(siteGroupData.getData());
        } else {
            Single siteGroups;
            siteGroups = this.api.getSiteGroups();

            // Adapts the save step to Function1: the Object overload casts to List, delegates to
            // the typed overload and returns Unit.
            class SiteGroupsLambda extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((List) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(List<SiteGroupEntity> list) {
                    SiteGroupRepositoryImpl impl = SiteGroupRepositoryImpl.this;
                    // Throws if the API emits a null list, before anything is stored.
                    Intrinsics.checkNotNull(list);
                    impl.saveSiteGroups(list);
                }

                SiteGroupsLambda() {
                    // Declares an arity of one argument.
                    super(1);
                }
            }

            DispatchingConsumer consumer = new DispatchingConsumer(new SiteGroupsLambda(), 10);
            // Dereferences siteGroups, so a null result from the API throws here.
            siteGroups.getClass();
            // doOnSuccess runs the consumer on each successful emission before downstream receives
            // it; an error emission skips saving.
            result = siteGroups.doOnSuccess(consumer);
        }

        return result;
    }

    @Override
    public List<SiteGroupEntity> getSiteGroupsSync() {
        // Reads only stored data and never calls the API; a null stored list throws instead of
        // being returned.
        List<SiteGroupEntity> locationEntityList = this.siteGroupData.getData();
        Intrinsics.checkNotNullExpressionValue(locationEntityList, "getData(...)");
        return locationEntityList;
    }

    @Override
    public void saveSiteGroups(List<SiteGroupEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Both stores are written in turn; if the first call throws, FilterData is not updated.
        this.siteGroupData.setData(list);
        this.fitterData.setSiteGroupData(list);
    }
}
