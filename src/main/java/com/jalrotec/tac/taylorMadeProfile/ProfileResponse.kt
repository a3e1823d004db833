/*
 * Wrapper whose data field receives the profile from the JSON key data.
 */
package com.jalrotec.tac.taylorMadeProfile

class ProfileResponse {
    var data: ProfileDetails = ProfileDetails()
}
