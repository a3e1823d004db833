/*
 * An IOException subclass, so it can pass through OkHttp's interceptor chain.
 */
package com.jalrotec.tac.apiRetrofit

import java.io.IOException

class UnauthorizedUserException(message: String) : IOException(message) {
}
