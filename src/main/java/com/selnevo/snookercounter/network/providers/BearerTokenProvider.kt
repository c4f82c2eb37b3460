package com.selnevo.snookercounter.network.providers

class BearerTokenProvider(private val token: String) {

    /**
     * The value of the Authorization header of a news request.
     */
    fun provideBearerToken(): String = "Bearer $token"
}
