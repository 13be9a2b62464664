/*
 * Holds the anchor a FlexboxLayoutManager lays out from: adapter position, flex line, pixel
 * coordinate and direction flags. The static reset clears the anchor to sentinels and picks
 * layoutFromEnd from the manager's a and b fields and j(). assignCoordinate then fills coordinate
 * from n's padded edges, so reset must run first for that direction to be current.
 */
package unnamed;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {
    public int position;
    public int flexLinePosition;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;
    public boolean assignedFromSavedState;
    /**
     * Set to 0 here and changed by neither reset nor assignCoordinate, so it keeps whatever a
     * caller last wrote.
     */
    public int perpendicularCoordinate;
    public final FlexboxLayoutManager layoutManager;

    public AnchorInfo(final FlexboxLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.perpendicularCoordinate = 0;
    }

    public static void assignCoordinate(final AnchorInfo anchorInfo) {
        final FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;
        // With j() true or f false, the padded end or start is taken as is; only j() false with f
        // true measures the start case against the width.
        if (layoutManager.j() || !layoutManager.f) {
            int coordinate;
            if (anchorInfo.layoutFromEnd) {
                coordinate = anchorInfo.layoutManager.n.getEndAfterPadding();
            }
            else {
                coordinate = anchorInfo.layoutManager.n.getStartAfterPadding();
            }
            anchorInfo.coordinate = coordinate;
            return;
        }
        int coordinate2;
        if (anchorInfo.layoutFromEnd) {
            coordinate2 = anchorInfo.layoutManager.n.getEndAfterPadding();
        }
        else {
            // For example, width 1080 with start-after-padding 24 gives 1056.
            coordinate2 = anchorInfo.layoutManager.getWidth() - anchorInfo.layoutManager.n.getStartAfterPadding();
        }
        anchorInfo.coordinate = coordinate2;
    }

    public static void reset(final AnchorInfo anchorInfo) {
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        // Integer.MIN_VALUE stays until assignCoordinate replaces it, just as -1 stands for
        // position and flex line.
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;
        final FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;
        boolean b = false;
        Label_0117:
        {
            // layoutFromEnd ends up true only for j() with b 0 and a 1, for j() false with b 0 and
            // a 3, or for b 2 in either case; for example, j() true with b 1 gives false.
            if (layoutManager.j()) {
                if (anchorInfo.layoutManager.b == 0) {
                    if (anchorInfo.layoutManager.a == 1) {
                        b = true;
                    }
                    anchorInfo.layoutFromEnd = b;
                    break Label_0117;
                }
                if (anchorInfo.layoutManager.b == 2) {
                    b = true;
                }
                anchorInfo.layoutFromEnd = b;
            }
            else if (anchorInfo.layoutManager.b == 0) {
                if (anchorInfo.layoutManager.a == 3) {
                    b = true;
                }
                anchorInfo.layoutFromEnd = b;
            }
            else {
                if (anchorInfo.layoutManager.b == 2) {
                    b = true;
                }
                anchorInfo.layoutFromEnd = b;
            }
        }
    }

    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder("AnchorInfo{mPosition=").append(this.position).append(", mFlexLinePosition=").append(this.flexLinePosition).append(", mCoordinate=").append(this.coordinate).append(", mPerpendicularCoordinate=").append(this.perpendicularCoordinate).append(", mLayoutFromEnd=").append(this.layoutFromEnd).append(", mValid=").append(this.valid).append(", mAssignedFromSavedState=");
        return Util.appendAndClose(append, this.assignedFromSavedState, '}');
    }
}
