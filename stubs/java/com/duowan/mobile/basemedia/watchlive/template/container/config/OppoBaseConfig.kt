// Stand-in for the host's container config of this plug-in's live template.
package com.duowan.mobile.basemedia.watchlive.template.container.config

import com.duowan.mobile.entlive.domain.ContainerConfig

class OppoBaseConfig : ContainerConfig()
