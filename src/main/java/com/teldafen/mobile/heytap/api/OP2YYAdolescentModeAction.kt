/*
 * Bridge API the host calls to show the anti-addiction dialog.
 */
package com.teldafen.mobile.heytap.api

interface OP2YYAdolescentModeAction {
    fun showAntiAddictionDialog()
}
