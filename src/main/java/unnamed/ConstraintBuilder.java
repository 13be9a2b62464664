/*
 * Turns layout settings (horizontal links, margins, alignment and size rules) into constraints for
 * one view id, all collected in a single ConstraintSet. Every dp value goes through DisplayUtils
 * with the held context and is truncated to whole pixels. Percent-based minimum and maximum sizes
 * use the width or height base that DisplayUtils returns for the pane flag. Each method writes
 * only into the shared set and can be called in any order, but a later call for the same view and
 * side replaces the earlier value.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintSet;

public final class ConstraintBuilder {
  /**
   * Used only for dp-to-pixel conversion and for the percent bases.
   */
  public final Context context;
  /**
   * Collects the result of every method on this builder.
   */
  public final ConstraintSet constraintSet;

  public ConstraintBuilder(Context context) {
    this.context = context;
    constraintSet = new ConstraintSet();
  }

  /**
   * The start of base is linked to the parent's left edge or a sibling's right edge, and its end
   * to the parent's right edge or a sibling's left edge. A sibling also gets a link back to base
   * with zero margin, so the two are bound in both directions. For example, with startTo =
   * PARENT_ID and endTo = view 5, base LEFT links to parent LEFT, base RIGHT links to 5's LEFT,
   * and 5's LEFT links back to base RIGHT.
   */
  public final void connectHorizontal(
      int base, int startTo, int endTo, int marginStart, int marginEnd) {
    int startTarget;
    if (startTo == ConstraintSet.PARENT_ID) {
      startTarget = ConstraintSet.LEFT;
    } else {
      startTarget = ConstraintSet.RIGHT;
    }
    constraintSet.connect(base,
        ConstraintSet.LEFT,
        startTo,
        startTarget,
        (int) DisplayUtils.dpToPx(context, marginStart));

    int endTarget;
    if (endTo == ConstraintSet.PARENT_ID) {
      endTarget = ConstraintSet.RIGHT;
    } else {
      endTarget = ConstraintSet.LEFT;
    }
    constraintSet.connect(base,
        ConstraintSet.RIGHT,
        endTo,
        endTarget,
        (int) DisplayUtils.dpToPx(context, marginEnd));

    // The back link keeps its own margin at 0, so the spacing between the views comes only from
    // the margins set on base.
    if (startTo != ConstraintSet.PARENT_ID) {
      constraintSet.connect(startTo, ConstraintSet.RIGHT, base, ConstraintSet.LEFT, 0);
    }
    if (endTo != ConstraintSet.PARENT_ID) {
      constraintSet.connect(endTo, ConstraintSet.LEFT, base, ConstraintSet.RIGHT, 0);
    }
  }

  /**
   * A null margins object leaves the set unchanged. TOP, BOTTOM, START and END each get their own
   * converted value.
   */
  public final void applyMargins(Margins margins, int base) {
    if (margins != null) {
      constraintSet.setMargin(
          base, ConstraintSet.TOP, (int) DisplayUtils.dpToPx(context, margins.top));
      constraintSet.setMargin(
          base, ConstraintSet.BOTTOM, (int) DisplayUtils.dpToPx(context, margins.bottom));
      constraintSet.setMargin(
          base, ConstraintSet.START, (int) DisplayUtils.dpToPx(context, margins.start));
      constraintSet.setMargin(base, ConstraintSet.END, (int) DisplayUtils.dpToPx(context, margins.end));
    }
  }

  /**
   * Bias only has an effect when the view is constrained on both sides, so base is first chained
   * between the parent's edges on each axis. START or TOP maps to bias 0, END or BOTTOM to 1, and
   * CENTER to 0.5.
   */
  public final void applyBias(Alignment alignment, int base) {
    if (alignment == null) {
      return;
    }
    constraintSet.addToHorizontalChain(base, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
    constraintSet.addToVerticalChain(base, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID);
    switch (alignment.horizontal) {
      case START:
        constraintSet.setHorizontalBias(base, 0.0F);
        break;
      case END:
        constraintSet.setHorizontalBias(base, 1.0F);
        break;
      case CENTER:
        constraintSet.setHorizontalBias(base, 0.5F);
      default:
        break;
    }
    switch (alignment.vertical) {
      case TOP:
        constraintSet.setVerticalBias(base, 0.0F);
        break;
      case BOTTOM:
        constraintSet.setVerticalBias(base, 1.0F);
        break;
      case CENTER:
        constraintSet.setVerticalBias(base, 0.5F);
      default:
        break;
    }
  }

  /**
   * Width is handled before height, in the same way. Minimum and maximum limits apply only when
   * itemSize is a MeasureConfig. A null itemSize leaves the set unchanged.
   */
  public final void applyDimensions(ItemSize itemSize, boolean isPane, int base) {
    // Apply width constraints.
    if (itemSize != null) {
      if (itemSize instanceof MeasureConfig) {
        MeasureConfig measureConfig = (MeasureConfig) itemSize;
        if (measureConfig.minWidth != null) {
          switch (measureConfig.minWidth.dimensionMode) {
            case PERCENT:
              // The result is the percent times the pane-dependent width base, truncated. For
              // example, 0.5 × 1080 gives a minimum of 540 px.
              constraintSet.constrainMinWidth(
                  base,
                  (int)
                      (measureConfig.minWidth.getPercent() * DisplayUtils.widthPercentBase(context, isPane)));
              break;
            case ABSOLUTE:
              constraintSet.constrainMinWidth(
                  base, (int) DisplayUtils.dpToPx(context, measureConfig.minWidth.getValue()));
              break;
            default:
          }
        }
        if (measureConfig.maxWidth != null) {
          switch (measureConfig.maxWidth.dimensionMode) {
            case PERCENT:
              constraintSet.constrainMaxWidth(
                  base,
                  (int)
                      (measureConfig.maxWidth.getPercent() * DisplayUtils.widthPercentBase(context, isPane)));
              break;
            case ABSOLUTE:
              constraintSet.constrainMaxWidth(
                  base, (int) DisplayUtils.dpToPx(context, measureConfig.maxWidth.getValue()));
              break;
            default:
          }
        }
      }
      switch (itemSize.width.dimensionMode) {
        case WRAP_CONTENT:
          constraintSet.constrainWidth(base, ConstraintSet.WRAP_CONTENT);
          break;
        case PERCENT:
          // A percent of exactly 1 becomes MATCH_CONSTRAINT, so the view fills the space between
          // its constraints instead of using a percent width.
          if (itemSize.width.getPercent() == 1) {
            constraintSet.constrainWidth(base, ConstraintSet.MATCH_CONSTRAINT);
          } else {
            constraintSet.constrainPercentWidth(base, itemSize.width.getPercent());
          }
          break;
        case ABSOLUTE:
          constraintSet.constrainWidth(
              base, (int) DisplayUtils.dpToPx(context, itemSize.width.getValue()));
          break;
        default:
      }
    }

    // Apply height constraints.
    if (itemSize != null) {
      if (itemSize instanceof MeasureConfig) {
        MeasureConfig measureConfig = (MeasureConfig) itemSize;
        if (measureConfig.minHeight != null) {
          switch (measureConfig.minHeight.dimensionMode) {
            case PERCENT:
              constraintSet.constrainMinHeight(
                  base,
                  (int)
                      (measureConfig.minHeight.getPercent() * DisplayUtils.heightPercentBase(context, isPane)));
              break;
            case ABSOLUTE:
              constraintSet.constrainMinHeight(
                  base, (int) DisplayUtils.dpToPx(context, measureConfig.minHeight.getValue()));
              break;
            default:
          }
        }
        if (measureConfig.maxHeight != null) {
          switch (measureConfig.maxHeight.dimensionMode) {
            case PERCENT:
              constraintSet.constrainMaxHeight(
                  base,
                  (int)
                      (measureConfig.maxHeight.getPercent() * DisplayUtils.heightPercentBase(context, isPane)));
              break;
            case ABSOLUTE:
              constraintSet.constrainMaxHeight(
                  base, (int) DisplayUtils.dpToPx(context, measureConfig.maxHeight.getValue()));
              break;
            default:
          }
        }
      }
      // Mirrors the width logic, but percent limits use heightPercentBase instead of
      // widthPercentBase.
      switch (itemSize.height.dimensionMode) {
        case WRAP_CONTENT:
          constraintSet.constrainHeight(base, ConstraintSet.WRAP_CONTENT);
          break;
        case PERCENT:
          if (itemSize.height.getPercent() == 1) {
            constraintSet.constrainHeight(base, ConstraintSet.MATCH_CONSTRAINT);
          } else {
            constraintSet.constrainPercentHeight(base, itemSize.height.getPercent());
          }
          break;
        case ABSOLUTE:
          constraintSet.constrainHeight(
              base, (int) DisplayUtils.dpToPx(context, itemSize.height.getValue()));
          break;
        default:
      }
    }
  }
}
