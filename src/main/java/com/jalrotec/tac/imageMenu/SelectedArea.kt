package com.jalrotec.tac.imageMenu

import android.view.View

/**
 * A tappable area of an image menu and the id of the menu it opens. view is the overlay placed
 * over the area once it is shown.
 */
class SelectedArea(
    var menu_id: Int? = null,
    var x: Int? = null,
    var y: Int? = null,
    var width: Int? = null,
    var height: Int? = null,
    var view: View? = null
)
