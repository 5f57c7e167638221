// Stands for a code skin: a skin project's (outside this repo) entrance fragment, built with the assemble DSL.
package com.lannoro.skin.sample

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lannoro.auto.skin.assemble.annotations.AssembleEntranceFragment
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.lannoro.auto.skin.assemble.commons.assembleString
import com.lannoro.auto.skin.assemble.extensions.assembleContentView
import com.lannoro.auto.skin.assemble.extensions.assembleFlow
import com.lannoro.auto.skin.assemble.widget.AssembleAttrs.Companion.modifier
import com.lannoro.auto.skin.assemble.widget.layout.AssembleLinearLayout
import com.lannoro.auto.skin.assemble.widget.views.AssembleButtonView
import com.lannoro.auto.skin.assemble.widget.views.AssembleTextView
import kotlinx.coroutines.flow.map

@AssembleEntranceFragment
class SampleSkinFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        assembleContentView {
            val ctx = requireContext()
            val name = AssembleManager.getAssembleResources()!!.getIdentifier("skin_name", "string", "com.lannoro.skin.sample")
            AssembleLinearLayout(modifier(ctx).fillMaxSize().orientation(LinearLayout.VERTICAL)) {
                AssembleTextView(modifier(ctx).text(assembleString(name).assembleFlow))
                val clicks = 0.assembleFlow
                AssembleButtonView(modifier(ctx).text("Tap".assembleFlow).onClick { clicks.value++ })
                AssembleTextView(modifier(ctx).text(clicks.map { "taps: $it" }))
            }
        }
}
