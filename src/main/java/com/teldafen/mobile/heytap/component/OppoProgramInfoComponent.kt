package com.teldafen.mobile.heytap.component

import com.yy.mobile.ui.BaseLinkFragment

/**
 * Program info slot of the live template, built by OppoProgramInfoComponentWrapper.
 */
class OppoProgramInfoComponent : BaseLinkFragment()
