package com.selnevo.snookercounter.network.model

data class NewsResponse(val newsList: List<AppNewsResponse>)

/**
 * One news item as the server sends it. created is an ISO-8601 UTC time
 * (yyyy-MM-dd'T'HH:mm:ss'Z'), so its text order is its time order. image and link may be absent.
 */
data class AppNewsResponse(
    val id: String,
    val title: String,
    val content: String,
    val image: String?,
    val link: String?,
    val created: String
)
