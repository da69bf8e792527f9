/*
 * Supplies the Device screen's view and model to the dependency graph: the view is the instance
 * given to the constructor, and the model is whatever DeviceModel the graph builds.
 */
package cn.daldenix.daldenix.mvp.di.module;

import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.model.DeviceModel;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceModule {

    private DeviceContract.View view;

    /**
     * 构建DeviceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DeviceModule(DeviceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceContract.View provideUserView() {
        return view;
    }

    /**
     * The DeviceModel parameter is built by the graph and handed back under its contract
     * interface.
     */
    @ActivityScope
    @Provides
    DeviceContract.Model provideUserModel(DeviceModel model) {
        return model;
    }

}
