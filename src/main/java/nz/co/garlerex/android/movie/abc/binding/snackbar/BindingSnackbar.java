/*
 * Immutable snackbar description built through its Builder. The message and duration are fixed
 * when the builder is created, and the action is optional. build copies the builder's current
 * values into a new instance, so later setAction calls do not change snackbars already built.
 */
package nz.co.garlerex.android.movie.abc.binding.snackbar;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A snackbar described by a view model for its view to show: message, duration (a Snackbar
 * LENGTH_ constant) and an optional action.
 */
public final class BindingSnackbar {

    @StringRes
    private final int messageId;
    private final int duration;
    /**
     * 0 when setAction was never called; check getAction for null before showing an action.
     */
    @StringRes
    private final int actionTextId;
    @Nullable
    private final View.OnClickListener action;

    private BindingSnackbar(Builder builder) {
        this.messageId = builder.messageId;
        this.duration = builder.duration;
        this.actionTextId = builder.actionTextId;
        this.action = builder.action;
    }

    /**
     * The only way to create a BindingSnackbar, because the constructor is private.
     */
    public static Builder builder(@StringRes int messageId, int duration) {
        return new Builder(messageId, duration);
    }

    public int getMessageId() {
        return messageId;
    }

    public int getDuration() {
        return duration;
    }

    public int getActionTextId() {
        return actionTextId;
    }

    @Nullable
    public View.OnClickListener getAction() {
        return action;
    }

    public static final class Builder {
        private final int messageId;
        private final int duration;
        private int actionTextId;
        private View.OnClickListener action;

        private Builder(int messageId, int duration) {
            this.messageId = messageId;
            this.duration = duration;
        }

        /**
         * Setting the action again replaces both the text and the listener. Returns the builder so
         * calls can be chained.
         */
        public Builder setAction(@StringRes int actionTextId, View.OnClickListener action) {
            this.actionTextId = actionTextId;
            this.action = action;
            return this;
        }

        public BindingSnackbar build() {
            return new BindingSnackbar(this);
        }
    }
}
