/*
 * Defines how site groups are loaded (asynchronously, optionally from stored data, or
 * synchronously from storage) and saved.
 */
package nz.co.garlerex.android.movie.abc.feature.cinemas;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

import io.reactivex.Single;

public interface SiteGroupRepository {
    Single<List<SiteGroupEntity>> getSiteGroups(boolean onlyIfNeeded);

    List<SiteGroupEntity> getSiteGroupsSync();
    void saveSiteGroups(List<SiteGroupEntity> list);

}
