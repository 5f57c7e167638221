package com.lannoro.auto.business.about.data

/**
 * The about information of the backend: [coverUrl] is the page the about button opens.
 */
data class AboutInfoData(var coverUrl: String = "")
