/*
 * Builds a map from each API pickup config's id to its SDK wrapper; a null list gives an empty
 * map, and with duplicate ids the last one wins.
 */
package com.radiusnetworks.flybuy.sdk.data.pickup_config

fun List<com.radiusnetworks.flybuy.api.model.PickupConfig>?.toPickupConfigs(): Map<Int, PickupConfig> {
    return this?.associate {
        it.id to PickupConfig(it)
    }?: mapOf()
}
