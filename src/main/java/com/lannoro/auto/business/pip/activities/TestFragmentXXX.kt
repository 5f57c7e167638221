/*
 * A fragment that, once attached, asks its host activity to place the PiP area at Rect(100, 30,
 * 300, 300). Its view is a coloured layout with one button that shows a short toast.
 */
package com.lannoro.auto.business.pip.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lannoro.auto.business.PiP

class TestFragmentXXX : Fragment() {
    /**
     * The host activity must implement PiP, otherwise the cast throws ClassCastException while the
     * fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as PiP).setPiPViewRect(Rect(100, 30, 300, 300))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ConstraintLayout(requireContext()).apply {
            // toInt is needed because this hex literal is out of Int's range, so Kotlin types it
            // as a Long.
            setBackgroundColor(0xFF00FF00.toInt())
            addView(Button(requireContext()).apply {
                text = "Hello World"
                setOnClickListener {
                    Toast.makeText(requireContext(), "Hello World", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
