/*
 * Stand-in for AirshipConfigOptions of the Airship (Urban Airship) SDK, which no registry serves.
 * It holds the options that the app's autopilot sets.
 */
package com.urbanairship;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Immutable Airship options built through the nested Builder, which starts from site "US" and an
 * empty URL allow list. The built object keeps every option in private fields and exposes no
 * getters, so nothing can read the options back, unlike Airship, whose options are public fields.
 */
public final class AirshipConfigOptions {

    private final String appKey;
    private final String appSecret;
    private final String site;
    private final int notificationAccentColor;
    private final int notificationIcon;
    private final String notificationChannel;
    private final List<String> urlAllowList;
    private final boolean inProduction;

    private AirshipConfigOptions(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        site = builder.site;
        notificationAccentColor = builder.notificationAccentColor;
        notificationIcon = builder.notificationIcon;
        notificationChannel = builder.notificationChannel;
        urlAllowList = Collections.unmodifiableList(Arrays.asList(builder.urlAllowList));
        inProduction = builder.inProduction;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String appKey;
        private String appSecret;
        private String site = "US";
        private int notificationAccentColor;
        private int notificationIcon;
        private String notificationChannel;
        private String[] urlAllowList = new String[0];
        private boolean inProduction;

        private Builder() {
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setNotificationAccentColor(int notificationAccentColor) {
            this.notificationAccentColor = notificationAccentColor;
            return this;
        }

        public Builder setNotificationIcon(int notificationIcon) {
            this.notificationIcon = notificationIcon;
            return this;
        }

        public Builder setNotificationChannel(String notificationChannel) {
            this.notificationChannel = notificationChannel;
            return this;
        }

        public Builder setUrlAllowList(String[] urlAllowList) {
            this.urlAllowList = urlAllowList.clone();
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
