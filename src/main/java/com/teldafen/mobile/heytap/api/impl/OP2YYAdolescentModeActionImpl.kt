/*
 * Provides the adolescent-mode action, whose anti-addiction dialog call does nothing.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYAdolescentModeAction

class OP2YYAdolescentModeActionImpl : OP2YYAdolescentModeAction {
    /**
     * 空实现
     */
    override fun showAntiAddictionDialog() {
    }
}
