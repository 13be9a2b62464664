/*
 * Holds the optional values for a loyalty sign-up form. Every field defaults to null, so callers
 * set only the values they have by naming them.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.model

import org.joda.time.DateTime

/**
 * dateOfBirth uses a Joda DateTime, and preferredSite is an Int while the other identifiers are
 * strings. As a data class it gets value equality and copy, so one field can change without
 * rebuilding the rest.
 */
data class DefaultLoyaltyFormFields(val firstName: String? = null,
                                    val lastName: String? = null,
                                    val email: String? = null,
                                    val nationalId: String? = null,
                                    val address: String? = null,
                                    val userName: String? = null,
                                    val externalId: String? = null,
                                    val mobilePhone: String? = null,
                                    val homePhone: String? = null,
                                    val dateOfBirth: DateTime? = null,
                                    val gender: String? = null,
                                    val clubId: String? = null,
                                    val preferredSite: Int? = null)
