package nz.co.garlerex.android.movie.abc.ui.utils;

import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Adds http:// to a link that names no scheme, so that a browser can open it; "www.example.com"
     * becomes "http://www.example.com".
     */
    public static String addHttpSchemeIfMissed(String url) {
        String trimmed = url.trim();
        if (trimmed.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    @Nullable
    public static String getYouTubeVideoIdFromUrl(@Nullable String url) {
        return FilmUtils.extractIdFromYoutubeURL(url);
    }
}
