package cn.daldenix.daldenix.mvp.di.module;

import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.model.UserModel;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the UserContract view and model bindings for one activity scope. The view is fixed
 * when the module is built.
 */
@Module
public class UserModule {

    private UserContract.View view;

    /**
     * 构建UserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.View provideUserView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserContract.Model provideUserModel(UserModel model) {
        return model;
    }

}
