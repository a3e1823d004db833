/*
 * IOException carrying the user-facing message that APIRequest throws.
 */
package com.jalrotec.tac.apiRetrofit

import java.io.IOException

class ApiException(message:String): IOException(message)
