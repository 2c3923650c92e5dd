package com.melledor.biz.cate.mob.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.melledor.biz.cate.mob.MainActivity
import com.melledor.biz.cate.mob.R

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The screen after login: the orders tab and the my tab, the orders tab first. The action bar that
 * the login hid shows again here for the orders title and menu.
 */
class MainFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).supportActionBar?.show()
        // A recreated screen gets its tabs back from the fragment manager.
        val orderFragment = childFragmentManager.findFragmentByTag("order") ?: OrderFragment()
        val myFragment = childFragmentManager.findFragmentByTag("my") ?: MyFragment()
        // Both tabs stay added; a hidden tab keeps its state and its menu leaves the action bar.
        if (!orderFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.tabContent, orderFragment, "order")
                .add(R.id.tabContent, myFragment, "my")
                .hide(myFragment)
                .commitNow()
        }
        // These use the found or new instances, so on a recreated screen the taps switch the
        // restored tabs.
        view.findViewById<Button>(R.id.btnTabOrder).onClick {
            childFragmentManager.beginTransaction().hide(myFragment).show(orderFragment).commit()
        }
        view.findViewById<Button>(R.id.btnTabMy).onClick {
            childFragmentManager.beginTransaction().hide(orderFragment).show(myFragment).commit()
        }
    }
}
