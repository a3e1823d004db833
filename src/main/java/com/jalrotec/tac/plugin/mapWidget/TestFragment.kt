/*
 * Declares a TACPluginFragment subclass that adds no behavior of its own.
 */
package com.jalrotec.tac.plugin.mapWidget

import com.jalrotec.tac.plugin.TACPluginFragment

class TestFragment: TACPluginFragment()
