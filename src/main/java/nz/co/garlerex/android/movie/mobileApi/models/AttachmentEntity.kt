/*
 * Carries one attachment's raw bytes alongside its type, file extension and name.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class AttachmentEntity(
        val attachmentType: String? = "",
        val attachmentData: ByteArray? = null,
        val fileExtension: String? = null,
        val fileName: String? = null)
