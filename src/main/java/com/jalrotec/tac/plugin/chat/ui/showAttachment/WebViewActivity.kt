/*
 * Shows an attachment URL on a screen with a themed toolbar. onCreate inflates the data-bound
 * layout and colors the toolbar from TACAppManager. It then either styles the title text or shows
 * the header icon. Next it looks up the app menu for the "menu id" extra to read an optional
 * background color. Last, it binds the "attachmentUrl" extra. The back button reaches onBackClick
 * through the toolbar presenter, which finishes the activity.
 */
package com.jalrotec.tac.plugin.chat.ui.showAttachment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import androidx.databinding.DataBindingUtil
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseActivity
import com.jalrotec.tac.databinding.ActivityWebViewBinding
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.plugin.ToolbarPresenter

class WebViewActivity : BaseActivity(), ToolbarPresenter {

    private lateinit var binding: ActivityWebViewBinding
    private var menuId: Int = 0
    private var pluginData: HashMap<String, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding.toolbar.headerBar.setBackgroundColor(TACAppManager.getToolBarColor())
        binding.toolbar.btnBack.setColorFilter(TACAppManager.getMenuIconColor())
        binding.toolbar.headerBorderBottom.setBackgroundColor(TACAppManager.getHeaderBorderBottomColor())
        // Writing the height straight into the existing layoutParams does not re-measure the view,
        // so requestLayout must follow.
        binding.toolbar.headerBorderBottom.layoutParams.height = TACAppManager.getHeaderBottomLineHeight()
        binding.toolbar.headerBorderBottom.requestLayout()
        binding.toolbar.apply {
            var isDisplayTitle = TACAppManager.displayNavigationTitle()
            if (isDisplayTitle) {
                TACAppManager.setCustomFont(TACAppManager.getToolbarTitleFontName(), binding.toolbar.tvTitle, this@WebViewActivity)
                // A color of 0 is treated as unset, so the layout's own title color stays.
                if (TACAppManager.getToolbarTitleFontColor() != 0) {
                    binding.toolbar.tvTitle.setTextColor(TACAppManager.getToolbarTitleFontColor())
                }
                // The size is applied in sp; 0 leaves the layout's size.
                if (TACAppManager.getToolbarTitleSize() != 0) {
                    binding.toolbar.tvTitle.setTextSize(COMPLEX_UNIT_SP, TACAppManager.getToolbarTitleSize().toFloat())
                }
            } else {
                setHeaderImageUrl(TACAppManager.getHeaderIcon())
            }
            setIsDisplayTitle(isDisplayTitle)
        }
        // Registers this activity as the toolbar's ToolbarPresenter, so onBackClick below is what
        // the back action runs.
        binding.toolbar.presenter = this
        // A missing extra gives 0, which is then looked up like any other id.
        menuId = intent.getIntExtra("menu id", 0)
        val settings = AppCore.getInstance().appSettings
        val appMenu = settings.findMenuWithID(menuId)
        pluginData = appMenu.pluginData
        // parseColor throws IllegalArgumentException on unparseable text; when pluginData or
        // "bgColor" is absent, the layout's background stays.
        pluginData?.get("bgColor")?.toString()?.let { binding.root.setBackgroundColor(Color.parseColor(it)) }
        // Null when the intent carries no "attachmentUrl" extra.
        binding.webViewText = intent.getStringExtra("attachmentUrl")
    }

    override fun onBackClick() {
        finish()
    }
}
