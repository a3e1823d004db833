/*
 * Pairs a permission name with the action text listed in PermissionChecker's explanation message.
 */
package com.jalrotec.tac.utils

class Permissions(
    var permission_name: String,
    var permission_action: String
)
