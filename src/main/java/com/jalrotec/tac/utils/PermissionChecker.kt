/*
 * Requests runtime permissions for an activity and reads back the outcome. getPermissions gathers
 * the ungranted permissions, sometimes explains them in a dialog first, and sends one batch
 * request under a private request code. The activity's result callback should then be passed to
 * onRequestPermissionsResult, which accepts only that code. After a false result, handleDenied
 * either shows a toast or offers the app's settings page.
 */
package com.jalrotec.tac.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication

import java.util.ArrayList
import java.util.HashMap

object PermissionChecker {

    private const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 123

    /**
     * Returns true only when every listed permission is already granted; otherwise it starts a
     * request, possibly after a dialog, and returns false, so the answer arrives later through the
     * result callback.
     */
    fun getPermissions(
        activity: Activity,
        requiredPermissions: List<Permissions>
    ): Boolean {
        val permissionsNeeded = ArrayList<String>()
        val permissionsList = ArrayList<String>()

        for (permissions in requiredPermissions) {
            if (!addPermission(activity, permissionsList, permissions.permission_name)) {
                permissionsNeeded.add(permissions.permission_action)
            }
        }

        if (permissionsList.size > 0) {
            // The explanation dialog appears only when some missing permission has no rationale
            // suggested; if every missing one has a rationale, the request goes out at once below.
            if (permissionsNeeded.size > 0) {
                // For actions A and B the message becomes the resource prefix followed by " A,
                // B.": each later action is appended after a comma, and the period is added on the
                // loop's last pass.
                var message =
                    activity.getString(R.string.you_need_to_grant_access) + " " + permissionsNeeded[0]
                var i = 1
                val size = permissionsNeeded.size
                while (i < size) {
                    message += ", " + permissionsNeeded[i]
                    if (i == permissionsNeeded.size - 1) {
                        message += "."
                    }
                    i += 1
                }
                showMessageOKCancel(activity, message
                ) { _, _ ->
                    ActivityCompat.requestPermissions(
                        activity,
                        permissionsList.toTypedArray(),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                    )
                }
                return false
            }
            ActivityCompat.requestPermissions(
                activity,
                permissionsList.toTypedArray(),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            )
            return false
        }

        return true
    }

    /**
     * Adds the permission to permissionsList when it is not granted and then returns the system's
     * rationale flag; a granted permission adds nothing and returns true, so false means missing
     * with no rationale suggested.
     */
    private fun addPermission(
        activity: Activity,
        permissionsList: MutableList<String>,
        permission: String
    ): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)

            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
        return true
    }

    private fun showMessageOKCancel(activity: Activity, message: String, okListener: DialogInterface.OnClickListener) {
        val alertDialog = AlertDialog.Builder(activity, R.style.datepicker).create()
        alertDialog.setMessage(message)

        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            CoreApplication.instance?.getTranslatedValue(activity.getString(R.string.ok)),
            okListener
        )


        // Neither back nor an outside touch closes it, so the request starts only after OK is
        // tapped.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Returns true only for this object's request code when at least one permission came back and
     * all of them are granted; an empty, interrupted result or any denial gives false.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {

        when (requestCode) {
            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                if (permissions.isEmpty()) return false
                // Pairs each name with the result at the same index; a name listed twice keeps its
                // last result.
                val perms = HashMap<String, Int>()
                for (i in permissions.indices) {
                    perms[permissions[i]] = grantResults[i]
                }
                for (permission in permissions) {
                    if (perms[permission] == null || perms[permission] != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    fun handlePermissionDenied(activity: Activity, permissions: Array<String>) {
        // An interrupted request delivers no permissions; nothing was denied.
        if (permissions.isEmpty()) return
        // Only the first entry decides the outcome. No rationale after a denial is treated as
        // "don't ask again" and leads to the settings page.
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])

        if (!showRationale) {
            showPermissionDeniedDialog(activity)
        } else {
            DialogUtils.showToast(
                activity,
                CoreApplication.instance?.getTranslatedValue(activity.getString(R.string.permission_denied)).toString()
            )
        }
    }

    private fun showPermissionDeniedDialog(activity: Activity) {
        DialogUtils.showDialog(
            activity,
            R.string.empty,
            R.string.never_ask_again_resolution_text,
            R.string.action_settings,
            DialogInterface.OnClickListener { dialog, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a "package:" URI from the app's own package name so the settings screen
                // opens on this app's details page.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
                dialog.dismiss()
            },
            R.string.cancel,
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }
}
