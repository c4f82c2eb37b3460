/*
 * Shows a dialog that cannot be cancelled and has a transparent window, and fades its icon in over
 * 2000ms. 1000ms after the fade ends, it calls `onAnimationFinished` on the listener, about 3
 * seconds after the view is created. The listener must be given through `setListener` before the
 * animation ends. If it is null, nothing is called.
 */
package org.sylavex.snookercounterpro.ui.premium

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import org.sylavex.snookercounterpro.databinding.FragmentAccessToPremiumDialogBinding

class AccessToPremiumDialog : DialogFragment() {

    private lateinit var binding: FragmentAccessToPremiumDialogBinding

    private var listener: AccessToPremiumDialogListener? = null
    fun setListener(listener: AccessToPremiumDialogListener?) { this.listener = listener }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccessToPremiumDialogBinding.inflate(inflater, container, false)

        // Back presses and outside taps cannot dismiss it, so the listener's owner has to close
        // it.
        isCancelable = false
        // Clears the window background so only the layout's own drawing is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val animator = YoYo.with(Techniques.FadeIn)
            .duration(2000)
            .onEnd {
                // Posting to the main looper runs the callback on the UI thread after the 1000ms
                // pause.
                Handler(Looper.getMainLooper()).postDelayed({
                    listener?.onAnimationFinished()
                }, 1000)
            }

        animator.playOn(binding.accessToPremiumIcon)
    }

    interface AccessToPremiumDialogListener {
        fun onAnimationFinished()
    }
}
