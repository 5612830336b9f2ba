// Stand-in for the AndroidAutoSize library (not served by any registry here): the marker an
// Activity implements to opt out of automatic screen-size adaptation. This build does no such
// adaptation, so the marker has no effect.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
