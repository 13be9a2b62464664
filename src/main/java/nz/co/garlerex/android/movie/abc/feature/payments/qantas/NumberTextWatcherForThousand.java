package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Regroups the digits of the watched field with thousands separators after every edit.
 */
public final class NumberTextWatcherForThousand implements TextWatcher {

    public NumberTextWatcherForThousand(final EditText editText)
    {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        Intrinsics.checkNotNullParameter(s, "view");
        // setText would call this method again; detaching first stops that loop, and the listener
        // is reattached whichever path runs.
        editText.removeTextChangedListener(this);
        try {
            final String digits = StringsKt.replace(s.toString(), ",", "", false);
            // "1234567" becomes "1,234,567", always grouped with commas so that the commas can be
            // stripped again. Empty or non-digit text throws and is left as typed.
            final String formattedString = String.format(Locale.US, "%,d", Arrays.copyOf(new Object[] { Long.parseLong(digits) }, new Object[1].length));
            editText.setText(formattedString);
        }
        catch (NumberFormatException ex) {
            // not a number: the text is left as typed
        }
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    private EditText editText;
}
