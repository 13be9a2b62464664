/*
 * Immutable value pairing a territory id with a settings string, compared, hashed and printed by
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TerritorySetting {
    public final String id;
    public final String settings;

    public TerritorySetting(String str, String str2) {
        // Kotlin's check throws on null, so neither field is ever null and hashCode below needs no
        // null guard.
        Intrinsics.checkNotNullParameter(str, "Id");
        Intrinsics.checkNotNullParameter(str2, "settings");
        this.id = str;
        this.settings = str2;
    }

    public final String getTerritoryId() {
        return this.id;
    }

    public final String getSettings() {
        return this.settings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TerritorySetting)) {
            return false;
        }
        TerritorySetting territorySetting = (TerritorySetting) obj;
        return Intrinsics.areEqual(this.id, territorySetting.id) && Intrinsics.areEqual(this.settings, territorySetting.settings);
    }

    @Override
    public final int hashCode() {
        // This uses the same two fields as equals, combined as 31 times the id hash plus the
        // settings hash, so equal objects hash alike; for example, id hash 1 and settings hash 2
        // give 33.
        return this.settings.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("TerritorySettingRoomModel(Id=").append(this.id).append(", settings=").append(this.settings).append(")").toString();
    }
}
