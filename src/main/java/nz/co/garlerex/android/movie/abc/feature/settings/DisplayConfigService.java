package nz.co.garlerex.android.movie.abc.feature.settings;

import io.reactivex.Observable;

public interface DisplayConfigService {
	Observable getDisplayConfig();
}
