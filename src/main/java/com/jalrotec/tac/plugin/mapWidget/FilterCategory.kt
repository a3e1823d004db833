/*
 * Holds one map filter category: its name, its pin color string and whether it is selected.
 */
package com.jalrotec.tac.plugin.mapWidget

class FilterCategory(val category_name : String, val pin_color : String, var isCheckBoxChecked : Boolean )
