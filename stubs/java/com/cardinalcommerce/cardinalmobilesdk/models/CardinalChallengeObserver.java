/*
 * Stand-in for the Cardinal Commerce 3-D Secure SDK (cardinalmobilesdk), which no registry serves.
 * Ties a challenge to the activity that waits for it and the receiver of its outcome.
 */
package com.cardinalcommerce.cardinalmobilesdk.models;

import androidx.fragment.app.FragmentActivity;

import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public final class CardinalChallengeObserver {

    public final CardinalValidateReceiver receiver;

    public CardinalChallengeObserver(FragmentActivity activity, CardinalValidateReceiver receiver) {
        this.receiver = receiver;
    }
}
