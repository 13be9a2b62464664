package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** Generic message channel interface */
public interface MessageChannelService extends IInterface {
    /**
     * Sent when the message channel is ready
     *
     * @param callback The callback the channel belongs to
     * @param extras   Optional arguments or data
     */
    void onMessageChannelReady(MessageCallback callback, Bundle extras) throws RemoteException;

    /**
     * Receive posted messages and handle them
     *
     * @param callback The callback the channel belongs to
     * @param message  A String that is posted
     * @param extras   Optional data outside the main parameter
     */
    void onPostMessage(MessageCallback callback, String message, Bundle extras) throws RemoteException;
}
