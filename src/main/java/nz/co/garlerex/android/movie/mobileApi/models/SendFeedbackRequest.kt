/*
 * Mutable holder for a message, reply address, properties map and session id, each null until set.
 */
package nz.co.garlerex.android.movie.mobileApi.models

class SendFeedbackRequest {
    var replyToAddress: String? = null
    var message: String? = null
    var properties: Map<String, String>? = null
    var userSessionId: String? = null
}
