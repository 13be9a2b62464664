/*
 * Both the home page and social sign-on send the same Advertisement Carousel Loaded event, built
 * by one shared private factory that stamps it with the current flow.
 */
@file:JvmName("VistaAnalytics_ViewModelExtensionsKt")
@file:JvmMultifileClass

package nz.co.garlerex.android.movie.abc.analytics

import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl

/**
 * The name is set explicitly because the default from javaClass.simpleName would not give this
 * text for an anonymous object.
 */
private fun advertisementCarouselLoadedEvent(flow: String) = object : VistaAnalyticsEvent {
    override val name = "Advertisement Carousel Loaded"
    override val properties: Map<String, Any> = mapOf("Flow" to flow)
}

fun HomePageViewModelImpl.trackAdvertisementCarouselLoaded() {
    analyticsService.trackEvent(advertisementCarouselLoadedEvent(analyticsService.flow))
}

fun SocialSignOnViewModelImpl.trackAdvertisementCarouselLoaded() {
    analyticsService.trackEvent(advertisementCarouselLoadedEvent(analyticsService.flow))
}
