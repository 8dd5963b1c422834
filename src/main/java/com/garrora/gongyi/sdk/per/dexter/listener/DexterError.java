package com.garrora.gongyi.sdk.per.dexter.listener;

public enum DexterError {
    /** check() was called while another request was still waiting for its answer. */
    REQUEST_ONGOING,
    /** check() was called without any permission. */
    NO_PERMISSIONS_REQUESTED
}
