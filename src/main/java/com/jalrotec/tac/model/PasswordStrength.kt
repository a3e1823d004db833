/*
 * Password rules: minimum length 4, with no upper-case or special character required.
 */
package com.jalrotec.tac.model

class PasswordStrength {

    var passwordLength: Int = 4

    var requireUpperCase: Boolean = false

    var requireSpecialCharacter: Boolean = false

}
