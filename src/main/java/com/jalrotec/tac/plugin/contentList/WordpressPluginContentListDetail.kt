/*
 * Fragment whose view is the root of the inflated content list detail binding. It holds no state
 * and overrides only onCreateView.
 */
package com.jalrotec.tac.plugin.contentList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jalrotec.tac.databinding.FragmentContentListDetailBinding

class WordpressPluginContentListDetail : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentContentListDetailBinding.inflate(inflater, container, false).root
    }


}
