/*
 * Subclasses FileProvider without adding or changing any behaviour.
 */
package com.garrora.gongyi.model.home.util.download

import androidx.core.content.FileProvider

class UpgradeFileProvider : FileProvider()  //自定义一个类让其继承 FileProvider
