/*
 * Builds a borderless MaterialButton from a ButtonModel. The constructor removes insets, minimum
 * height and all-caps, and renders the label title as styled HTML. It then sets an optional
 * content description and installs a ButtonBinder on the model, which holds this view, the model,
 * a holder of the title and the context. onMeasure adds 12 dp of padding on each axis whose
 * measure spec is not exact, on top of the stroke width.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.R;

import com.google.android.material.button.MaterialButton;

public final class ModelMaterialButton extends MaterialButton implements ModelHost {

    public ModelMaterialButton(Context context, ButtonModel model) {
        // Passing the borderless style attribute with a null AttributeSet makes that theme style
        // the default. The parameter checks can only run after super has returned.
        super(context, null, R.attr.borderlessButtonStyle);
        Checks.notNullParam(context, "context");
        Checks.notNullParam(model, "model");
        setAllCaps(false);
        setMinHeight(0);
        setMinimumHeight(0);
        setInsetTop(0);
        setInsetBottom(0);
        // The cast assumes model.content is a ButtonContent; any other content type throws
        // ClassCastException here.
        ButtonContent content = (ButtonContent) model.content;
        String title = content.label.title;
        ViewStyleUtils.setStyledHtmlText(this, model.style, title);
        // The binder receives this holder, seeded with the title, rather than the title string
        // itself.
        ValueHolder titleRef = new ValueHolder();
        titleRef.element = content.label.title;
        setSingleLine(false);
        setIncludeFontPadding(false);
        setEllipsize(TextUtils.TruncateAt.END);
        String description = model.getDescription(context);
        if (description != null) {
            final class DescriptionSetter extends ArityLambda implements SingleArgFunction {
                public DescriptionSetter() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    this.invoke((String) value);
                    return UnitValue.INSTANCE;
                }

                public final void invoke(String it) {
                    Checks.notNullParam(it, "");
                    ModelMaterialButton.this.setContentDescription(it);
                }
            }
            TextHelpers.withText(description, new DescriptionSetter());
        }
        model.binder = new ButtonBinder(this, model, titleRef, context);
    }

    @Override
    public final OwnerHandle getOwner() {
        return ViewOwners.ownerOf(this);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        boolean yAuto;
        int strokeWidth = getStrokeWidth();
        int heightMode = View.MeasureSpec.getMode(i2);
        boolean autoHeight = false;
        // 1073741824 is MeasureSpec.EXACTLY. yAuto is true when the height spec is not exact, and
        // autoHeight is set from the width spec.
        if (heightMode != 1073741824) {
            yAuto = true;
        } else {
            yAuto = false;
        }
        if (View.MeasureSpec.getMode(i) != 1073741824) {
            autoHeight = true;
        }
        if (yAuto || autoHeight) {
            // Example: stroke 2 px, and 12 dp is 24 px at density 2. With width not exact and
            // height exact, horizontal padding is 26 px and vertical padding is 2 px.
            int padding = (int) Dimensions.dpToPx(getContext(), 12);
            int horizontal = strokeWidth + (autoHeight ? padding : 0);
            int vertical = strokeWidth + (yAuto ? padding : 0);
            setPadding(horizontal, vertical, horizontal, vertical);
        } else {
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        }
        // Padding is set before super.onMeasure so that the measured size includes it.
        super.onMeasure(i, i2);
    }
}
