/*
 * Collects the settings of one form field through chained calls, each of which returns the same
 * builder, and turns them into a FormField in build. Settings that are never set fall back to the
 * field initialisers: a max length of 100, an input type of 1, the password toggle shown, and the
 * three flags false. addType and addDisplayName must be called before build, and addRequired must
 * come before addRequiredRule.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRule;

import kotlin.jvm.internal.Intrinsics;

public final class FormFieldBuilder {
    private String type;
    private @StringRes Integer displayNameRes;
    private @StringRes Integer promptTitleRes;
    private final List<ValidationRule> validationRules = new ArrayList<>();
    private boolean isRequired;
    private boolean isEditable;
    private boolean shouldDisplay;
    private int maxLength = 100;
    private int inputType = 1;
    private boolean showPasswordToggle = true;
    private Object defaultValue;

    public final FormFieldBuilder addDisplayName(@StringRes int stringRes) {
        this.displayNameRes = stringRes;
        return this;
    }

    public final FormFieldBuilder addInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public final FormFieldBuilder addMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public final FormFieldBuilder addType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        return this;
    }

    /**
     * Takes effect only if the field is already marked required, and then inserts the rule at the
     * front of the list. For example, addRule(A), addRequired(true), addRequiredRule(R) gives [R,
     * A], while calling addRequiredRule before addRequired drops R.
     */
    public final FormFieldBuilder addRequiredRule(ValidationRule validationRule) {
        Intrinsics.checkNotNullParameter(validationRule, "validationRule");
        if(this.isRequired) {
            this.validationRules.add(0, validationRule);
        }

        return this;
    }

    public final FormFieldBuilder addRule(ValidationRule validationRule) {
        Intrinsics.checkNotNullParameter(validationRule, "validationRule");
        this.validationRules.add(validationRule);
        return this;
    }

    public final FormFieldBuilder addPromptTitle(@StringRes int stringRes) {
        this.promptTitleRes = stringRes;
        return this;
    }

    /**
     * A null argument leaves the current value unchanged, and that value is false unless set
     * earlier; the same holds for addEditable and addShouldDisplay.
     */
    public final FormFieldBuilder addRequired(Boolean isRequired) {
        if(isRequired != null) {
            this.isRequired = isRequired;
        }

        return this;
    }

    public final FormFieldBuilder addEditable(Boolean isEditable) {
        if(isEditable != null) {
            this.isEditable = isEditable;
        }
        return this;
    }

    public final FormFieldBuilder addShouldDisplay(Boolean shouldDisplay) {
        if(shouldDisplay != null) {
            this.shouldDisplay = shouldDisplay;
        }
        return this;
    }

    public final FormFieldBuilder addDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public final FormFieldBuilder hidePasswordToggle() {
        this.showPasswordToggle = false;
        return this;
    }

    public final FormField build() {
        String type = this.type;
        // Throws if addType was never called, and the check below throws if addDisplayName was
        // never called.
        Intrinsics.checkNotNull(type);
        Integer displayNameRes = this.displayNameRes;
        Intrinsics.checkNotNull(displayNameRes);
        // The builder's own rule list is passed, so any rules added to this builder after build
        // also reach the built field.
        return new FormField(type,
                displayNameRes,
                this.promptTitleRes,
                this.validationRules,
                this.isRequired,
                this.isEditable,
                this.shouldDisplay,
                this.maxLength,
                this.inputType,
                this.showPasswordToggle,
                this.defaultValue);
    }
}
