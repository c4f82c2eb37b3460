/*
 * Builds the news API client on the first provideApiService call, with Gson turning JSON bodies
 * into the response classes, then returns that same instance each time.
 */
package com.selnevo.snookercounter.network.providers

import com.selnevo.snookercounter.network.api.NewsApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceProvider(private val baseUrl: String) {

    private val apiService: NewsApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NewsApiService::class.java)
    }

    fun provideApiService(): NewsApiService = apiService
}
