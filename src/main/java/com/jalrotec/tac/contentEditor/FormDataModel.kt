package com.jalrotec.tac.contentEditor

/**
 * One field of the form a content-editor page posts: its name, value, label and input type.
 */
class FormDataModel(val name: String, val value: String, val label: String, val type: String)
