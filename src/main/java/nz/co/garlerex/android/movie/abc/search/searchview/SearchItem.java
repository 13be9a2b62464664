package nz.co.garlerex.android.movie.abc.search.searchview;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.Locale;

/**
 * One row under the search box: an earlier search or a suggestion. Its text shows the part that
 * matches what was typed in bold.
 */
public class SearchItem {

    public enum Type {
        HISTORIC,
        SUGGESTION
    }

    private final Type type;
    private final String text;
    private final boolean lastOfType;
    private final String searchText;

    /**
     * @param lastOfType true for the last row of its type, after which a divider is drawn
     * @param searchText the text typed, to highlight in the row
     */
    public SearchItem(Type type, String text, boolean lastOfType, String searchText) {
        this.type = type;
        this.text = text;
        this.lastOfType = lastOfType;
        this.searchText = searchText;
    }

    public Type getType() {
        return type;
    }

    public boolean isLastOfType() {
        return lastOfType;
    }

    public CharSequence getText() {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (text != null && searchText != null && !searchText.isEmpty()) {
            int start = text.toLowerCase(Locale.getDefault()).indexOf(searchText.toLowerCase(Locale.getDefault()));
            if (start >= 0) {
                result.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return text;
    }
}
