/*
 * A news item as the screens show it, with its date already turned into display text.
 */
package com.selnevo.snookercounter.network.model

import java.io.Serializable

data class DisplayNews(
    val id: String,
    val title: String,
    val content: String,
    val image: String?,
    val displayDate: String,
    val link: String?
) : Serializable
