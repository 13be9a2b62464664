package nz.co.garlerex.android.movie.abc.feature.homepage;

import unnamed.hu0;
import unnamed.rz3;

public interface WatchNowService {
    hu0 refreshSessions();
    rz3 getSessions();
    rz3 getPreferredCinema();
    hu0 setPreferredCinema(String siteId);
}
