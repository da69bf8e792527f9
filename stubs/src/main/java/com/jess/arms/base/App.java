// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/**
 * Implemented by the Application; {@link com.jess.arms.utils.ArmsUtils#obtainAppComponentFromContext}
 * casts the application context to it.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
