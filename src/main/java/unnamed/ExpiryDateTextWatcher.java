/*
 * Keeps an ExpiryDateEditText in an "MM/YY" shape as the user types and flags whether the entered
 * date is complete and not in the past. Android calls beforeTextChanged, onTextChanged and
 * afterTextChanged in that order for each edit. The first records where the edit starts and how
 * many characters it inserts. The second strips slashes, splits month and year into dateParts, and
 * rebuilds the text and cursor. The third validates dateParts. isFormatting is raised around
 * setText so that the nested beforeTextChanged and onTextChanged calls return early.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.stripe.android.view.CardInputView;
import com.stripe.android.view.ExpiryDateEditText;

import java.util.Calendar;

/**
 * A TextWatcher implementation to provide formatting and styling for the expiry date.
 */
public final class ExpiryDateTextWatcher implements TextWatcher {

    public final ExpiryDateEditText editText;

    /**
     * Start offset and inserted length of the current edit, captured in beforeTextChanged; an
     * editCount of 0 means a pure deletion.
     */
    public int editStart;
    public int editCount;
    public boolean isFormatting;
    //0:  month, 1: year
    public String[] dateParts;

    public ExpiryDateTextWatcher(ExpiryDateEditText editText) {
        this.editText = editText;
        isFormatting = false;
        dateParts = new String[2];
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean isExpDateValid = false;
        boolean shouldShowError;
        // While only the month is entered, an error shows just for a two-digit month that is
        // outside 1 to 12 or not a number.
        if (dateParts[0].length() == 2) {
            final String monthStr = dateParts[0];
            if (monthStr != null) {
                try {
                    final int month = Integer.parseInt(monthStr);
                    shouldShowError = month <= 0 || month > 12;
                } catch (NumberFormatException e) {
                    shouldShowError = true;
                }
            } else {
                shouldShowError = true;
            }
        } else {
            shouldShowError = false;
        }
        final ExpiryDateEditText child = editText;
        // Full validation runs only when both month and year have two digits; otherwise the date
        // is marked invalid.
        if (dateParts[0].length() == 2 && dateParts[1].length() == 2) {
            final boolean wasDateValid = child.h;
            final String[] parts = dateParts;
            int year = -1;
            int month;
            if (parts[0].length() == 2) {
                try {
                    month = Integer.parseInt(parts[0]);
                } catch (NumberFormatException e) {
                    month = -1;
                }
            } else {
                month = -1;
            }
            if (parts[1].length() == 2) {
                try {
                    // A non-numeric year leaves year at -1, which fails the range check below.
                    year = YearConverter.toFourDigitYear(Integer.parseInt(parts[1]));
                } catch (NumberFormatException e) {
                    // year stays -1
                }
            }
            final Calendar now = Calendar.getInstance();
            if (month >= 1 && month <= 12 && year >= 0 && year <= 9980) {
                final int currentYear = now.get(Calendar.YEAR);
                // The date passes if its year is after the current one, or if it is the current
                // year and the month is not earlier than the current month. Calendar.MONTH counts
                // from 0, hence the + 1; with a current month of 3, month 3 of this year passes
                // and month 2 fails.
                if (year >= currentYear && (year > currentYear || month >= now.get(Calendar.MONTH) + 1)) {
                    isExpDateValid = true;
                }
            }
            child.h = isExpDateValid;
            shouldShowError = !isExpDateValid;
            // The listener fires only on the change from invalid to valid, not on every valid
            // edit.
            if (!wasDateValid && isExpDateValid) {
                final ExpiryCompleteListener listener = child.g;
                if (listener != null) {
                    CardInputView.d(((CardInputExpiryListener) listener).cardInputView);
                }
            }
        } else {
            child.h = false;
        }
        child.setShouldShowError(shouldShowError);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Edits caused by this watcher's own setText are ignored, so the recorded values stay
        // those of the user's edit.
        if (isFormatting) {
            return;
        }

        editStart = start;
        editCount = after;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isFormatting) {
            return;
        }

        final String oldDateStr = s.toString().replaceAll("/", "");
        String newDateStr = oldDateStr;
        // A first digit other than 0 or 1 is padded to a two-digit month, so typing 5 yields "05".
        // editCount grows by one so the cursor lands after both digits.
        if (oldDateStr.length() == 1 && editStart == 0 && editCount == 1) {
            if (oldDateStr.charAt(0) != '0' && oldDateStr.charAt(0) != '1') {
                newDateStr = "0" + oldDateStr;
                editCount++;
            }
        } else if (oldDateStr.length() == 2 && editStart == 2 && editCount == 0) {
            // Deleting the slash from "12/" leaves "12", with the edit at 2 inserting nothing. The
            // month is cut to "1", so the backspace removes a digit instead of only the delimiter.
            newDateStr = oldDateStr.substring(0, 1);
        }

        String monthStr = "";
        String yearStr = "";
        if (newDateStr.length() >= 2) {
            monthStr = newDateStr.substring(0, 2);
            yearStr = newDateStr.substring(2);
        } else {
            monthStr = newDateStr;
        }
        dateParts = new String[] {monthStr, yearStr};

        final String monthPart = dateParts[0];
        boolean isValidMonth;
        if (monthPart != null) {
            try {
                final int month = Integer.parseInt(monthPart);
                isValidMonth = month > 0 && month <= 12;
            } catch (NumberFormatException e) {
                isValidMonth = false;
            }
        } else {
            isValidMonth = false;
        }

        // only month is valid so far, if true, add a "/" delimiter after month
        boolean shouldAppendDelimiter = false;
        // After a valid two-digit month, the slash is added only when the edit inserted text, so
        // deleting back to "12" does not re-add it. Text longer than two digits always gets the
        // slash.
        if (dateParts[0].length() == 2 && editCount > 0) {
            shouldAppendDelimiter = isValidMonth;
        }
        shouldAppendDelimiter |= newDateStr.length() > 2;

        final StringBuilder sb = new StringBuilder();
        sb.append(dateParts[0]);
        if (shouldAppendDelimiter) {
            sb.append("/");
        }
        sb.append(dateParts[1]);
        final String formattedExpDate = sb.toString();

        int newPosition = editStart + editCount;

        final ExpiryDateEditText child = editText;
        // An edit spanning position 2 moves the cursor one further to step over the inserted
        // slash. A deletion at position 3, just after the slash, moves it one back.
        int offsetAi = (editStart <= 2 && editStart + editCount >= 2) ? 1 : 0;
        newPosition += offsetAi;
        boolean isNumberDeleted = (editCount == 0 && editStart == 3);
        if (isNumberDeleted && newPosition > 0) {
            newPosition--;
        }
        // The clamp keeps the selection inside the rebuilt text, which can be shorter than the raw
        // input.
        if (newPosition > formattedExpDate.length()) {
            newPosition = formattedExpDate.length();
        }

        // The flag must be set before setText and cleared after setSelection; otherwise the nested
        // callbacks would reformat again and overwrite editStart and editCount.
        isFormatting = true;
        child.setText(formattedExpDate);
        child.setSelection(newPosition);
        isFormatting = false;
    }
}
