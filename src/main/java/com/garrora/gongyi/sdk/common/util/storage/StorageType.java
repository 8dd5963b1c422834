/*
 * Names the subdirectories that StorageUtil creates under its root; each constant carries its
 * directory name.
 */
package com.garrora.gongyi.sdk.common.util.storage;

/** Directories under the StorageUtil root. */
public enum StorageType {
    READ_AUDIO("read_audio"),
    TYPE_TEMP("temp");

    final String dirName;

    StorageType(String dirName) {
        this.dirName = dirName;
    }
}
