// Stand-in for AndroidAutoSize 1.2.x (me.jessyan.autosize), which no registry serves: written from this app's callers.
package me.jessyan.autosize.internal;

/** An activity that asks for its own design size instead of the global one. */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
