/*
 * Describes one field of a member form: which value it holds, the string resources for its label
 * and optional prompt title, its ordered validation rules, its display and input settings, and an
 * optional default value. Every setting is fixed at construction except the editable flag, which
 * setEditable can change later. Instances come either from the constructor directly or from the
 * builder, which supplies defaults for any settings it is not given.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory;

import androidx.annotation.StringRes;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRule;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormField {
    /**
     * Keys for the type of a field; the constructor does not check that type matches one of them.
     */
    public static final String FIRST_NAME = "FirstName";
    public static final String LAST_NAME = "LastName";
    public static final String EMAIL = "Email";
    public static final String USERNAME = "Username";
    public static final String PASSWORD = "Password";
    public static final String OLD_PASSWORD = "OldPassword";
    public static final String HOME_PHONE = "HomePhone";
    public static final String MOBILE_PHONE = "MobilePhone";
    public static final String EXTERNAL_ID = "ExternalId";
    public static final String NATIONAL_ID = "NationalId";
    public static final String GENDER = "Gender";
    public static final String BIRTHDAY = "Birthday";
    public static final String ADDRESS = "Address";
    public static final String CLUB = "Club";
    public static final String PREFERRED_SITE = "PreferredSite";
    public static final Companion Companion = new Companion(null);

    private final String type;
    private final @StringRes int displayNameRes;
    /**
     * Boxed so it can be null, which means no prompt title; displayNameRes, by contrast, is always
     * an int.
     */
    private final @StringRes Integer promptTitleRes;
    private final List<ValidationRule> validationRules;
    private final boolean isRequired;
    /**
     * The one non-final field, so the editable state of a built field can still change after
     * construction.
     */
    private boolean isEditable;
    private final boolean shouldDisplay;
    private final int maxLength;
    private final int inputType;
    private final boolean showPasswordToggle;
    private final Object defaultValue;


    public FormField(String type, @StringRes int displayNameRes, @StringRes Integer promptTitleRes, List<? extends ValidationRule> validationRules, boolean isRequired, boolean isEditable, boolean shouldDisplay, int maxLength, int inputType, boolean showPasswordToggle, Object defaultValue) {
        // Only type and validationRules must be non-null; promptTitleRes and defaultValue may be
        // null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(validationRules, "validationRules");
        this.type = type;
        this.displayNameRes = displayNameRes;
        this.promptTitleRes = promptTitleRes;
        // Unchecked cast from the wildcard type. The list is kept by reference rather than copied,
        // so later changes made through the caller's list show up in this field.
        this.validationRules = (List<ValidationRule>) validationRules;
        this.isRequired = isRequired;
        this.isEditable = isEditable;
        this.shouldDisplay = shouldDisplay;
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.showPasswordToggle = showPasswordToggle;
        this.defaultValue = defaultValue;
    }

    public final Object getDefaultValue() {
        return this.defaultValue;
    }


    public final int getDisplayNameRes() {
        return this.displayNameRes;
    }

    public final int getInputType() {
        return this.inputType;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final Integer getPromptTitleRes() {
        return this.promptTitleRes;
    }

    public final boolean getShouldDisplay() {
        return this.shouldDisplay;
    }

    public final boolean getShowPasswordToggle() {
        return this.showPasswordToggle;
    }

    public final String getType() {
        return this.type;
    }

    public final List<ValidationRule> getValidationRules() {
        return this.validationRules;
    }

    public final boolean isEditable() {
        return this.isEditable;
    }

    public final boolean isRequired() {
        return this.isRequired;
    }

    public final void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }


    /**
     * Has no members of its own; the public constructor that takes a marker only delegates to the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
