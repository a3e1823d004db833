/*
 * Base for the response models: a success flag, an optional message and a status code, defaulting
 * to zero or null.
 */
package com.jalrotec.tac.apiRetrofit.models

open class CommonResponse(
    val success: Int = 0,
    val message: String? = null,
    val status: Int = 0
)
