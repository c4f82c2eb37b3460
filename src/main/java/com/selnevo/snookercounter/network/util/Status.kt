/*
 * A Resource's state: loaded, failed with a message, or still loading.
 */
package com.selnevo.snookercounter.network.util

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
