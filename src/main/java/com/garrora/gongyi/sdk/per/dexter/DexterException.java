/*
 * Unchecked exception that carries a DexterError value alongside its message.
 */
package com.garrora.gongyi.sdk.per.dexter;

import com.garrora.gongyi.sdk.per.dexter.listener.DexterError;

final class DexterException extends IllegalStateException {
  final DexterError error;

  DexterException(String s, DexterError error) {
    super(s);
    this.error = error;
  }
}
