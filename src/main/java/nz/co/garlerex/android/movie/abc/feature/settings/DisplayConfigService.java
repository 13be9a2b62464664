package nz.co.garlerex.android.movie.abc.feature.settings;

import unnamed.Observable;

public interface DisplayConfigService {
	Observable getDisplayConfig();
}
