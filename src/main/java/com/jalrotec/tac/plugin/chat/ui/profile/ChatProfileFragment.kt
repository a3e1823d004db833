/*
 * Shows the profile of a chat contact or a group and lets the profile owner change the picture and
 * name, and log out. newInstance sets the fields, onCreateView builds the binding and view model,
 * and onViewCreated wires the logout button, observes the view model's LiveData, starts one fetch
 * and applies the colors. A new picture goes from the camera or gallery result through compression
 * into CropImageActivity, whose PIC_CROP_CODE result calls updateProfileImage; the imageUrl
 * observer then stores the returned value on the contact. A name edit goes through
 * DialogChatUserName, whose result returns under request code 5000 in onActivityResult.
 */
package com.jalrotec.tac.plugin.chat.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentChatProfileBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.chat.ui.cropImage.CropImageActivity
import com.jalrotec.tac.roomDb.entity.Contacts
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.CompressImage
import com.jalrotec.tac.utils.FileSelectionUtils
import com.jalrotec.tac.utils.ImageCompressionResult
import com.jalrotec.tac.utils.PermissionChecker

class ChatProfileFragment : TACPluginFragment(), ProfilePresenter {

    /**
     * Created in onCreateView, so every use in onViewCreated and in the result callbacks depends
     * on that method having run first.
     */
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var binding: FragmentChatProfileBinding
    /**
     * Holds a contact id or a group id, depending on isGroup. It is used both for the fetch in
     * onViewCreated and for the picture and name updates.
     */
    private var userId: Int = 0
    /**
     * Decides whether the logout button shows, whether the name can be edited, and what the layout
     * and the picture dialog receive.
     */
    private var isCurrentUser: Boolean = false
    private var isGroup: Boolean = false
    /**
     * The progress spinner is posted with a 200 ms delay when a cropped image is uploaded. The
     * error, unauthorized and imageUrl observers remove the pending runnable, so a reply within
     * 200 ms never shows the spinner at all.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    private val showProgressRunnable = Runnable {
        parentActivity?.showProgress(true)
    }


    companion object {

        val TAG: String = ChatProfileFragment::class.java.simpleName

        /**
         * Values are set straight on the fields rather than through an arguments Bundle. Any
         * instance not built here keeps userId 0 and both flags false.
         */
        fun newInstance(
            pluginHashMap: HashMap<String, Any?>?,
            menuId: Int?,
            userId: Int,
            isProfileOwner: Boolean,
            isGroup: Boolean
        ): ChatProfileFragment {
            val chatProfileFragment = ChatProfileFragment()
            chatProfileFragment.tacParams = pluginHashMap
            chatProfileFragment.menuId = menuId
            chatProfileFragment.userId = userId
            chatProfileFragment.isCurrentUser = isProfileOwner
            chatProfileFragment.isGroup = isGroup
            return chatProfileFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Groups have no email, so the email card is hidden before anything is bound.
        binding = FragmentChatProfileBinding.inflate(inflater, container, false)
        if (isGroup) {
            binding.cardEmailContainer.visibility = View.GONE
        }
        // Scoped to this fragment's viewModelStore, so the view model and its LiveData outlive a
        // recreated view but not the fragment.
        profileViewModel = ViewModelProvider(
            this.viewModelStore,
            CommonUtils.viewModelFactory
        ).get(ProfileViewModel::class.java)
        // Gives the layout's bindings a way to reach onProfilePictureClick and onUserNameClick.
        binding.profilePresenter = this
        binding.isCurrentUser = isCurrentUser
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logout control belongs to the parent activity's binding. INVISIBLE rather than GONE
        // keeps its space in that layout when someone else's profile is shown.
        if (isCurrentUser) {
            parentActivity?.getBinding()?.tvLogout?.visibility = View.VISIBLE
        } else {
            parentActivity?.getBinding()?.tvLogout?.visibility = View.INVISIBLE
        }
        // The listener is set in both cases. It can only be tapped while the view is visible,
        // which happens for the profile owner only.
        parentActivity?.getBinding()?.tvLogout?.setOnClickListener {
            parentActivity?.let {
                // Asks for confirmation first; only the positive button logs out and then chooses
                // where to send the user.
                AlertDialog.Builder(it)
                    .setTitle(getTranslatedValue(getString(R.string.logout)))
                    .setMessage(getTranslatedValue(getString(R.string.logout_message)))
                    .setPositiveButton(getTranslatedValue(getString(R.string.yes))) { dialog, _ ->
                        dialog!!.dismiss()

                        //clear user auth
                        parentActivity?.logout()

                        Log.d(TAG, "onViewCreated: " + AppCore.getInstance().uiSettings.loginOption)
                        // The route depends on the app's login option. A value other than the
                        // three listed only logs out, and each branch does nothing more when
                        // menuId is null.
                        when (AppCore.getInstance().uiSettings.loginOption) {
                            "required" -> {
                                // Login is mandatory here, so the activity is flagged as coming
                                // from chat rather than from a reward login and is given this menu
                                // id. The back stack is cleared and onLoginSuccess is called, in
                                // that order.
                                menuId?.let {
                                    parentActivity?.setFromChat(true)
                                    parentActivity?.setRewardLogin(false)
                                    parentActivity?.setChatMenuId(it)
                                    parentActivity?.clearBackStack()
                                    parentActivity?.onLoginSuccess()
                                }
                            }
                            "optional" -> {

                                // load UI and clear the current back stack
                                //redirect user to the same plugin
                                menuId?.let {
                                    // Reloads the UI before clearing the back stack, then asks the
                                    // activity to check again whether login is needed for this
                                    // menu.
                                    parentActivity?.setChatMenuId(it)
                                    parentActivity?.loadUI()
                                    parentActivity?.clearBackStack()
                                    parentActivity?.checkLoginRequired(true, true, false, true)

                                }
                            }
                            "none" -> {
                                //redirect user to the same plugin
                                menuId?.let {
                                    // Same as the optional case but without reloading the UI.
                                    parentActivity?.setChatMenuId(it)
                                    parentActivity?.clearBackStack()
                                    parentActivity?.checkLoginRequired(true, true, false, true)
                                }
                            }
                        }
                    }
                    .setNegativeButton(getTranslatedValue(getString(R.string.no))) { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
            }


        }
        // Any failure ends the pending or visible progress before the translated error is shown.
        profileViewModel.errorHandler.observe(viewLifecycleOwner) { errString ->
            progressHandler.removeCallbacks(showProgressRunnable)
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(errString))
        }

        // Handled like a general error: progress is cancelled and hidden, then a translated dialog
        // is shown.
        profileViewModel.unauthorizedUserHandler.observe(viewLifecycleOwner) {
            progressHandler.removeCallbacks(showProgressRunnable)
            parentActivity?.showProgress(false)
            TACDialog.showErrorDialog(parentActivity, getTranslatedValue(it))

        }

        // Fires once the uploaded image returns its value. Progress is hidden on the UI thread and
        // a toast confirms the change.
        profileViewModel.imageUrl.observe(viewLifecycleOwner, { imageString ->
            progressHandler.removeCallbacks(showProgressRunnable)
            parentActivity?.runOnUiThread { parentActivity?.showProgress(false) }
            Toast.makeText(
                context,
                getTranslatedValue(getString(R.string.profile_update_message)),
                Toast.LENGTH_LONG
            )
                .show()

            // The returned value, not the local cropped file path, is what gets saved as this
            // contact's picture.
            profileViewModel.updateContactProfilePicture(userId, imageString)
        }
        )

        // Null emissions are ignored, so the last shown profile stays on screen.
        profileViewModel.profileData.observe(viewLifecycleOwner, {
            if (it != null) {
                binding.profileData = it
                binding.profilePicture = it.profilePic
            }
        })

        // Group data is copied into a Contacts object so the same layout bindings can show it. The
        // name goes into firstName and lastName is set to an empty string, so only the group name
        // is displayed.
        profileViewModel.groupProfileData.observe(viewLifecycleOwner, {
            if (it != null) {
                val contacts = Contacts()
                contacts.profilePic = it.avatar
                contacts.firstName = it.name
                contacts.lastName = ""

                binding.profileData = contacts

                binding.profilePicture = it.avatar
            }
        })
        // Only one of the two fetches runs, and it runs again each time the view is created.
        if (isGroup) {
            profileViewModel.getGroupInformation(userId)
        } else {
            profileViewModel.getContactInformation(userId)
        }

        // bgColor and textColor must be color strings Color.parseColor accepts, such as "#RRGGBB"
        // or "#AARRGGBB". A missing textColor becomes the text "null", which it rejects; a missing
        // bgColor keeps the layout's colors.
        tacParams?.get("bgColor")?.let { binding.root.setBackgroundColor(Color.parseColor("$it")) }
        tacParams?.get("bgColor")?.let { binding.cardNameContainer.setCardBackgroundColor(Color.parseColor("$it")) }
        tacParams?.get("bgColor")?.let { binding.cardEmailContainer.setCardBackgroundColor(Color.parseColor("$it")) }
        tacParams?.get("bgColor")?.let { binding.cardTitleContainer.setCardBackgroundColor(Color.parseColor("$it")) }
        binding.ivEdit.setColorFilter(Color.parseColor("${tacParams?.get("textColor")}"))
        // The layout receives the same string as the edit icon.
        binding.textColor = "${tacParams?.get("textColor")}"
        // Labels come from string resources passed through the plugin's translation lookup.
        binding.tvNameLabel.text = getTranslatedValue(getString(R.string.name))
        binding.tvEmailLabel.text = getTranslatedValue(getString(R.string.hint_email))
        binding.tvTitleLabel.text = getTranslatedValue(getString(R.string.title))

    }

    /**
     * If PermissionChecker reports the request as granted, the image source dialog opens;
     * otherwise the denied permissions are handed to PermissionChecker as a new array.
     */
    override fun onPermissionResultListener(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onPermissionResultListener(requestCode, permissions, grantResults)
        if (PermissionChecker.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            parentActivity?.let {
                FileSelectionUtils.imageSelectionOptionDialog(it, false)
            }
        } else {
            parentActivity?.let {
                PermissionChecker.handlePermissionDenied(it, arrayOf(*permissions))
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, and the request code picks the branch. The camera and
     * gallery branches both end in CropImageActivity, whose result returns here under
     * PIC_CROP_CODE.
     */
    override fun onActivityResultListener(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultListener(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                //get image from camera
                FileSelectionUtils.CAMERA_REQUEST_CODE -> {
                    // The camera photo is compressed, then sent to cropping with a free aspect
                    // ratio. The crop result comes back under PIC_CROP_CODE.
                    parentActivity?.let { it ->
                        val photoURI =
                            FileSelectionUtils.captureImageFromCamera(it, true)
                        // The anonymous subclass has an empty body; execute() starts the
                        // compression, and the callback receives the compressed file's path.
                        object : CompressImage(
                            it,
                            photoURI,
                            object : ImageCompressionResult {
                                override fun onImageCompressionReady(
                                    path: String?,
                                    compressImage: Bitmap
                                ) {
                                    // A null or empty path ends the flow silently, so no crop
                                    // screen opens.
                                    if (path != null && path.isNotEmpty()) {
                                        val intent = Intent(
                                            it, CropImageActivity::class.java
                                        )
                                        // CropImageActivity reads the source path from "image
                                        // url"; "fixed crop" set to false lets the user pick any
                                        // aspect ratio.
                                        intent.putExtra("image url", path)
                                        intent.putExtra("fixed crop", false)
                                        // Started from the activity rather than the fragment, with
                                        // PIC_CROP_CODE as the request code.
                                        it.startActivityForResult(
                                            intent,
                                            FileSelectionUtils.PIC_CROP_CODE
                                        )
                                    }
                                }
                            }
                        ) {}.execute()
                    }
                }

                //get image from gallery
                FileSelectionUtils.GALLERY_REQUEST_CODE -> {
                    // A null intent or an unresolved path stops the gallery branch before
                    // compression.
                    if (data != null) {
                        parentActivity?.let {
                            val imagePathFromGallery =
                                FileSelectionUtils.getImagePathFromGallery(it, data, false)
                            if (imagePathFromGallery != null) {
                                object : CompressImage(
                                    it,
                                    imagePathFromGallery,
                                    object : ImageCompressionResult {
                                        override fun onImageCompressionReady(
                                            path: String?,
                                            compressImage: Bitmap
                                        ) {

                                            // Same handling as the camera branch: only a non-empty
                                            // compressed path leads to cropping.
                                            if (path != null && path.isNotEmpty()) {
                                                val intent = Intent(
                                                    it,
                                                    CropImageActivity::class.java
                                                )
                                                intent.putExtra("image url", path)
                                                intent.putExtra("fixed crop", false)
                                                it.startActivityForResult(
                                                    intent,
                                                    FileSelectionUtils.PIC_CROP_CODE
                                                )
                                            }
                                        }
                                    }
                                ) {}.execute()
                            }
                        }
                    }
                }

                //get documents and files from device
                FileSelectionUtils.FILE_REQUEST_CODE -> {
                    if (data?.type != null) {
                        if (data.type?.contains("image") == true) {
                            parentActivity?.let { it ->
                                val imagePathFromGallery =
                                    FileSelectionUtils.getImagePathFromGallery(it, data, true)
                                if (imagePathFromGallery != null) {
                                    object : CompressImage(
                                        it,
                                        imagePathFromGallery,
                                        object : ImageCompressionResult {
                                            override fun onImageCompressionReady(
                                                path: String?,
                                                compressImage: Bitmap
                                            ) {
                                                if (path != null && path.isNotEmpty()) {
                                                    Log.d(
                                                        TAG,
                                                        "onImageCompressionReady: $path"
                                                    )
                                                }
                                            }
                                        }
                                    ) {}.execute()
                                }
                            }

                        } else {
                            Log.d(
                                TAG,
                                "onImageCompressionReady: ${
                                    parentActivity?.let { it1 ->
                                        FileSelectionUtils.getImagePathFromGallery(
                                            it1,
                                            data,
                                            true
                                        )
                                    }
                                }"
                            )
                        }
                    } else {
                        Log.d(
                            TAG,
                            "onImageCompressionReady: ${
                                if (data != null) {
                                    parentActivity?.let { it1 ->
                                        FileSelectionUtils.getImagePathFromGallery(
                                            it1,
                                            data,
                                            true
                                        )
                                    }
                                } else {
                                    null
                                }
                            }"
                        )
                    }
                }

                //cropped image returned by CropImageActivity
                FileSelectionUtils.PIC_CROP_CODE -> {
                    //show progress after 200 ms
                    progressHandler.postDelayed(showProgressRunnable, 200)

                    //get image url of cropped image
                    val imagePath = "${data?.getStringExtra("cropped image url")}"

                    Log.d(
                        TAG,
                        "onImageCompressionReady: $imagePath"
                    )
                    // The path is built with a string template, so a result with no "cropped image
                    // url" extra sends the text "null". For example, an extra of "/data/crop.jpg"
                    // passes through unchanged. The reply arrives through the imageUrl or error
                    // observers, which cancel the delayed spinner.
                    profileViewModel.updateProfileImage(imagePath)
                }
            }
        }
    }

    /**
     * Falls back to an empty string when there is no profile data or no picture. The owner flag
     * decides what the picture dialog allows.
     */
    override fun onProfilePictureClick() {
        var profilePicUrl = ""
        binding.profileData?.profilePic?.let { profilePicUrl = it }
        DialogViewProfilePicture.show(profilePicUrl, isCurrentUser, parentFragmentManager)
    }

    /**
     * Only the profile owner can edit the name. A missing first or last name reaches the dialog as
     * the text "null". Request code 5000 routes the dialog's result back to onActivityResult.
     */
    override fun onUserNameClick() {
        if (isCurrentUser) {
            DialogChatUserName.show(
                tacParams,
                "${binding.profileData?.firstName}",
                "${binding.profileData?.lastName}",
                parentFragmentManager
            )
                .setTargetFragment(this, 5000)
        }
    }

    /**
     * Handles only the name dialog's successful result, code 5000. Any progress still shown is
     * hidden first, then both names are read from their extras, each becoming "null" when absent,
     * and saved for userId.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult: ")
            parentActivity?.showProgress(false)
            profileViewModel.updateContactFirstAndLastName(
                userId,
                "${data?.getStringExtra("First Name")}",
                "${data?.getStringExtra("Last Name")}"
            )
        }
    }
}
