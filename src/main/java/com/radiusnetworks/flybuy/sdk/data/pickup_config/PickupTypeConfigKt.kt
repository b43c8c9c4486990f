/*
 * Converts each API pickup type config to the SDK type, keeping order; a null list gives an empty
 * list.
 */
package com.radiusnetworks.flybuy.sdk.data.pickup_config

fun List<com.radiusnetworks.flybuy.api.model.PickupTypeConfig>?.toPickupTypeConfigs(): List<PickupTypeConfig> {
    return this?.map {
        PickupTypeConfig(it)
    } ?: listOf()
}
