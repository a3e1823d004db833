/*
 * Profile update response carrying an image URL read from the JSON field image_url, which outside
 * code can read but not assign.
 */
package com.jalrotec.tac.plugin.chat.models

import com.google.gson.annotations.SerializedName
import com.jalrotec.tac.apiRetrofit.models.CommonResponse

class UpdateProfileResponse: CommonResponse() {
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set
}
