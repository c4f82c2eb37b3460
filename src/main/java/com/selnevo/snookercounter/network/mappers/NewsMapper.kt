package com.selnevo.snookercounter.network.mappers

import com.selnevo.snookercounter.network.model.AppNewsResponse
import com.selnevo.snookercounter.network.model.DisplayNews
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NewsMapper {

    /**
     * displayDate is created as a medium date in the device's locale and time zone. A created
     * value that does not parse throws ParseException.
     */
    fun toDisplayNews(appNewsResponse: AppNewsResponse): DisplayNews {
        val createdFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val created = createdFormat.parse(appNewsResponse.created)!!
        return DisplayNews(
            id = appNewsResponse.id,
            title = appNewsResponse.title,
            content = appNewsResponse.content,
            image = appNewsResponse.image,
            displayDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(created),
            link = appNewsResponse.link
        )
    }
}
