/*
 * Stand-in for the Cardinal Commerce 3-D Secure SDK (cardinalmobilesdk), which no registry serves.
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalUiType {
    NATIVE,
    HTML,
    BOTH
}
