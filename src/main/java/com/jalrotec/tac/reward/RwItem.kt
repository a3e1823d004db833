/*
 * Plain holder of one reward item's text fields and logo URL.
 */
package com.jalrotec.tac.reward

class RwItem {
    var strID: String? = null
    var strItemName: String? = null
    var strDescription: String? = null
    var strCost: String? = null
    var strDate: String? = null
    var strLogoUrl: String? = null
}
