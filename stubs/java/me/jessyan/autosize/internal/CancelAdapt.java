// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan:autosize, not served): the marker an
// Activity implements to keep the system density; nothing rescales here anyway.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
