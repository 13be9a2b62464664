package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows its first max-lines lines and, while it is expandable, opens to the whole
 * text on a tap and closes again on the next.
 */
public class SimpleExpandableTextView extends AppCompatTextView {

    private int collapsedLines;
    private boolean expandable;
    private boolean expanded;

    public SimpleExpandableTextView(Context context) {
        super(context);
    }

    public SimpleExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        if (!expandable) {
            expanded = false;
        }
        setOnClickListener(expandable ? clicked -> onToggleClicked(this, clicked) : null);
        setClickable(expandable);
        applyMaxLines();
    }

    /**
     * Sets the lines shown while collapsed. 0 or less shows the whole text.
     */
    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        applyMaxLines();
    }

    public static void onToggleClicked(SimpleExpandableTextView view, View clicked) {
        if (view.expandable) {
            view.expanded = !view.expanded;
            view.applyMaxLines();
        }
    }

    private void applyMaxLines() {
        super.setMaxLines(expanded || collapsedLines <= 0 ? Integer.MAX_VALUE : collapsedLines);
    }
}
