package com.selnevo.snookercounter.network.api

import com.selnevo.snookercounter.network.model.NewsResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface NewsApiService {

    /**
     * Throws retrofit2.HttpException when the server refuses the request (e.g. 401 for a wrong
     * token).
     */
    @GET("news")
    suspend fun getNews(@Header("Authorization") authorization: String): NewsResponse
}
