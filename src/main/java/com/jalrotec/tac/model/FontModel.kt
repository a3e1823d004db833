package com.jalrotec.tac.model

/** One font of the app's font list: its name, the file name it is stored under and its address. */
data class FontModel(val name: String, val value: String, val url: String)
