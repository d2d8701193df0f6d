package com.teldafen.mobile.heytap.privilege

import com.yy.mobile.ui.BaseLinkFragment

/**
 * User privilege slot of the live template, built by UserPrivilegeComponentWrapper.
 */
class UserPrivilegeComponent : BaseLinkFragment()
