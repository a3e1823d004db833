/*
 * Shows a fixed placeholder layout with no behavior of its own; the view is inflated unattached
 * because the fragment manager adds it to the container itself.
 */
package com.jalrotec.tac.subTabMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jalrotec.tac.databinding.FragmentPlaceHolderBinding

class PlaceHolderFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPlaceHolderBinding.inflate(inflater, container, false).root
    }
}
