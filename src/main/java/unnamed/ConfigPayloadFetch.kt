/*
 * Fetches a payload for a URL by delegating to DeferredFetcher.fetch on the owner. The payload
 * comes from the overrides when they are present, otherwise from the config.
 */
package unnamed

internal class ConfigPayloadFetch(
    private val owner: DeferredFetcher,
    private val url: String,
    private val overrides: FetchOverrides?,
    private val config: FetchConfig,
    private val deviceInfoProvider: DeviceInfoProvider
) {
    suspend operator fun invoke(): Any {
        // If overrides exist but their payload is null, the elvis operator still falls back to
        // config.payload.
        val payload = overrides?.let {
            it.payload
        } ?: config.payload
        return DeferredFetcher.fetch(owner, url, payload, deviceInfoProvider)
    }
}
