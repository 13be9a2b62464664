package nz.co.garlerex.android.movie.abc.feature.header

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

/**
 * What a screen's title header shows: a title and subtitle, and a censor rating with its image.
 */
interface TitleHeaderModel {
    val title: String
    val subtitle: String
    val censorRating: String
    val censorRatingCdnUrl: CdnUrl?
}
