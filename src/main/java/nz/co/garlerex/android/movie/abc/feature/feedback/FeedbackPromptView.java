/*
 * Builds the prompt layout in code: a centred message above a row that holds the negative button
 * and then the positive button. Taps go to a FeedbackPromptViewModel that is attached later
 * through setViewModel. The view model's current step supplies every text, and showNextText copies
 * those texts into the views. Until a view model is attached, both taps and showNextText do
 * nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The feedback prompt: a question with a positive and a negative answer button.
 */
public class FeedbackPromptView extends LinearLayout {
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private FeedbackPromptViewModel viewModel;

    public FeedbackPromptView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16dp in pixels, truncated; at a density of 2.75 this gives 44.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, padding);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // A zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(negativeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The view model arrives after construction, so taps made before setViewModel are ignored.
        positiveButton.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.onPositiveClicked();
            }
        });
        negativeButton.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.onNegativeClicked();
            }
        });
    }

    public void setViewModel(FeedbackPromptViewModel viewModel) {
        this.viewModel = viewModel;
        // Fills in the texts for the view model's current step right away.
        showNextText();
    }

    public void hideNegativeButton() {
        // GONE drops the button from the weight split, so the positive button takes the whole row.
        negativeButton.setVisibility(View.GONE);
    }

    /**
     * Shows the texts of the view model's current step.
     */
    public void showNextText() {
        if (viewModel == null) {
            return;
        }
        messageView.setText(viewModel.getMessage());
        positiveButton.setText(viewModel.getPositiveButtonText());
        negativeButton.setText(viewModel.getNegativeButtonText());
    }
}
