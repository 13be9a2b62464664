/*
 * Holds the site group list behind the VistaData contract: setData stores the list as given,
 * hasData reports whether one is set, getData returns an immutable copy, and getSiteGroupById
 * scans for the first group with a matching ID.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import lombok.SneakyThrows;

import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

import com.google.common.collect.ImmutableList;
import com.google.inject.Singleton;

@Singleton
public class SiteGroupData implements VistaData<List<SiteGroupEntity>>{

    private List<SiteGroupEntity> mSiteGroups = null;

    public SiteGroupEntity getSiteGroupById(String id) {
        if (id != null && !id.isEmpty() && mSiteGroups != null) {
            for (SiteGroupEntity siteGroup : mSiteGroups) {
                if (siteGroup.getId().equals(id)) {
                    return siteGroup;
                }
            }
        }

        return null;
    }

    @Override
    public boolean hasData() {
        return mSiteGroups != null;
    }

    @Override
    @SneakyThrows
    public List<SiteGroupEntity> getData() {
        // SneakyThrows lets this checked exception escape without a throws clause; hasData tells
        // beforehand whether it will be thrown.
        if (mSiteGroups == null){
            throw new NoDataAvailableException();
        }
        return ImmutableList.copyOf(mSiteGroups);
    }

    @Override
    public void setData(List<SiteGroupEntity> data) {
        mSiteGroups = data;
    }

}
