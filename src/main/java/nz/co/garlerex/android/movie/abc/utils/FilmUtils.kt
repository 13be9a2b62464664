package nz.co.garlerex.android.movie.abc.utils

import android.content.Context
import android.net.Uri
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Film

/**
 * Display text and checks for films.
 */
object FilmUtils {

    private const val SEPARATOR = " | "

    private val youtubeIdPattern = Regex("^[A-Za-z0-9_-]{11}$")

    /**
     * The running time as text, e.g. "125 mins"; empty when it is unknown.
     */
    @JvmStatic
    fun getRunTimeFormatted(runTime: Int?, stringResources: StringResources): String =
        if (runTime == null || runTime <= 0) "" else stringResources.getPluralString(R.plurals.film_runtime_minutes, runTime, runTime)

    @JvmStatic
    fun getRunTimeFormatted(film: Film, stringResources: StringResources): String =
        getRunTimeFormatted(film.runTime, stringResources)

    /**
     * The rating and running time, e.g. "M | 125 mins", leaving out whichever is missing.
     */
    @JvmStatic
    fun getRatingAndRunTimeFormatted(rating: String?, runTime: Int?, context: Context): String =
        join(rating, getRunTimeFormatted(runTime, StringResources(context)))

    @JvmStatic
    fun getRatingAndRunTimeFormatted(film: Film, context: Context): String =
        getRatingAndRunTimeFormatted(film.rating, film.runTime, context)

    /**
     * The running time and genre, e.g. "125 mins | Drama", leaving out whichever is missing.
     */
    @JvmStatic
    fun getDetails(runTimeFormatted: String?, genreName: String?, stringResources: StringResources): String =
        join(runTimeFormatted, genreName)

    /**
     * A film has sessions when it shows at one or more cinemas.
     */
    @JvmStatic
    fun hasSessions(film: Film?): Boolean = !film?.cinemaIds.isNullOrEmpty()

    /**
     * The short names of the attributes the film has at any cinema, each once.
     */
    @JvmStatic
    fun getAttributeShortNamesForFilm(film: Film): List<String> =
        film.cinemaAttributeLinks.orEmpty().flatMap { it.attributeShortNames.orEmpty().asList() }.distinct()

    /**
     * The video id of a YouTube link (watch?v=, youtu.be/, embed/ or v/ forms), or null when the
     * link is not one.
     */
    @JvmStatic
    fun extractIdFromYoutubeURL(url: String?): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        val uri = Uri.parse(url.trim())
        val host = uri.host?.lowercase() ?: return null
        val candidate = when {
            host.endsWith("youtu.be") -> uri.pathSegments.firstOrNull()
            host.endsWith("youtube.com") || host.endsWith("youtube-nocookie.com") -> {
                val segments = uri.pathSegments
                when {
                    segments.firstOrNull() == "watch" -> uri.getQueryParameter("v")
                    segments.size >= 2 && segments[0] in setOf("embed", "v", "shorts") -> segments[1]
                    else -> null
                }
            }
            else -> null
        }
        return candidate?.takeIf { youtubeIdPattern.matches(it) }
    }

    private fun join(vararg parts: String?): String =
        parts.filterNot { it.isNullOrBlank() }.joinToString(SEPARATOR)
}
