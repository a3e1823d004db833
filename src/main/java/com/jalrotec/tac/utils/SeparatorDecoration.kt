/*
 * getItemOffsets reserves a gap of the line's height below every row, the last one included, and
 * onDraw fills that gap across the row's width.
 */
package com.jalrotec.tac.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of the given colour and height (in dp) under every row of a RecyclerView.
 */
class SeparatorDecoration(context: Context, @ColorInt color: Int, heightDp: Float) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    /**
     * Converted to pixels once, as a float: 1dp at density 2.0 gives 2px.
     */
    private val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.resources.displayMetrics)

    /**
     * For callers that pass whole dp values.
     */
    constructor(context: Context, @ColorInt color: Int, heightDp: Int) : this(context, color, heightDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Truncated to whole pixels: 1.5dp at density 1.0 reserves 1px.
        outRect.set(0, 0, 0, height.toInt())
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}
