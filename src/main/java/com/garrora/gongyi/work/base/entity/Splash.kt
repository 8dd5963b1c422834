package com.garrora.gongyi.work.base.entity

/** Launch configuration from system/launch: the boot-page ad and the current privacy policy. */
data class Splash(
    var boot_page: BootPage? = null,
    var privacy: Privacy? = null
) {
    data class BootPage(var image: String? = null, var href: String? = null)

    data class Privacy(var code: Int? = null, var url: String? = null)
}
