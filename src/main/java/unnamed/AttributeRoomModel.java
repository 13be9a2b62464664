/*
 * Immutable value holder for one room attribute. The constructor sets eight public final fields
 * once. equals, hashCode and toString each cover every field, and equals and hashCode visit them
 * in the same order, so two equal models always produce the same hash. The second constructor
 * takes a bit mask: when the lowest bit is set, roomId becomes null, and every other argument
 * passes through unchanged.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AttributeRoomModel {
    /**
     * Nullable. A null roomId hashes as 0 and prints as "null".
     */
    public final Integer roomId;
    public final String vistaId;
    public final String description;
    public final String shortName;
    /**
     * Nullable boxed Integer. It is compared through areEqual, so two null priorities count as
     * equal.
     */
    public final Integer displayPriority;
    public final String message;
    public final String salesChannels;
    /**
     * Primitive, so never null. It adds 1 or 0 as the final step of hashCode and is not multiplied
     * by 31 afterwards.
     */
    public final boolean isPromoted;

    public AttributeRoomModel(Integer roomId, String vistaId, String description, String shortName, Integer displayPriority, String message, String salesChannels, boolean isPromoted) {
        this.roomId = roomId;
        this.vistaId = vistaId;
        this.description = description;
        this.shortName = shortName;
        this.displayPriority = displayPriority;
        this.message = message;
        this.salesChannels = salesChannels;
        this.isPromoted = isPromoted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this instanceof test admits only other AttributeRoomModel
        // instances, and equality stays symmetric.
        if (!(obj instanceof AttributeRoomModel)) {
            return false;
        }
        AttributeRoomModel attributeRoomModel = (AttributeRoomModel) obj;
        // Each field goes through Intrinsics.areEqual, so two nulls match; only isPromoted is compared
        // directly.
        if (!Intrinsics.areEqual(this.roomId, attributeRoomModel.roomId) || !Intrinsics.areEqual(this.vistaId, attributeRoomModel.vistaId) || !Intrinsics.areEqual(this.description, attributeRoomModel.description) || !Intrinsics.areEqual(this.shortName, attributeRoomModel.shortName) || !Intrinsics.areEqual(this.displayPriority, attributeRoomModel.displayPriority) || !Intrinsics.areEqual(this.message, attributeRoomModel.message) || !Intrinsics.areEqual(this.salesChannels, attributeRoomModel.salesChannels) || this.isPromoted != attributeRoomModel.isPromoted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer roomId = this.roomId;
        // This is a base-31 polynomial over the fields, with nulls counted as 0. For example,
        // roomId 2 with every other field null and isPromoted false gives 2·31^7, reduced modulo
        // 2^32, because int multiplication wraps silently.
        int hash = (roomId == null ? 0 : roomId.hashCode()) * 31;
        String vistaId = this.vistaId;
        hash = (hash + (vistaId == null ? 0 : vistaId.hashCode())) * 31;
        String description = this.description;
        hash = (hash + (description == null ? 0 : description.hashCode())) * 31;
        String shortName = this.shortName;
        hash = (hash + (shortName == null ? 0 : shortName.hashCode())) * 31;
        Integer displayPriority = this.displayPriority;
        hash = (hash + (displayPriority == null ? 0 : displayPriority.hashCode())) * 31;
        String message = this.message;
        hash = (hash + (message == null ? 0 : message.hashCode())) * 31;
        String salesChannels = this.salesChannels;
        hash = (hash + (salesChannels == null ? 0 : salesChannels.hashCode())) * 31;
        // With all references null, this returns 0 or 1, depending only on isPromoted.
        return hash + (this.isPromoted ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Produces text such as "AttributeRoomModel(roomId=null, vistaId=..., ...,
        // isPromoted=false)". StringBuilder.append writes a null field as "null" instead of
        // throwing.
        StringBuilder sb = new StringBuilder("AttributeRoomModel(roomId=");
        sb.append(this.roomId);
        sb.append(", vistaId=");
        sb.append(this.vistaId);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", shortName=");
        sb.append(this.shortName);
        sb.append(", displayPriority=");
        sb.append(this.displayPriority);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", salesChannels=");
        sb.append(this.salesChannels);
        sb.append(", isPromoted=");
        return sb.append(this.isPromoted).append(")").toString();
    }

    /**
     * Only bit 0 of mask is examined. Mask 1 forces roomId to null whatever value was passed, mask
     * 0 keeps it, and higher bits change nothing.
     */
    public /* synthetic */ AttributeRoomModel(Integer roomId, String vistaId, String description, String shortName, Integer displayPriority, String message, String salesChannels, boolean isPromoted, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : roomId, vistaId, description, shortName, displayPriority, message, salesChannels, isPromoted);
    }
}
