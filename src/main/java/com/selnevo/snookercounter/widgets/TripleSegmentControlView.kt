/*
 * Draws a three-option segmented toggle, storing the chosen option in selectedSegment and
 * repainting all three text views from it. Every tap sets the tapped option, notifies the optional
 * listener and repaints. This includes a tap on the option already selected, so the listener can
 * receive the same value twice in a row. There is no setter for the selection, so it starts at
 * First and changes only through taps.
 */
package com.selnevo.snookercounter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_triple_segment_control.view.*

class TripleSegmentControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 1):
    LinearLayout(context, attrs, defStyleAttr) {

    private var listener: TripleSegmentControlListener? = null
    private var selectedSegment = TripleSegmentStateSelected.First

    init {
        // Inflating into this view must come first, since updateView and the handlers below use
        // the three child text views from that layout.
        LayoutInflater.from(context).inflate(R.layout.view_triple_segment_control, this, true)
        updateView()

        // There is no check against the current value here. Re-tapping First still calls
        // onSegmentChanged(First) and repaints.
        triple_segment_text1.setOnClickListener {
            selectedSegment = TripleSegmentStateSelected.First
            listener?.onSegmentChanged(selectedSegment)
            updateView()
        }
        triple_segment_text2.setOnClickListener {
            selectedSegment = TripleSegmentStateSelected.Second
            listener?.onSegmentChanged(selectedSegment)
            updateView()
        }
        triple_segment_text3.setOnClickListener {
            selectedSegment = TripleSegmentStateSelected.Third
            listener?.onSegmentChanged(selectedSegment)
            updateView()
        }
    }

    fun getSelectedSegment(): TripleSegmentStateSelected {
        return selectedSegment
    }

    // Sets only the labels, leaving the selection and colors unchanged. The arguments map to the
    // left, center and right segments in that order.
    fun setText(first: String, second: String, third: String) {
        triple_segment_text1.text = first
        triple_segment_text2.text = second
        triple_segment_text3.text = third
    }

    // Each option is first reset to its normal left, center or right background with red text. The
    // when block then marks only the selected one with its selected background and white text.
    // Example: with Third selected, text1 and text2 end up normal and red, and text3 selected and
    // white.
    private fun updateView() {
        triple_segment_text1.setBackgroundResource(R.drawable.background_segment_left_normal)
        triple_segment_text1.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        triple_segment_text2.setBackgroundResource(R.drawable.background_segment_center_normal)
        triple_segment_text2.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        triple_segment_text3.setBackgroundResource(R.drawable.background_segment_right_normal)
        triple_segment_text3.setTextColor(ContextCompat.getColor(context, R.color.colorRed))

        when (selectedSegment) {
            TripleSegmentStateSelected.First -> {
                triple_segment_text1.setBackgroundResource(R.drawable.background_segment_left_selected)
                triple_segment_text1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            TripleSegmentStateSelected.Second -> {
                triple_segment_text2.setBackgroundResource(R.drawable.background_segment_center_selected)
                triple_segment_text2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
            TripleSegmentStateSelected.Third -> {
                triple_segment_text3.setBackgroundResource(R.drawable.background_segment_right_selected)
                triple_segment_text3.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }
        }
    }

    fun getListener(): TripleSegmentControlListener? {
        return listener
    }

    fun setListener(listener: TripleSegmentControlListener?) {
        this.listener = listener
    }

    enum class TripleSegmentStateSelected {
        First, Second, Third
    }

    interface TripleSegmentControlListener {
        fun onSegmentChanged(segment: TripleSegmentStateSelected)
    }
}
