/*
 * Implements GiftSmallComboProxy with a minimal combo. showSmallCombo only stores the given
 * container in rootView. isShow reports the isShow field, which nothing in this class sets, so it
 * stays false. checkSmallComboTimeOut always reports false, and the remaining callbacks have empty
 * bodies.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.view.View
import android.view.ViewGroup

import com.yy.mobile.ui.streamlight.GiftSmallComboProxy

class HeyTapSmallCombo : GiftSmallComboProxy {

    private var isShow = false
    private var rootView:ViewGroup? = null

    override fun showSmallCombo(rightMargin: Int, bottomMargin: Int, viewGroup: ViewGroup) {
        rootView = viewGroup
    }

    override fun onHideImmediately() {
    }

    override fun isShow(): Boolean {
        return isShow
    }

    override fun onComboFinish() {
    }

    override fun removeSmallCombo() {
    }

    override fun checkSmallComboTimeOut(): Boolean {
        return false
    }

    override fun clickSmallCombo() {
    }

    override fun hide() {
    }

    override fun show() {
    }

    override fun dispose() {
    }

    override fun setSmallComboClickListener(click: View.OnClickListener) {
    }
}
