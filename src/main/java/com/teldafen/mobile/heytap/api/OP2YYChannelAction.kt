/*
 * Bridge channel API that adds nothing to its two base interfaces.
 */
package com.teldafen.mobile.heytap.api

import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent

interface OP2YYChannelAction : Union2YYChannelIntent, Union2YYChannelAction
