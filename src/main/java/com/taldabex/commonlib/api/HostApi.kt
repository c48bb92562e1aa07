/*
 * Lists each environment's base URLs for the API, login, H5 pages, image server, object storage
 * and mkHost. Common.initEnvironment picks an entry by its lowercase name, so renaming an entry
 * changes which stored string selects it.
 */
package com.taldabex.commonlib.api

/**
 * The properties are var, so reassigning one changes that entry for every caller.
 */
enum class HostApi constructor(
    var host: String,
    var loginHost: String,
    var qdH5Host: String,
    var imageServer: String,
    var minIoEndpoint: String,
    var mkHost:String,
) {

    DEV("http://api.dev.example", "http://login.dev.example","https://h5.dev.example","https://image.dev.example","https://storage.qa.example","https://iot.uat.example"),
    QA("http://api.qa.example", "http://login.qa.example","https://h5.qa.example","https://image.qa.example","https://storage.qa.example","https://iot.uat.example"),
    PRE("https://api-pre.example", "https://login-pre.example","https://h5-pre.example","https://image-pre.example","https://storage-pre.example ","https://iot-pre.example"),
    PROD("https://api.example", "https://login.example","https://h5.example","https://image.ka.example","https://storage.qa.example","https://iot.example"),
}
