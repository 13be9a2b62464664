package nz.co.garlerex.android.movie.abc.feature.settings;

import unnamed.Single;

public interface DisplayConfigStorage {
	Single getDisplay();
}
