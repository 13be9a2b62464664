package nz.co.garlerex.android.movie.abc.validation;

import android.text.TextUtils;
import com.google.inject.Inject;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.EmailField;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

public class EmailFieldValidator extends BaseValidator<String> {

    @Inject
    private TicketingSettings ticketingSettings;

    public EmailFieldValidator() {
        // This constructor takes no arguments, so the fields are filled from the shared injector
        // here. ticketingSettings stays null until this runs.
        Injection.getInjector().injectMembers(this);
    }

    public static boolean isValid(String emailAddress) {
        Pattern pattern = Pattern.compile("[a-zA-Zа-яА-ЯёЁ0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Zа-яА-ЯёЁ0-9][a-zA-Zа-яА-ЯёЁ0-9\\-]{0,64}(\\.[a-zA-Zа-яА-ЯёЁ0-9][a-zA-Zа-яА-ЯёЁ0-9\\-]{1,25})+");
        // emailAddress must not be null, because matcher() throws on null. validate() handles
        // empty input before calling this.
        Matcher matcher = pattern.matcher(emailAddress);
        return matcher.matches();
    }

    @Override
    public boolean validate(Annotation annotation, String value) {

        if (TextUtils.isEmpty(value)) {
            //if email is not required, but is not given, the field is valid. If it is required but not given its invalid
            return ticketingSettings.getEmailFieldRequired() != EmailField.REQUIRED;
        } else {
            //email address supplied. Check if it fits that regex
            return isValid(value);
        }
    }
}
