/*
 * Click callback that the adapter stores in each row's binding as presenter.
 */
package com.jalrotec.tac.taylorMadeProfile

interface TaylorMadeProfileItemClick {
    fun onProfileItemClicked(position: Int)
}
