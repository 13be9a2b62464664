package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

import kotlin.jvm.internal.DefaultConstructorMarker
import io.reactivex.Single

/**
 * A rule whose result arrives later, such as a server check.
 */
abstract class AsynchronousValidationRule<T>(
    ruleImportance: ValidationRuleImportance,
    errorMessage: String
) : ValidationRule(ruleImportance, errorMessage) {

    /**
     * Bit 0x1 of mask gives ALWAYS for ruleImportance, bit 0x2 an empty errorMessage.
     */
    constructor(
        ruleImportance: ValidationRuleImportance?,
        errorMessage: String?,
        mask: Int,
        marker: DefaultConstructorMarker?
    ) : this(
        if (mask and 1 != 0) ValidationRuleImportance.ALWAYS else ruleImportance!!,
        if (mask and 2 != 0) "" else errorMessage!!
    )

    abstract fun validate(input: T): Single<ValidationRuleResult>
}
