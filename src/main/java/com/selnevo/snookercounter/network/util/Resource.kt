package com.selnevo.snookercounter.network.util

import androidx.annotation.StringRes

/**
 * A loading result: its status, the data if any, and on error a string resource that tells why.
 */
data class Resource<out T>(val status: Status, val data: T?, @StringRes val message: Int?) {

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(data: T?, @StringRes message: Int): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
