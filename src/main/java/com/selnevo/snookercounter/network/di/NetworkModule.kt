package com.selnevo.snookercounter.network.di

import com.selnevo.snookercounter.network.mappers.NewsMapper
import com.selnevo.snookercounter.network.providers.ApiServiceProvider
import com.selnevo.snookercounter.network.providers.BearerTokenProvider
import org.koin.dsl.module

/**
 * The news server's address: the replacement server in stubs/news-server on this machine's
 * loopback (on a device, `adb reverse tcp:8080 tcp:8080` forwards it to the host).
 */
const val NEWS_BASE_URL = "http://127.0.0.1:8080/"

/**
 * The token the news server accepts; stubs/news-server/NewsServer.java checks the same value.
 */
const val NEWS_API_TOKEN = "snooker-counter-news-token"

val networkModule = module {
    single { BearerTokenProvider(NEWS_API_TOKEN) }
    single { ApiServiceProvider(NEWS_BASE_URL) }
    factory { NewsMapper() }
}
