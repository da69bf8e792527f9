// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.mvp;

/** The model layer of an MVP screen. */
public interface IModel {
    /** Releases what the model holds; called from its presenter's onDestroy. */
    void onDestroy();
}
