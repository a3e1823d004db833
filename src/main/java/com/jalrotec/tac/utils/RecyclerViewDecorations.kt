package com.jalrotec.tac.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a 1dp grey line between the rows of a vertical list, plus one above the first row and one
 * below the last row when asked. The reset flags drop the list's own top / bottom padding so the
 * first / last row sits flush with the list's edge.
 */
fun RecyclerView.setCustomItemDecoration(
    showFirstDivider: Boolean = false,
    showLastDivider: Boolean = false,
    resetTopPadding: Boolean = false,
    resetBottomPadding: Boolean = false
) {
    if (resetTopPadding || resetBottomPadding) {
        setPadding(
            paddingLeft,
            if (resetTopPadding) 0 else paddingTop,
            paddingRight,
            if (resetBottomPadding) 0 else paddingBottom
        )
    }
    // Calling this again replaces the earlier line decoration instead of stacking a second one.
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i) is LineDecoration) removeItemDecorationAt(i)
    }
    addItemDecoration(LineDecoration(this, showFirstDivider, showLastDivider))
}

private class LineDecoration(
    recyclerView: RecyclerView,
    private val showFirstDivider: Boolean,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {
    private val height = Math.max(1f, TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, recyclerView.resources.displayMetrics)).toInt()
    private val paint = Paint().apply { color = Color.parseColor("#E0E0E0") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val top = if (position == 0 && showFirstDivider) height else 0
        val isLast = position == state.itemCount - 1
        val bottom = if (!isLast || showLastDivider) height else 0
        outRect.set(0, top, 0, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (position == 0 && showFirstDivider) {
                val bottom = (child.top - params.topMargin).toFloat() + child.translationY
                c.drawRect(left, bottom - height, right, bottom, paint)
            }
            if (position != state.itemCount - 1 || showLastDivider) {
                val top = (child.bottom + params.bottomMargin).toFloat() + child.translationY
                c.drawRect(left, top, right, top + height, paint)
            }
        }
    }
}
