/*
 * Thrown by NetworkConnectionInterceptor when offline; as an IOException, OkHttp passes it to
 * callers.
 */
package com.jalrotec.tac.apiRetrofit

import java.io.IOException

class NoInternetException(message: String) : IOException(message) {
}
