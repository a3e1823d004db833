/*
 * Supplies a plugin screen whose view is just the inflated default plugin layout, with no setup
 * beyond the base fragment.
 */
package com.jalrotec.tac.plugin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalrotec.tac.databinding.FragmentDefaultPluginBinding

class DefaultPluginFragment : TACPluginFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching to the fragment manager, which adds the returned root
        // itself.
        val binding = FragmentDefaultPluginBinding.inflate(inflater, container, false)
        return binding.root
    }

}
