package com.lannoro.auto.http.easy.model

enum class HttpMethod {
    GET,
    POST
}
