// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.mvp;

/** The presenter layer of an MVP screen. */
public interface IPresenter {
    /** Called by the owning activity or fragment when it is destroyed. */
    void onDestroy();
}
