/*
 * Shows a menu's image with tappable areas over it, and can replay a stored navigation step by
 * clicking one of them. onCreate restores the menu and keeps only the areas whose target menu
 * exists and has a type listed in ServerConstants.menuTypeArray. onViewCreated starts the Picasso
 * load and builds a CoordinateHelper that adds its overlay to the main layout. When the bitmap
 * arrives, the areas are scaled to the laid-out image view, and performViewClick may then click
 * the area matching the first stored state id. The progress indicator is shown when the view is
 * created and hidden once the image loads, fails or has no URL.
 */
package com.jalrotec.tac.imageMenu

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.constants.ServerConstants
import com.jalrotec.tac.databinding.FragmentImageMenuBinding
import com.jalrotec.tac.home.HomeFragment

class ImageMenuFragment : HomeFragment {
    companion object {
        fun newInstance(menu: Menu): ImageMenuFragment = ImageMenuFragment(menu)
    }

    private lateinit var binding: FragmentImageMenuBinding
    private lateinit var coordinateHelper: CoordinateHelper
    private var imageUrl: String? = null
    private var isFragmentVisible = false

    private val imageSelectedAreaList = mutableListOf<SelectedArea>()
    /**
     * A value of -1 means there is no area to click. onAppStateCall sets it to an index into
     * imageSelectedAreaList, whose order matches the views that calculateRect creates from that
     * list.
     */
    private var performClickPosition = -1
    private var currentMenu: Menu? = null

    constructor() : super()

    /**
     * When Android recreates the fragment it uses the no-argument constructor, so onCreate then
     * restores currentMenu from the saved bundle.
     */
    constructor(currentMenu: Menu?) {
        this.currentMenu = currentMenu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImageMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            currentMenu = savedInstanceState.getParcelable("currentMenu")
            isFromTabMenu = savedInstanceState.getBoolean("isFromTabMenu")
        }
        currentMenu?.let {
            val selectedAreaList = it.selectedAreaList
            if (selectedAreaList != null) {
                for (selectedArea in selectedAreaList) {
                    val appSettings = AppCore.getInstance().appSettings
                    // Areas with no matching menu are skipped, and a null id is looked up as -1.
                    val menu = appSettings.findMenuWithID(selectedArea.menu_id ?: -1) ?: continue
                    // An area is added once for each matching entry, so a type listed twice adds
                    // the area twice.
                    for (m in ServerConstants.menuTypeArray) {
                        if (m == menu.menuTypeId) {
                            imageSelectedAreaList.add(selectedArea)
                        }
                    }
                }
            }
            // A missing image becomes an empty string, which onViewCreated treats as having no
            // image to load.
            imageUrl = currentMenu?.menu_image ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentActivity?.showProgress(true)
        val backgroundColor = currentMenu?.menu_css?.backgroundColor ?: Color.WHITE
        binding.constraintMain.setBackgroundColor(backgroundColor)
        // The callbacks in target hide the progress after a load. With no image, the progress is
        // hidden here.
        if (imageUrl != "") {
            Picasso.get().load(imageUrl).into(target)
        } else {
           parentActivity?.showProgress(false)
        }
        context?.let {
            // The overlay is attached as the last child of the main layout, at the fitted size and
            // margins that calculateRect computed.
            coordinateHelper = object : CoordinateHelper(it) {
                override fun addLayoutToParent(relativeView: RelativeLayout, relativeLayout1: RelativeLayout.LayoutParams) {
                    super.addLayoutToParent(relativeView, relativeLayout1)
                    binding.constraintMain.addView(relativeView, relativeLayout1)
                }
            }
        }
    }

    private fun performViewClick() {
        // Replays only when app state maintenance is on. onAppStateCall first consumes the stored
        // id and picks the position.
        if (AppCore.getInstance().isAppStateMaintain){
            onAppStateCall()
            if (performClickPosition != -1){
                coordinateHelper.performImageClick(performClickPosition)
            }

        }
    }

    /**
     * Takes the first stored menu id, records the position of the drawn area that opens it and
     * removes it. If ids repeat, the last match wins.
     */
    override fun onAppStateCall() {
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            val appStoredStateList = AppCore.getInstance().appStoredStateList
            val integer = appStoredStateList[0]
            imageSelectedAreaList.let {
                for (i in it.indices) {
                    if (integer != null) {
                        if (it[i].menu_id == integer){
                            performClickPosition = i
                        }
                    }
                }
            }
            // The stored item is removed even when no area matched, and then performClickPosition
            // keeps its earlier value.
            AppCore.getInstance().removeStoredStackItem()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Records visibility so tab-hosted instances replay a click only while shown.
        isFragmentVisible = isVisibleToUser
    }

    /**
     * Kept in a field because Picasso holds targets only weakly.
     */
    private val target: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            val image = binding.imgMenu
            // Posted so the image view has its laid-out width and height before the areas are
            // scaled to it.
            image.post {
                if (bitmap != null) {
                    binding.imgMenu.setImageBitmap(bitmap)
                    coordinateHelper.calculateRect(bitmap, imageSelectedAreaList, binding.imgMenu.width, binding.imgMenu.height)
                    parentActivity?.showProgress(false)
                    // From a tab menu the click replays only while this fragment is visible to the
                    // user; otherwise it always replays.
                    if (isFromTabMenu){
                        if (isFragmentVisible) {
                            performViewClick()
                        }
                    }else{
                        performViewClick()
                    }
                }
            }
        }

        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            e?.printStackTrace()
           // On failure no overlay is built, so there are no areas to click.
           parentActivity?.showProgress(false)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }
}
