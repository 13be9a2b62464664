/*
 * Expand listener that keeps the shared expand button's label in step with an expandable text
 * view, showing a truncation token when collapsed and a show-less token when expanded.
 * FilmHeaderViewHolder registers it only on the actor/director view, so the label follows that
 * view's state even though the summary is toggled alongside it.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import android.widget.TextView;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FilmSessionsDetailsBinding;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.ui.views.ExpandableTextViewSessions;

public final class FilmHeaderViewHolder$1 extends ExpandableTextViewSessions.OnExpandListenerStub {
   final FilmSessionsDetailsBinding binding;
   /**
    * The holder is kept so its injected string resources can be read when a callback fires, after
    * injection has run.
    */
   final FilmHeaderViewHolder holder;

   public FilmHeaderViewHolder$1(FilmSessionsDetailsBinding binding, FilmHeaderViewHolder holder) {
      this.binding = binding;
      this.holder = holder;
   }

   @Override
   public void onCollapse(@NonNull ExpandableTextViewSessions view) {
      TextView expandButton = this.binding.expandButton;
      StringResources resources = this.holder.stringResources;

      expandButton.setText(resources.getString(R.string.string_truncation_token));
   }

   @Override
   public void onExpand(@NonNull ExpandableTextViewSessions view) {
      TextView expandButton = this.binding.expandButton;
      StringResources resources = this.holder.stringResources;

      expandButton.setText(resources.getString(R.string.string_show_less_token));
   }
}
