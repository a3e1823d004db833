/*
 * Defines the callback that receives the TMStoreData of a clicked store.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import com.jalrotec.tac.taylorMadeProfile.TMStoreData

interface TMStorePresenter {
    fun onStoreClicked(tmStoreData: TMStoreData)
}
