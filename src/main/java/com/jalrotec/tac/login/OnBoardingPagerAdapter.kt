/*
 * Shows a list of image strings in a RecyclerView, one item per entry and in list order. Each
 * holder hands its string to the ItemOnboardingBinding as imageUrl. That layout's binding
 * expressions decide how the image is displayed.
 */
package com.jalrotec.tac.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.databinding.ItemOnboardingBinding

class OnBoardingPagerAdapter(private val imageList: List<String>) :
    RecyclerView.Adapter<OnBoardingPagerAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(image: String) {
            binding.imageUrl = image
            // The value is applied immediately rather than on the next frame, so a recycled holder
            // never shows its previous image.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = imageList[position]
        holder.bind(imageUrl)
    }
}
