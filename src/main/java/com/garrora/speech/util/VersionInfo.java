/*
 * Returns TalConstants.VERSION_OS unchanged as the speech module's version.
 */
package com.garrora.speech.util;

import com.garrora.speech.speechrecognizer.TalConstants;

public class VersionInfo {

    public String getVersion() {
        return TalConstants.VERSION_OS;
    }
}
