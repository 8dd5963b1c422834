package com.garrora.gongyi.sdk.common.util.external_storage;

/** Directories under the app's external files directory. */
public enum ExternalStorageType {
    ERROR_PDF("error_pdf"),
    PAPER_PDF("paper_pdf");

    final String dirName;

    ExternalStorageType(String dirName) {
        this.dirName = dirName;
    }
}
