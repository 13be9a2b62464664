package nz.co.garlerex.android.movie.abc.validation;

import android.text.TextUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import timber.log.Timber;

public class PhoneNumberValidator extends BaseValidator<String> {

    /**
     * True only when input starts with "+" and the region's country code and has more than one
     * non-blank char after it. With code 64: "+64" and "+642" give false, "+6421" gives true, and
     * "021..." gives false. A null phoneNumber throws.
     */
    public static boolean isStringLongEnoughToParse(String phoneNumber) {
        if (phoneNumber.length() > 1) {
            VistaSettings vistaSettings = VistaSettings.INSTANCE;

            if (TextUtils.isEmpty(vistaSettings.phoneRegionCode())) {
                return true; //phone region code not set. Therefore enough of the number has been inputted.
            }

            String defaultRegionCode = vistaSettings.phoneRegionCode();
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            int countryCode = phoneUtil.getCountryCodeForRegion(defaultRegionCode);
            String countryCodeString = "+" + countryCode;

            if (phoneNumber.startsWith(countryCodeString)) {
                if (phoneNumber.substring(countryCodeString.length()).trim().length() > 1) {
                    return true;
                } else {
                    return false; //only the country code has been entered into the string
                }
            } else {
                //the number does not start with the country code yet
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * With no region code set every input passes, including empty or null. Otherwise a
     * NumberParseException is logged with the number and region and gives false.
     */
    public static boolean isValid(String phoneNumber) {
        VistaSettings vistaSettings = VistaSettings.INSTANCE;
        if (TextUtils.isEmpty(vistaSettings.phoneRegionCode())) {
            //No phone region code is set, this field technically should be valid because we have no information to validate against.
            return true;
        }
        String defaultRegionCode = vistaSettings.phoneRegionCode();
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            return phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, defaultRegionCode));
        } catch (NumberParseException e) {
            Timber.e(e, "Error parsing phone number", phoneNumber, defaultRegionCode);
            return false;
        }
    }

    @Override
    public boolean validate(Annotation annotation, String dataToParse) {
        return isValid(dataToParse);
    }
}
