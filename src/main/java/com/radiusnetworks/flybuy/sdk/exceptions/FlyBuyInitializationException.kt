/*
 * Builds the message for an IllegalStateException telling callers which initialization method to
 * call first.
 */
package com.radiusnetworks.flybuy.sdk.exceptions

class FlyBuyInitializationException(className: String, initializationMethod: String) :
    IllegalStateException(
        "$className has not been initialized. " +
                "Make sure to call $initializationMethod " +
                "before calling this method."
    )
