/*
 * Builds a text view from a TextModel: it sets the model's styled HTML text, keeps the content
 * description in step with an observed source, applies the hidden flag and heading role from the
 * model's accessibility data, turns clicks off, and finally installs an updater as the model's
 * updateListener.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

public final class AccessibleTextView extends AppCompatTextView {
   public AccessibleTextView(Context context, TextModel model) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(model, "model");
      // model.properties must be a TextModelProperties, or this cast throws ClassCastException.
      TextModelProperties properties = (TextModelProperties) model.properties;
      ViewStyleUtils.setStyledHtmlText(this, model, properties.text);
      // textRef starts out holding the initial text and is handed to the updater installed at the
      // end.
      ObjectRef textRef = new ObjectRef();
      textRef.element = properties.text;

      // Sets the view's content description whenever a new one is emitted
      final class ContentDescriptionCallback extends Lambda implements Function1 {
         public ContentDescriptionCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object description) {
            invoke((String) description);
            return Unit.INSTANCE;
         }

         public final void invoke(String description) {
            Intrinsics.checkNotNullParameter(description, "");
            AccessibleTextView.this.setContentDescription(description);
         }
      }

      Bindings.observe(model.contentDescription(context), new ContentDescriptionCallback());
      // Comparing against Boolean.TRUE treats a null hidden flag as not hidden; 2 is
      // View.IMPORTANT_FOR_ACCESSIBILITY_NO.
      if (Intrinsics.areEqual(properties.accessibilityOptions.hidden, Boolean.TRUE)) {
         this.setImportantForAccessibility(2);
      }

      TextModelProperties.Semantics.AccessibilityInfo accessibilityInfo = properties.accessibilityInfo;
      // A missing accessibilityInfo gives a null role, which is not HEADING, so the view is not
      // marked as a heading.
      ViewCompat.setAccessibilityHeading(this,
            (accessibilityInfo != null ? accessibilityInfo.role : null) == TextModelProperties.Role.HEADING);
      this.setClickable(false);
      model.updateListener = new AccessibleTextViewUpdater(this, model, textRef);
   }
}
