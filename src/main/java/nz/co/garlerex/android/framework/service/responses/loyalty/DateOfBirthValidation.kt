package nz.co.garlerex.android.framework.service.responses.loyalty

import org.joda.time.DateTime

/**
 * A birthday the server fills in for "unknown" (such as 0001-01-01) or one in the future is no
 * birthday at all, so it becomes null.
 */
fun validDateOfBirth(dateOfBirth: DateTime): DateTime? =
    if (dateOfBirth.year < 1900 || dateOfBirth.isAfterNow) null else dateOfBirth
