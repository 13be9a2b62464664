/*
 * Stand-in for the Cardinal Commerce 3-D Secure SDK (cardinalmobilesdk), which no registry serves.
 */
package com.cardinalcommerce.cardinalmobilesdk.services;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {

    void onValidated(Context context, ValidateResponse response, String serverJwt);
}
