/*
 * Stand-in for the Cardinal Commerce 3-D Secure SDK (cardinalmobilesdk), which no registry serves.
 */
package com.cardinalcommerce.cardinalmobilesdk.models;

public enum CardinalActionCode {
    SUCCESS,
    NOACTION,
    FAILURE,
    ERROR,
    CANCEL,
    TIMEOUT
}
