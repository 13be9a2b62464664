/*
 * An immutable parcelable record of message id, notification id and source type, so it can travel
 * in intents and bundles.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an opened destination came from: the message and notification ids and the source type
 * that member activities are reported with.
 */
public final class TrackingSource implements Parcelable {
    public final String messageId;
    public final String notificationId;
    public final String type;

    public TrackingSource(String messageId, String notificationId, String type) {
        this.messageId = messageId;
        this.notificationId = notificationId;
        this.type = type;
    }

    /**
     * This factory takes notificationId first, while the constructor takes messageId first.
     */
    public static TrackingSource push(String notificationId, String messageId) {
        return new TrackingSource(messageId, notificationId, PushConst.Source.PUSH);
    }

    public static TrackingSource message(String messageId) {
        // A message source has no notification, so notificationId is null.
        return new TrackingSource(messageId, null, PushConst.Source.MESSAGE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel; changing only one side
        // swaps the values.
        dest.writeString(messageId);
        dest.writeString(notificationId);
        dest.writeString(type);
    }

    public static final Creator<TrackingSource> CREATOR = new Creator<TrackingSource>() {
        @Override
        public TrackingSource createFromParcel(Parcel in) {
            return new TrackingSource(in.readString(), in.readString(), in.readString());
        }

        @Override
        public TrackingSource[] newArray(int size) {
            return new TrackingSource[size];
        }
    };
}
