/*
 * Subclasses LinkGiftCombleController unchanged, adding only a TAG constant for logging.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import com.yy.mobile.ui.widget.comble.LinkGiftCombleController

class HeyTapBigCombo : LinkGiftCombleController() {
    companion object{
        const val TAG = "HeyTapBigCombo"

    }
}
