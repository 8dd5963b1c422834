/*
 * Keeps the full generic type `XwNewResult<HomethreeRevisionTwoClass>` at runtime, so Gson can
 * parse the nested type despite erasure.
 */
package com.garrora.gongyi.model.home.ui.tab.homethreerevision.homethreerevisionvideoclass.homethreerevisionvisroclassall

import com.google.gson.reflect.TypeToken
import com.garrora.gongyi.model.home.ui.entity.HomethreeRevisionTwoClass
import com.garrora.gongyi.sdk.http.xwhttp.XwNewResult

class HomethreeRevisionTwoClassTypeToken : TypeToken<XwNewResult<HomethreeRevisionTwoClass>>() {
}
