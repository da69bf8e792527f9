// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/** Scope of objects that live as long as one activity (or fragment) component. */
@Scope
@Documented
@Retention(RUNTIME)
public @interface ActivityScope {
}
