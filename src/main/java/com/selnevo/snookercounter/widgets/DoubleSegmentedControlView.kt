/*
 * Draws a two-option segmented toggle, keeping the chosen option in selectedSegment and repainting
 * both text views from it. A tap on the unselected option stores it, notifies the optional
 * listener, then repaints. A tap on the option already chosen does nothing. forceSetFirstOption
 * and forceSetSecondOption change the selection and repaint without calling the listener.
 */
package com.selnevo.snookercounter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_double_segment_control.view.*

class DoubleSegmentedControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 1):
    LinearLayout(context, attrs, defStyleAttr) {

    private var listener: DoubleSegmentControlListener? = null
    // Starts on First, so a new control shows the left option highlighted before any tap.
    private var selectedSegment = DoubleSegmentStateSelected.First

    init {
        // Must run before updateView and the click handlers, since both reach the child text views
        // that come from this layout.
        LayoutInflater.from(context).inflate(R.layout.view_double_segment_control, this, true)
        updateView()

        double_segment_text1.setOnClickListener {
            // Returning early here means the listener fires only when the selection actually
            // changes.
            if (selectedSegment == DoubleSegmentStateSelected.First) {
                return@setOnClickListener
            }
            selectedSegment = DoubleSegmentStateSelected.First
            listener?.onSegmentChanged(selectedSegment)
            updateView()
        }
        double_segment_text2.setOnClickListener {
            if (selectedSegment == DoubleSegmentStateSelected.Second) {
                return@setOnClickListener
            }
            selectedSegment = DoubleSegmentStateSelected.Second
            listener?.onSegmentChanged(selectedSegment)
            updateView()
        }
    }

    fun getSelectedSegment(): DoubleSegmentStateSelected {
        return selectedSegment
    }

    fun setText(first: String, second: String) {
        double_segment_text1.text = first
        double_segment_text2.text = second
    }

    // Unlike a tap, this never calls the listener, even when the value really changes.
    fun forceSetFirstOption() {
        selectedSegment = DoubleSegmentStateSelected.First
        updateView()
    }

    fun forceSetSecondOption() {
        selectedSegment = DoubleSegmentStateSelected.Second
        updateView()
    }

    // Resets both options to normal backgrounds with red text, then marks only the selected one
    // with the selected background and white text. Without the reset, the previous choice would
    // stay highlighted. Example: going from First to Second leaves text1 normal and red, and text2
    // selected and white.
    private fun updateView() {
        double_segment_text1.setBackgroundResource(R.drawable.background_segment_left_normal)
        double_segment_text1.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        double_segment_text2.setBackgroundResource(R.drawable.background_segment_right_normal)
        double_segment_text2.setTextColor(ContextCompat.getColor(context, R.color.colorRed))

        if (selectedSegment == DoubleSegmentStateSelected.First) {
            double_segment_text1.setBackgroundResource(R.drawable.background_segment_left_selected)
            double_segment_text1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            double_segment_text2.setBackgroundResource(R.drawable.background_segment_right_selected)
            double_segment_text2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
    }

    fun getListener(): DoubleSegmentControlListener? {
        return listener
    }

    fun setListener(listener: DoubleSegmentControlListener?) {
        this.listener = listener
    }

    enum class DoubleSegmentStateSelected {
        First, Second
    }

    interface DoubleSegmentControlListener {
        fun onSegmentChanged(segment: DoubleSegmentStateSelected)
    }
}
