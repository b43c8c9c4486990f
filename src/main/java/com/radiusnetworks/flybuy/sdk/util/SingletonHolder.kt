package com.radiusnetworks.flybuy.sdk.util

/**
 * Companion base that creates its instance once, on the first getInstance().
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    @Suppress("UNCHECKED_CAST")
    fun getInstance(): T =
        instance ?: synchronized(this) {
            instance ?: creator(Unit as A).also { instance = it }
        }
}
