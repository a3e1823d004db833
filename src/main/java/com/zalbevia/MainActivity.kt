/*
 * Subclasses TACMainActivity under this package name, adding no members of its own.
 */
package com.zalbevia

import com.jalrotec.tac.tacMain.TACMainActivity

class MainActivity : TACMainActivity()
