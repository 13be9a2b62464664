/*
 * Applies model-driven styling to Android views: shaped and stroked backgrounds, text appearance,
 * link-aware HTML text, checkable color lists, ripples and keyboard hiding. Disabled colors come
 * from getDisabledColor, which is built on blendColorWithAlpha. State lists use Android state ids,
 * where 16842910 is state_enabled, 16842912 is state_checked and a negative id means that state is
 * absent. setStyledHtmlText builds on applyTextStyle, and applyPaddedBackground wraps
 * applyBackgroundStyle to remove padding left by an earlier stroke.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.text.method.LinkMovementMethodCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class ViewStyleUtils {

    /**
     * With a border style, a rounded MaterialShapeDrawable with an optional stroke and a
     * state-aware fill is set. Without one, only a plain ColorDrawable is set, and with neither
     * border nor color the current background stays.
     */
    public static void applyBackgroundStyle(View view, Drawable drawable, BorderStyle borderStyle, ThemedColor backgroundColor) {
        float f;
        Context context = view.getContext();
        if (borderStyle != null) {
            Integer num = borderStyle.cornerRadius;
            // A missing corner radius gives square corners. Clippable views get the same radius,
            // so their content clipping matches the drawable's outline.
            if (num == null) {
                f = 0.0f;
            } else {
                f = DimensionUtils.dpToPx(context, num);
            }
            // Corner family 0 is the rounded family, so every corner becomes an arc of radius f.
            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCorners(0, f).build());
            if (view instanceof Clippable) {
                ((Clippable) view).setClipPathBorderRadius(f);
            }
            Integer num2 = borderStyle.strokeWidth;
            // -1 marks the absence of a stroke; a stroke width that converts to 0 px still passes
            // the later check and simply adds no padding.
            int strokePadding = -1;
            if (num2 != null) {
                float strokeWidth = DimensionUtils.dpToPx(context, num2);
                shapeDrawable.setStrokeWidth(strokeWidth);
                strokePadding = (int) strokeWidth;
            }
            ThemedColor strokeColor = borderStyle.strokeColor;
            if (strokeColor != null) {
                int resolveColor = strokeColor.resolveColor(context);
                ColorStateListBuilder builder = new ColorStateListBuilder();
                builder.addState(getDisabledColor(resolveColor), -16842910);
                builder.setDefaultColor(resolveColor);
                shapeDrawable.setStrokeColor(builder.build());
            }
            // A missing background color means transparent 0. Its disabled variant is then white
            // at 38% over transparent, 0x61FFFFFF, so a disabled view gains a faint white fill.
            int resolveColor2 = backgroundColor != null ? backgroundColor.resolveColor(context) : 0;
            ColorStateListBuilder fillBuilder = new ColorStateListBuilder();
            fillBuilder.addState(getDisabledColor(resolveColor2), -16842910);
            fillBuilder.setDefaultColor(resolveColor2);
            shapeDrawable.setFillColor(fillBuilder.build());
            Drawable background = shapeDrawable;
            if (drawable != null) {
                // The caller's drawable is the bottom layer, so the shape's fill and stroke are
                // drawn over it.
                background = new LayerDrawable(new Drawable[]{drawable, shapeDrawable});
            }
            view.setBackground(background);
            // Keep the content clear of the stroke.
            if (strokePadding > -1) {
                // Padding accumulates across calls: applying a 2dp stroke twice pads twice, which
                // is why restyling goes through applyPaddedBackground.
                view.setPadding(view.getPaddingLeft() + strokePadding, view.getPaddingTop() + strokePadding, view.getPaddingRight() + strokePadding, view.getPaddingBottom() + strokePadding);
            }
        } else if (backgroundColor != null) {
            Drawable colorDrawable = new ColorDrawable(backgroundColor.resolveColor(context));
            if (drawable != null) {
                colorDrawable = new LayerDrawable(new Drawable[]{drawable, colorDrawable});
            }
            view.setBackground(colorDrawable);
        }
    }

    /**
     * Applies the text style first. It then either shows the text as given, when the link style
     * asks for plain text, or escapes it, turns markdown-style links into anchors, strips other
     * markup, parses the HTML and restyles every link span.
     */
    public static void setStyledHtmlText(TextView textView, TextModel textModel, String str) {
        TextStyle textStyle = ((TextProperties) textModel.properties).textStyle;
        applyTextStyle(textView, textStyle);
        MultiTypeHolder2 fontRegistry = MultiTypeHolder2.getInstance(textView.getContext());
        boolean missingFont = false;
        // missingFont turns true as soon as one requested family is not among the registry's
        // loaded families; an empty family list leaves it false.
        Iterator it = textStyle.fontFamilies.iterator();
        while (it.hasNext()) {
            String family = (String) it.next();
            if (!((HashSet) fontRegistry.loadedFamilies).contains(family)) {
                missingFont = true;
                break;
            }
        }
        boolean contains = textStyle.styles.contains(FontStyle.ITALIC);
        if (missingFont && contains) {
            str = StringBuilderFactory.concat(str, "");
        } else if (missingFont || contains) {
            str = StringBuilderFactory.concat(str, "");
        }
        Context context = textView.getContext();
        LinkStyle linkStyle = ((TextProperties) textModel.properties).linkStyle;
        if (linkStyle != null) {
            Boolean bool = linkStyle.plainText;
            // Plain-text mode returns before any markup processing or movement method is set, so
            // the text stays unlinked.
            if (bool != null && bool.booleanValue()) {
                textView.setText(str);
                return;
            }
        }
        LinkAppearance appearance = linkStyle != null ? linkStyle.appearance : null;
        LinkAppearance.Style linkTextStyle = appearance != null ? appearance.style : null;
        List decorations = linkTextStyle != null ? linkTextStyle.decorations : null;
        // Links are underlined only when the link style lists UNDERLINE among its decorations; a
        // missing level anywhere in that chain means no underline.
        boolean underline = decorations != null && decorations.contains(FontStyle.UNDERLINE);
        Checks.checkNotNullParameter(context, "context");
        Integer linkColor = null;
        if (linkStyle != null) {
            LinkAppearance appearance2 = linkStyle.appearance;
            LinkAppearance.Style linkTextStyle2 = appearance2 != null ? appearance2.style : null;
            // linkColor stays null unless a link color is configured, and that null is passed on
            // to every link span.
            if (linkTextStyle2 != null && linkTextStyle2.color != null) {
                linkColor = linkTextStyle2.color.resolveColor(context);
            }
        }
        RegexPattern linkPattern = MarkupPatterns.LINK;
        Checks.checkNotNullParameter(str, "<this>");
        // Escaping first means that only tags produced by the patterns below are parsed as HTML,
        // not characters in the source text.
        String encoded = StringSupport.replace(StringSupport.replace(TextUtils.htmlEncode(str), "\n", "", false), "", "", false);
        // Markdown-style links become HTML anchors, the remaining markup is stripped.
        String replace = MarkupPatterns.LINK.replace(encoded, "<a href=\"$2\">$1</a>");
        String replace2 = MarkupPatterns.SECOND_PATTERN.replace(replace, "");
        String replace3 = MarkupPatterns.THIRD_PATTERN.replace(replace2, "");
        String replace4 = MarkupPatterns.FOURTH_PATTERN.replace(replace3, "");
        String replace5 = MarkupPatterns.FIFTH_PATTERN.replace(replace4, "");
        String replace6 = MarkupPatterns.SIXTH_PATTERN.replace(replace5, "");
        String replace7 = MarkupPatterns.SEVENTH_PATTERN.replace(replace6, "");
        CharSequence fromHtml = Html.fromHtml(MarkupPatterns.EIGHTH_PATTERN.replace(replace7, ""));
        RegexPattern autoLinkPattern = LinkSpanner.PRIMARY_PATTERN;
        textView.setMovementMethod(LinkMovementMethodCompat.getInstance());
        SpannableString spannableString = null;
        // If parsing yields nothing, spannableString stays null and the view's text is cleared.
        if (fromHtml != null && fromHtml.length() != 0) {
            spannableString = SpannableString.valueOf(fromHtml);
            Boolean underlineLinks = underline;
            URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            if (urlSpans == null) {
                urlSpans = new URLSpan[0];
            }
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                Checks.checkNotNullExpressionValue(url, "getURL(...)");
                // The replacement keeps the original span's start, end and flags; removing the
                // URLSpan afterwards leaves one span per link.
                spannableString.setSpan(new StyledUrlSpan(url, underlineLinks, linkColor), spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), spannableString.getSpanFlags(urlSpan));
                spannableString.removeSpan(urlSpan);
            }
            Boolean underlineAutoLinks = underline;
            // Two more passes link text matching each LinkSpanner pattern, each with its own
            // function object but the same underline and color.
            LinkSpanner.applyLinks(spannableString, LinkSpanner.PRIMARY_PATTERN, underlineAutoLinks, linkColor, MailtoFunction.INSTANCE);
            LinkSpanner.applyLinks(spannableString, LinkSpanner.SECONDARY_PATTERN, underlineAutoLinks, linkColor, SecondaryLinkFunction.INSTANCE);
        }
        textView.setText(spannableString);
    }

    /**
     * Styles fold into a typeface style (BOLD 1, ITALIC 2, both 3) and into paint flags. The
     * typeface is the first family that the registry can load, or null, which gives the platform
     * default in that style.
     */
    public static void applyTextStyle(TextView textView, TextStyle textStyle) {
        Context context = textView.getContext();
        textView.setTextSize(textStyle.size);
        int resolveColor = textStyle.color.resolveColor(context);
        int typefaceStyle = 0;
        // Disabled text uses the color at 38% alpha.
        int disabledColor = blendColorWithAlpha(0.38f, 0, resolveColor);
        ColorStateListBuilder builder = new ColorStateListBuilder();
        builder.addState(disabledColor, -16842910);
        builder.setDefaultColor(resolveColor);
        textView.setTextColor(builder.build());
        // 129: anti-alias and subpixel text; 137 adds the underline flag.
        int paintFlags = 129;
        for (FontStyle fontStyle : (List<FontStyle>) textStyle.styles) {
            switch (fontStyle) {
                case BOLD:
                    typefaceStyle |= 1;
                    break;
                case ITALIC:
                    typefaceStyle |= 2;
                    break;
                case UNDERLINE:
                    paintFlags = 137;
                    break;
                default:
                    break;
            }
        }
        switch (textStyle.alignment) {
            case CENTER:
                // 17 is Gravity.CENTER; 8388627 and 8388629 are START or END combined with
                // CENTER_VERTICAL; any other alignment leaves gravity unchanged.
                textView.setGravity(17);
                break;
            case START:
                textView.setGravity(8388627);
                break;
            case END:
                textView.setGravity(8388629);
                break;
            default:
                break;
        }
        Context fontContext = textView.getContext();
        Iterator it = textStyle.fontFamilies.iterator();
        Typeface typeface;
        while (true) {
            if (!it.hasNext()) {
                typeface = null;
                break;
            }
            String str = (String) it.next();
            // Blank names are skipped, and a family that fails to load falls through to the next
            // one.
            if (!TextChecks.isBlank(str)) {
                typeface = MultiTypeHolder2.getInstance(fontContext).loadFont(str);
                if (typeface != null) {
                    break;
                }
            }
        }
        textView.setTypeface(typeface, typefaceStyle);
        // Flags are replaced rather than combined, so this also clears any strike-through or other
        // flag set earlier.
        textView.setPaintFlags(paintFlags);
    }

    /**
     * ColorStateList picks the first entry that matches, so the two disabled entries come before
     * the checked one; enabled unchecked views fall to the default.
     */
    public static ColorStateList createTextColorStateList(int checkedColor, int uncheckedColor) {
        ColorStateListBuilder builder = new ColorStateListBuilder();
        builder.addState(getDisabledColor(checkedColor), 16842912, -16842910);
        builder.addState(getDisabledColor(uncheckedColor), -16842912, -16842910);
        builder.addState(checkedColor, 16842912);
        builder.setDefaultColor(uncheckedColor);
        return builder.build();
    }

    /**
     * Does nothing when the input method service is unavailable.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lays white at 38% opacity over the color: for black 0xFF000000 the white's alpha is 97 and
     * the result is 0xFF616161, a lighter grey.
     */
    public static int getDisabledColor(int color) {
        return blendColorWithAlpha(0.38f, color, -1);
    }

    /**
     * The mask is a rounded rectangle of the given dp radius, square when null; the eight entries
     * are the x and y radii of the four corners. The ripple color falls back to transparent when
     * the theme lacks colorControlHighlight.
     */
    public static RippleDrawable createRippleDrawable(Integer num, Context context) {
        float radius = DimensionUtils.dpToPx(context, num != null ? num.intValue() : 0);
        float[] fArr = new float[8];
        Arrays.fill(fArr, radius);
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, null, null));
        return new RippleDrawable(MaterialColors.getColorStateList(context, R.attr.colorControlHighlight, ColorStateList.valueOf(0)), null, shapeDrawable);
    }

    /**
     * Scales the foreground's alpha by f, then composites it over the background; f 0.5 on opaque
     * white gives alpha 128 before blending.
     */
    public static int blendColorWithAlpha(float f, int background, int foreground) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(((float) Color.alpha(foreground)) * f)), background);
    }

    /**
     * First subtracts the previous border's stroke width from all four sides, then applies the new
     * style, which adds its own. A previous style without a stroke leaves padding alone, and
     * newStyle must be non-null.
     */
    public static void applyPaddedBackground(View view, Drawable drawable, BackgroundStyle previousStyle, BackgroundStyle newStyle) {
        BorderStyle borderStyle;
        Integer num;
        // Undo the padding that the previous stroke added.
        if (!(previousStyle == null || (borderStyle = previousStyle.border) == null || (num = borderStyle.strokeWidth) == null)) {
            int padding = -((int) DimensionUtils.dpToPx(view.getContext(), num));
            view.setPadding(view.getPaddingLeft() + padding, view.getPaddingTop() + padding, view.getPaddingRight() + padding, view.getPaddingBottom() + padding);
        }
        applyBackgroundStyle(view, drawable, newStyle.border, newStyle.color);
    }
}
