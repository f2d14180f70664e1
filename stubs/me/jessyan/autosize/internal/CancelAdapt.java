// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the marker
// interface an Activity implements to opt out of screen-size adaptation. Nothing adapts sizes here,
// so the marker only keeps the declaration.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
