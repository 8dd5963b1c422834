package com.garrora.gongyi.sdk.per.dexter.listener.multi;

import com.garrora.gongyi.sdk.per.dexter.MultiplePermissionsReport;

/** Answer for several permissions at once. */
public class BaseMultiplePermissionsListener {

    public void onPermissionsChecked(MultiplePermissionsReport report) {
    }
}
