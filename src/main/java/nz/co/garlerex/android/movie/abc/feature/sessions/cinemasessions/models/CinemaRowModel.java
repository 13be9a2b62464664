/*
 * Immutable row model that pairs a cinema's id and display name with its group of sessions, and
 * sorts rows alphabetically by cinema name.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionGroup;

import kotlin.jvm.internal.Intrinsics;

public final class CinemaRowModel implements Comparable<CinemaRowModel> {
    private final String cinemaId;
    private final String cinemaName;
    private final SessionGroup sessionGroup;

    public CinemaRowModel(String cinemaId, String cinemaName, SessionGroup sessionGroup) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        Intrinsics.checkNotNullParameter(cinemaName, "cinemaName");
        Intrinsics.checkNotNullParameter(sessionGroup, "sessionGroup");
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
        this.sessionGroup = sessionGroup;
    }

    public final String getCinemaId() {
        return this.cinemaId;
    }

    public final String getCinemaName() {
        return this.cinemaName;
    }

    public final SessionGroup getSessionGroup() {
        return this.sessionGroup;
    }

    @Override
    public int compareTo(CinemaRowModel cinemaRowModel) {
        // Rows are ordered by String.compareTo on the names, so the order is case-sensitive:
        // "Zeal" sorts before "apollo". Two rows with the same name compare as equal even when
        // their ids differ.
        Intrinsics.checkNotNullParameter(cinemaRowModel, "other");
        return this.cinemaName.compareTo(cinemaRowModel.cinemaName);
    }
}
