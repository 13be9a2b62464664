package nz.co.garlerex.android.movie.abc.feature.feedback;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum FeedbackType {
    GENERAL,
    CINEMA;

    /**
     * Built once from values(), in declaration order: GENERAL, then CINEMA.
     */
    private static final ObservableList2<FeedbackType> entries = EnumMaps.a(values());

    public static ObservableList2<FeedbackType> getEntries() {
        return entries;
    }
}
