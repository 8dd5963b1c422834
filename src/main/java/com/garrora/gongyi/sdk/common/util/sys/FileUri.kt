package com.garrora.gongyi.sdk.common.util.sys

import android.net.Uri
import androidx.core.content.FileProvider
import com.garrora.gongyi.sdk.common.context.Applications
import java.io.File

object FileUri {
    const val AUTHORITY = "com.garrora.gongyi.fileprovider"

    /** A content:// Uri through the app's FileProvider, or a file:// Uri when [fileScheme] is true. */
    fun getUriByFile(file: File, fileScheme: Boolean): Uri? =
        if (fileScheme) Uri.fromFile(file) else FileProvider.getUriForFile(Applications.context(), AUTHORITY, file)
}
