/*
 * Immutable holder of sixteen values: fifteen strings and the isSimulator flag. Value equality,
 * hashing and the text dump each cover every field, in constructor order. The masked constructor
 * replaces the arguments whose bit is set with defaults, which are null for strings and false for
 * isSimulator, and then forwards to the full constructor. The no-argument constructor goes through
 * the masked constructor with every bit set.
 */
package unnamed;

public final class DeviceMetadata {
    public final String appId;
    public final String appName;
    public final String clientSdkVersion;
    public final String clientOs;
    public final String component;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String dropInSdkVersion;
    public final String environment;
    public final String eventSource;
    public final String integrationType;
    public final boolean isSimulator;
    public final String merchantAppVersion;
    public final String merchantId;
    public final String platform;
    public final String sessionId;

    public DeviceMetadata() {
        // 65535 is 0xFFFF, sixteen low bits with one per parameter, so every field takes its
        // default: all strings are null and isSimulator is false.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, (String) null, (String) null, (String) null, 65535, (DefaultConstructorMarker) null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceMetadata)) {
            return false;
        }
        DeviceMetadata deviceMetadata = (DeviceMetadata) obj;
        // Compares the fields pairwise with Checks.areEqual, and isSimulator with ==; the first
        // mismatch ends the check. A field added to the class must also be added here, in hashCode
        // and in toString to keep the three consistent.
        return Checks.areEqual(this.appId, deviceMetadata.appId) && Checks.areEqual(this.appName, deviceMetadata.appName) && Checks.areEqual(this.clientSdkVersion, deviceMetadata.clientSdkVersion) && Checks.areEqual(this.clientOs, deviceMetadata.clientOs) && Checks.areEqual(this.component, deviceMetadata.component) && Checks.areEqual(this.deviceManufacturer, deviceMetadata.deviceManufacturer) && Checks.areEqual(this.deviceModel, deviceMetadata.deviceModel) && Checks.areEqual(this.dropInSdkVersion, deviceMetadata.dropInSdkVersion) && Checks.areEqual(this.environment, deviceMetadata.environment) && Checks.areEqual(this.eventSource, deviceMetadata.eventSource) && Checks.areEqual(this.integrationType, deviceMetadata.integrationType) && this.isSimulator == deviceMetadata.isSimulator && Checks.areEqual(this.merchantAppVersion, deviceMetadata.merchantAppVersion) && Checks.areEqual(this.merchantId, deviceMetadata.merchantId) && Checks.areEqual(this.platform, deviceMetadata.platform) && Checks.areEqual(this.sessionId, deviceMetadata.sessionId);
    }

    @Override
    public final int hashCode() {
        int i;
        // This is a 31-multiplier fold over all sixteen fields in declaration order. A null string
        // contributes 0 and isSimulator contributes 1 or 0, so instances that are equal get the
        // same hash.
        String str = this.appId;
        int i2 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int hashCode = (i * 31) + (this.appName == null ? 0 : this.appName.hashCode());
        String str2 = this.clientSdkVersion;
        int hashCode2 = (hashCode * 31) + (str2 == null ? 0 : str2.hashCode());
        String str3 = this.clientOs;
        int hashCode3 = (hashCode2 * 31) + (str3 == null ? 0 : str3.hashCode());
        String str4 = this.component;
        int hashCode4 = (hashCode3 * 31) + (str4 == null ? 0 : str4.hashCode());
        String str5 = this.deviceManufacturer;
        int hashCode5 = (hashCode4 * 31) + (str5 == null ? 0 : str5.hashCode());
        String str6 = this.deviceModel;
        int hashCode6 = (hashCode5 * 31) + (str6 == null ? 0 : str6.hashCode());
        String str7 = this.dropInSdkVersion;
        int hashCode7 = (hashCode6 * 31) + (str7 == null ? 0 : str7.hashCode());
        String str8 = this.environment;
        int hashCode8 = (hashCode7 * 31) + (str8 == null ? 0 : str8.hashCode());
        String str9 = this.eventSource;
        int hashCode9 = (hashCode8 * 31) + (str9 == null ? 0 : str9.hashCode());
        String str10 = this.integrationType;
        int hashCode10 = (hashCode9 * 31) + (str10 == null ? 0 : str10.hashCode());
        boolean z = this.isSimulator;
        if (z) {
            z = true;
        }
        // Folds in isSimulator and then merchantAppVersion, and multiplies by 31 ahead of the next
        // field; the remaining lines keep this add-then-multiply order through to sessionId.
        int i3 = ((((hashCode10 * 31) + (z ? 1 : 0)) * 31) + (this.merchantAppVersion == null ? 0 : this.merchantAppVersion.hashCode())) * 31;
        String str11 = this.merchantId;
        int hashCode11 = (i3 + (str11 == null ? 0 : str11.hashCode())) * 31;
        String str12 = this.platform;
        int hashCode12 = (hashCode11 + (str12 == null ? 0 : str12.hashCode())) * 31;
        String str13 = this.sessionId;
        if (str13 != null) {
            i2 = str13.hashCode();
        }
        return hashCode12 + i2;
    }

    @Override
    public final String toString() {
        // Builds "DeviceMetadata(appId=..., ..., sessionId=" and passes the builder, sessionId and
        // the closing ')' to PathUtils.appendAndClose. The labels for the two SDK versions spell
        // "SDK" in upper case, unlike the field names.
        return PathUtils.appendAndClose(new StringBuilder("DeviceMetadata(appId=").append(this.appId).append(", appName=").append(this.appName)
                .append(", clientSDKVersion=").append(this.clientSdkVersion).append(", clientOs=").append(this.clientOs).append(", component=")
                .append(this.component).append(", deviceManufacturer=").append(this.deviceManufacturer).append(", deviceModel=").append(this.deviceModel)
                .append(", dropInSDKVersion=").append(this.dropInSdkVersion).append(", environment=").append(this.environment).append(", eventSource=")
                .append(this.eventSource).append(", integrationType=").append(this.integrationType).append(", isSimulator=").append(this.isSimulator)
                .append(", merchantAppVersion=").append(this.merchantAppVersion).append(", merchantId=").append(this.merchantId).append(", platform=")
                .append(this.platform).append(", sessionId="), this.sessionId, ')');
    }

    /**
     * Stores each argument as given; nothing is checked or defaulted here.
     */
    public DeviceMetadata(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, boolean z, String str12, String str13, String str14, String str15) {
        this.appId = str;
        this.appName = str2;
        this.clientSdkVersion = str3;
        this.clientOs = str4;
        this.component = str5;
        this.deviceManufacturer = str6;
        this.deviceModel = str7;
        this.dropInSdkVersion = str8;
        this.environment = str9;
        this.eventSource = str10;
        this.integrationType = str11;
        this.isSimulator = z;
        this.merchantAppVersion = str12;
        this.merchantId = str13;
        this.platform = str14;
        this.sessionId = str15;
    }

    // each set bit of the mask replaces the matching argument with its default
    public DeviceMetadata(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, boolean z, String str12, String str13, String str14, String str15, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k of the mask stands for parameter k, counting from zero: 1 for appId, 2048 for
        // isSimulator, 32768 for sessionId. For example, mask 5 (1 + 4) clears appId and
        // clientSdkVersion and keeps the rest.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? false : z, (i & 4096) != 0 ? null : str12, (i & 8192) != 0 ? null : str13, (i & 16384) != 0 ? null : str14, (i & 32768) != 0 ? null : str15);
    }
}
