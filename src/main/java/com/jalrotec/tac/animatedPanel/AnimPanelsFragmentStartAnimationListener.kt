/*
 * Listens to the panel scale animations and hides the activity's progress indicator when the first
 * animation starts.
 */
package com.jalrotec.tac.animatedPanel

import android.util.Log
import android.view.animation.Animation

internal class AnimPanelsFragmentStartAnimationListener(
    private val isViewLoaded: BooleanArray,
    private val fragment: AnimPanelsFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // The flag array is shared by all panels, so only the first start acts.
        if (!isViewLoaded[0]) {
            Log.d("AnimPanel", "onAnimationStart: ")
            isViewLoaded[0] = true
            fragment.parentActivity?.showProgress(false)
        }
    }

    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
