// Stand-in for the host's template container config.
package com.duowan.mobile.entlive.domain

open class ContainerConfig
