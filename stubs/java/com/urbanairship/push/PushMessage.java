/*
 * Stand-in for PushMessage of the Airship (Urban Airship) SDK, which no registry serves: a push
 * payload, built from the data of a received message.
 */
package com.urbanairship.push;

import java.util.HashMap;
import java.util.Map;

public final class PushMessage {

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }
}
