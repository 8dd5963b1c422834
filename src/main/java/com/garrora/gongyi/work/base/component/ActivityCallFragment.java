/*
 * Declares an empty package-private interface with no methods.
 */
package com.garrora.gongyi.work.base.component;

interface ActivityCallFragment {
}
