/*
 * Declares reading the stored tip configurations as an Observable and replacing them all with a
 * list of API entities.
 */
package nz.co.garlerex.android.movie.abc.feature.tip;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.TipsConfigurationEntity;

import io.reactivex.Observable;

public interface TipsConfigurationsRepository {
    Observable getTipsConfigurations();
    void saveTipsConfigurations(List<TipsConfigurationEntity> tipsConfigurations);
}
