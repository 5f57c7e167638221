/*
 * Shows a skin's cover image in a borderless dialog with a close button, taking the skin from a
 * SkinData argument stored under the key "skinData". newInstance puts that argument in place and
 * shows the dialog right away. The lifecycle then runs in order: onCreateView drops the title and
 * window background, onViewCreated reads the argument, loads the image with Glide and wires the
 * close button, onStart hides the system bars, and onResume sizes the window to the screen less
 * 96dp on each axis, replacing the full-screen layout set earlier.
 */
package com.lannoro.auto.business.skinshop.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.lannoro.auto.business.skinshop.api.QuerySkinApi.SkinData
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.framework.ext.getScreenHeight
import com.lannoro.auto.framework.ext.getScreenWidth
import com.blankj.utilcode.util.SizeUtils
import com.makeramen.roundedimageview.RoundedImageView

class SkinDetailsDialogFragment: DialogFragment() {

  override fun onStart() {
    super.onStart()
    hideSystemBars();
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Must run before the dialog's content is set, which is why it sits in onCreateView rather
    // than in a later callback.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    return inflater.inflate(R.layout.zh_dialog_skin_details, container, false)
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    // A missing argument throws, so the dialog has to be built through newInstance.
    val skinData = arguments?.getParcelable<SkinData>("skinData")
    if (skinData == null) {
      throw Exception("需要 SkinData 参数")
    }
    val target = view.findViewById<RoundedImageView>(R.id.rivImage)?.let {
      Glide.with(requireContext()).asBitmap()
        .load(skinData.productCoverImgUrl)
        .into(it)
    }
    // target is null only when the layout has no rivImage view, and the close button is wired only
    // when that view was found.
    if (target != null) {
      view.findViewById<View>(R.id.btnClose).setOnClickListener {
        dismiss()
      }
    } else {
      throw Exception("需要 SkinData 参数")
    }

  }

  /**
   * 隐藏系统栏
   */
  private fun hideSystemBars() {
    // The window exists by onStart; with this behavior a swipe from the edge brings the bars back
    // briefly instead of keeping them hidden.
    dialog?.window?.let {
      val windowInsetsController = WindowCompat.getInsetsController(it, it.decorView)
      windowInsetsController.systemBarsBehavior =
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }
  }

  override fun onResume() {
    super.onResume()
    dialog?.window?.let { window ->
      window.attributes = dialog?.window?.attributes?.apply {
        // For example, a 1920 by 1080 px screen at density 2 turns 96dp into 192 px, giving a 1728
        // by 888 px window.
        width = getScreenWidth() - SizeUtils.dp2px(96F)
        height = getScreenHeight() - SizeUtils.dp2px(96f)
      }
    }
  }


  companion object {

    fun newInstance(fm: FragmentManager, skinData: SkinData): SkinDetailsDialogFragment {
      val bundle = Bundle()
      bundle.putParcelable("skinData", skinData)
      val fragment = SkinDetailsDialogFragment()
      fragment.arguments = bundle
      fragment.show(fm, SkinDetailsDialogFragment::class.simpleName)
      return fragment
    }
  }

}
