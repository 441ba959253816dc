package com.ixmedex.modules.openedge.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.modules.DrawableRes

/**
 * An [RecyclerView.ItemDecoration] that draws the divider drawable below every child of the list,
 * spanning from the left padding plus [startInset] to the right padding edge plus [endInset].
 */
class InsetDividerDecoration(
    context: Context,
    private val startInset: Int,
    private val endInset: Int
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = ContextCompat.getDrawable(context, DrawableRes.divider)

    /**
     * Nothing is reserved in getItemOffsets, so each divider is drawn over the space below its
     * child rather than in a gap of its own.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + startInset
        // For example, with width 1080, paddingRight 16 and endInset 0, right is 1064; a positive
        // endInset extends past the padding edge.
        val right = parent.width - parent.paddingRight + endInset

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // If the drawable is missing, the height is 0 and nothing is drawn.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
    }
}
