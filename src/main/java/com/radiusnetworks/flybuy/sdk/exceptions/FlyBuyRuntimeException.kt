/*
 * A RuntimeException that takes only a message and adds nothing else.
 */
package com.radiusnetworks.flybuy.sdk.exceptions

class FlyBuyRuntimeException(
    message: String
) : RuntimeException(message)
