/*
 * Helpers for picking and locating images: a directory for camera output, a gallery pick request,
 * and a resolver that turns the picker's Uri into a file path. The resolver reads the MediaStore
 * DATA column. Document Uris from the media and downloads providers are first mapped to a content
 * Uri, and other Uris are handled by their content or file scheme.
 */
package com.garrora.gongyi.sdk.common.util.media

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/** Where taken photos are written (app-private pictures directory), created if absent. */
fun cameraPhotoDir(context: Context): String {
    // Falls back to filesDir/pictures when there is no external files directory.
    val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
    dir.mkdirs()
    return dir.absolutePath
}

/** Opens the gallery; the pick comes back in onActivityResult with request code 1001. */
fun openAlbum(activity: Activity) {
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    // 1001 is the request code that onActivityResult must check.
    activity.startActivityForResult(intent, 1001)
}

/** The file path behind a gallery Uri (document, content or file Uri); null when it has none. */
fun getRealPathFromUriAboveApiAndroidK(context: Context, uri: Uri): String? {
    if (DocumentsContract.isDocumentUri(context, uri)) {
        val docId = DocumentsContract.getDocumentId(uri)
        // A document from any other provider gives null without trying the scheme check below.
        return when (uri.authority) {
            "com.android.providers.media.documents" -> {
                // A media document id looks like "image:42"; the part after ':' is the row id
                // matched against _ID.
                val id = docId.substringAfter(':')
                dataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", arrayOf(id))
            }
            "com.android.providers.downloads.documents" ->
                docId.toLongOrNull()?.let { dataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it), null, null) }
            else -> null
        }
    }
    // A content Uri is queried directly, and a file Uri already holds the path.
    return when (uri.scheme) {
        "content" -> dataColumn(context, uri, null, null)
        "file" -> uri.path
        else -> null
    }
}

private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
    // The cursor is closed by use on every path, and only its first row is read.
    context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), selection, args, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
    }
    return null
}
