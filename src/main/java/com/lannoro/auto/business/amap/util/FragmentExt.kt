package com.lannoro.auto.business.amap.util

import androidx.fragment.app.Fragment

/**
 * Adds every fragment of the list to the container of the parent's child manager, showing the one
 * at showIndex and hiding the rest. After recreation the list takes the restored pages instead.
 */
fun loadFragments(parent: Fragment, containerId: Int, showIndex: Int, list: MutableList<Fragment>) {
    val manager = parent.childFragmentManager
    // After recreation the manager holds the restored pages: the list takes them instead of copies.
    for (i in list.indices) list[i] = manager.findFragmentByTag(list[i].javaClass.name) ?: list[i]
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
