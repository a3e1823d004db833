/*
 * Shows a dialog where the user edits a chat first and last name and saves them through
 * ProfileViewModel. Setup runs in a fixed order: it applies colors from tacParams and translated
 * texts, loads the header logo, creates the view model, and then registers the observers before
 * any click can start an update. Done checks that both fields are filled, shows the progress
 * overlay and sends the names with the current token. A successful response returns the names to
 * the target fragment in an Intent and closes the dialog. Every error or result hides the overlay
 * first.
 */
package com.jalrotec.tac.plugin.chat.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.DialogChatUserNameBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.Constants

/**
 * All parameters have defaults, so a dialog the system recreates through the no-argument
 * constructor gets null tacParams and empty names.
 */
class DialogChatUserName internal constructor(
    private var tacParams: HashMap<String, Any?>? = null,
    private val firstName: String = "",
    private val lastName: String = ""
) : BaseDialogFragment<DialogChatUserNameBinding>() {

    companion object {
        private val TAG = DialogChatUserName::class.java.simpleName

        fun show(tacParams: HashMap<String, Any?>?, firstName: String, lastName: String, fragmentManager: FragmentManager): DialogChatUserName {
            val dialog = DialogChatUserName(tacParams, firstName, lastName)
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    private lateinit var profileViewModel: ProfileViewModel

    override fun getDialogFragmentId(): Int {
        return R.layout.dialog_chat_user_name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         Set all the colors from the tac params
         */
        tacParams?.get("bgColor")?.toString()?.let { binding.constraintMain.setBackgroundColor(Color.parseColor(it)) }
        // The "bgColor" and "textColor" entries must be strings that Color.parseColor accepts. A
        // missing "textColor" or a null tacParams gives "null", and parseColor rejects that with
        // IllegalArgumentException; a missing "bgColor" keeps the layout's background.
        binding.tvCancel.setTextColor(Color.parseColor(tacParams?.get("textColor").toString()))
        binding.tvTitle.setTextColor(Color.parseColor(tacParams?.get("textColor").toString()))
        binding.tvDone.setTextColor(Color.parseColor(tacParams?.get("textColor").toString()))

        /*
        Set different-different text
         */
        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvTitle.text = getTranslatedValue(getString(R.string.chat_user_name))
        binding.tvDone.text = getTranslatedValue(getString(R.string.done))
        binding.etFirstName.hint = getTranslatedValue(getString(R.string.hint_first_name))
        binding.etLastName.hint = getTranslatedValue(getString(R.string.hint_last_name))

        /*
        Set ui settings data
         */
        val appCore = AppCore.getInstance()
        // Picasso loads header_icon into ivLogo asynchronously, so the logo can appear after the
        // dialog is already visible.
        Picasso.get().load(appCore.uiSettings.header_icon).into(binding.ivLogo)

        /*
        Set animation for show progress view
         */
        if (AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_APP_ID || AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_DUPLICATE_APP_ID) {
            // For these two app IDs, animateView gets the loading drawable. For other apps it
            // keeps the layout's image, and that image is what showProgressView rotates.
            binding.animateView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.loading))
        }
        // This fragment is the ViewModelStoreOwner, and CommonUtils supplies the factory. This
        // must run before the observe calls below.
        profileViewModel = ViewModelProvider(this, CommonUtils.viewModelFactory).get(ProfileViewModel::class.java)

        /**
         * For Get error handler data
         */
        profileViewModel.errorHandler.observe(this, Observer {
            // Hides the overlay shown by Done before the error dialog appears, so a failed request
            // does not leave the spinner running.
            showProgress(false)
            TACDialog.showErrorDialog(mActivity, getTranslatedValue(it))
        })

        /**
         * For unauthorized user error
         */
        profileViewModel.unauthorizedUserHandler.observe(this, Observer {
            showProgress(false)
            TACDialog.showErrorDialog(mActivity, getTranslatedValue(it))
        })

        /**
         * Update profile first name and last name
         */
        profileViewModel.loginProfileUpdated.observe(this, Observer {
            showProgress(false)
            // Only success == 1 counts as success. Any other value shows the server's message as
            // it is, without translation.
            if (it.success == 1) {
                Toast.makeText(context, getTranslatedValue(getString(R.string.profile_update_message)), Toast.LENGTH_LONG).show()
                val data = Intent()
                // The extras are read from the fields when the response arrives, under the keys
                // "First Name" and "Last Name".
                data.putExtra("First Name", binding.etFirstName.text.toString())
                data.putExtra("Last Name", binding.etLastName.text.toString())
                // Uses request code 5000 with RESULT_OK. If targetFragment is null, no result is
                // delivered, but the dialog still dismisses.
                targetFragment?.onActivityResult(5000, Activity.RESULT_OK, data)
                this.dismiss()
            } else {
                TACDialog.showErrorDialog(mActivity, it.message)
            }
        })

        /**
         * Set first name and last name
         */
        binding.etFirstName.setText(firstName)
        binding.etLastName.setText(lastName)

        /*
        Set on click and it's listener
         */
        binding.tvCancel.setOnClickListener {
            // Assumes the host activity is a HomeActivity. Its current focus view is passed so the
            // keyboard can be hidden before the dialog closes.
            CommonUtils.hideKeyboardFrom(mActivity, (mActivity as HomeActivity).currentFocus)
            this.dismiss()
        }

        binding.tvDone.setOnClickListener {
            CommonUtils.hideKeyboardFrom(mActivity, (mActivity as HomeActivity).currentFocus)
            if (binding.etFirstName.text.trim().isNotEmpty() && binding.etLastName.text.trim().isNotEmpty()) {
                showProgress(true)
                val appCore = AppCore.getInstance()
                profileViewModel.updateProfileFirstAndLastName(appCore.token, binding.etFirstName.text.toString(), binding.etLastName.text.toString())
            } else {
                TACDialog.showErrorDialog(mActivity, getString(R.string.please_fill_all_details))
            }
        }
    }

    /**
     * For show hide progress
     */
    private fun showProgress(isShow: Boolean) {
        // Routes to showProgressView with this dialog's own overlay and spinner views.
        showProgressView(mActivity, binding.progressView, binding.animateView, isShow)
    }

    /**
     * For show hide progress
     */
    private fun showProgressView(context: Context, progressView: RelativeLayout?, splashView: ImageView?, isShow: Boolean) {
        // Posts to the UI thread, so callers on any thread can change the views safely.
        mActivity.runOnUiThread {
            try {
                // A repeated show request while the overlay is already visible returns early, so
                // the rotation is not restarted.
                if (progressView != null && progressView.visibility == View.VISIBLE && isShow) return@runOnUiThread
                val anim: Animation
                if (isShow) {
                    anim = AnimationUtils.loadAnimation(context, R.anim.fadein)
                    if (progressView == null) throw AssertionError("Object cannot be null")
                    progressView.visibility = View.VISIBLE
                    val rotate = RotateAnimation(0f, 350f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                    rotate.interpolator = LinearInterpolator()
                    rotate.repeatCount = Animation.INFINITE
                    rotate.duration = 1500
                    splashView?.startAnimation(rotate)
                } else {
                    anim = AnimationUtils.loadAnimation(context, R.anim.fadeout)
                    if (progressView == null) throw AssertionError("Object cannot be null")
                    progressView.visibility = View.GONE
                    // Clearing the view's animation stops the endless rotation started by a show
                    // request.
                    splashView?.animation = null
                }
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {

                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            } catch (e: Exception) {
                // Any exception is printed and then swallowed, so progress toggling never
                // propagates a failure to the observers.
                e.printStackTrace()
            }
        }
    }
}
