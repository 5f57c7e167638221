package com.lannoro.auto.business.amap.util

import androidx.fragment.app.Fragment

/**
 * Adds every fragment of the list to the container of the parent's child manager, showing the one
 * at showIndex and hiding the rest. Does nothing once they are added (e.g. after recreation).
 */
fun loadFragments(parent: Fragment, containerId: Int, showIndex: Int, list: List<Fragment>) {
    val manager = parent.childFragmentManager
    if (list.any { it.isAdded }) return
    val transaction = manager.beginTransaction()
    list.forEachIndexed { index, fragment ->
        transaction.add(containerId, fragment, fragment.javaClass.name)
        if (index != showIndex) transaction.hide(fragment)
    }
    transaction.commitNow()
}

/**
 * Shows the fragment and hides the parent's other child fragments.
 */
fun showHideFragment(parent: Fragment, show: Fragment) {
    val manager = parent.childFragmentManager
    val transaction = manager.beginTransaction()
    manager.fragments.forEach { if (it !== show) transaction.hide(it) }
    transaction.show(show).commit()
}
