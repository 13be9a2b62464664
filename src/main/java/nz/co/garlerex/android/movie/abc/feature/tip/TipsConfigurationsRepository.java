package nz.co.garlerex.android.movie.abc.feature.tip;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.TipsConfigurationEntity;

import unnamed.FilmDetailsModel2;

public interface TipsConfigurationsRepository {
    /**
     * Emits every stored tips configuration, converted to domain objects.
     */
    FilmDetailsModel2 getTipsConfigurations();
    void saveTipsConfigurations(List<TipsConfigurationEntity> tipsConfigurations);
}
