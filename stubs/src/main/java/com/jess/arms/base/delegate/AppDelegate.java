// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * What the Application runs in onCreate: builds the {@link AppComponent} and registers lifecycle
 * callbacks that set up every {@link IActivity} (setupActivityComponent, inside its super.onCreate)
 * and {@link IFragment} (setupFragmentComponent when attached, initData once its activity is
 * created), keep {@link AppManager}'s activity list, and feed the RxLifecycle subjects.
 */
public class AppDelegate {

    private final Application mApplication;
    private final GlobalConfigModule mModule;
    private AppComponent mAppComponent;
    private ActivityCallbacks mActivityCallbacks;

    public AppDelegate(@NonNull Application application, @NonNull GlobalConfigModule module) {
        mApplication = application;
        mModule = module;
    }

    public void onCreate() {
        mAppComponent = new AppComponentImpl(mApplication, mModule);
        mActivityCallbacks = new ActivityCallbacks();
        mApplication.registerActivityLifecycleCallbacks(mActivityCallbacks);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public void onTerminate() {
        if (mActivityCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityCallbacks);
            mActivityCallbacks = null;
        }
        mAppComponent = null;
    }

    private static void emit(Object owner, ActivityEvent event) {
        if (owner instanceof ActivityLifecycleable) {
            ((ActivityLifecycleable) owner).provideLifecycleSubject().onNext(event);
        }
    }

    private static void emit(Object owner, FragmentEvent event) {
        if (owner instanceof FragmentLifecycleable) {
            ((FragmentLifecycleable) owner).provideLifecycleSubject().onNext(event);
        }
    }

    private class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        private final FragmentCallbacks mFragmentCallbacks = new FragmentCallbacks();

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            // Unlike MVPArms, whose activity and fragment delegates register the object with the
            // event bus when useEventBus() returns true, this stub never reads useEventBus, so no
            // activity or fragment it sets up is registered or unregistered there.
            if (activity instanceof IActivity) {
                ((IActivity) activity).setupActivityComponent(mAppComponent);
            }
            if (activity instanceof FragmentActivity
                    && (!(activity instanceof IActivity) || ((IActivity) activity).useFragment())) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(mFragmentCallbacks, true);
            }
            emit(activity, ActivityEvent.CREATE);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            emit(activity, ActivityEvent.START);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
            emit(activity, ActivityEvent.RESUME);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            emit(activity, ActivityEvent.PAUSE);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (AppManager.getAppManager().getCurrentActivity() == activity) {
                AppManager.getAppManager().setCurrentActivity(null);
            }
            emit(activity, ActivityEvent.STOP);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
            emit(activity, ActivityEvent.DESTROY);
        }
    }

    private class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            emit(f, FragmentEvent.ATTACH);
            if (f instanceof IFragment) {
                ((IFragment) f).setupFragmentComponent(mAppComponent);
            }
        }

        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            emit(f, FragmentEvent.CREATE);
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            emit(f, FragmentEvent.CREATE_VIEW);
        }

        @Override
        public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            if (f instanceof IFragment) {
                ((IFragment) f).initData(savedInstanceState);
            }
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.START);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.RESUME);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.PAUSE);
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.STOP);
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.DESTROY_VIEW);
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.DESTROY);
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            emit(f, FragmentEvent.DETACH);
        }
    }
}
