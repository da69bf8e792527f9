/*
 * Dagger component that field-injects the login, registration, password and account screens it
 * lists, using bindings from LoginModule and from AppComponent's provision methods. The graph
 * carries @ActivityScope, so a scoped binding lives as long as one component instance, and each
 * inject overload is selected by the static type of its argument.
 */
package cn.daldenix.daldenix.mvp.di.component;

import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.ui.activity.AccountDelActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ForgetPswActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ForgetPswStep2Activity;
import cn.daldenix.daldenix.mvp.ui.activity.LoginActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ModifyPswActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RegisterStepOneActivity;
import cn.daldenix.daldenix.mvp.ui.activity.SystemSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep2Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep3Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep4Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep2Activity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * AppComponent is a component dependency rather than a parent, so only objects it declares
 * provision methods for are injectable here.
 */
@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
        void inject(LoginActivity activity);
        void inject(RegisterStepOneActivity activity);
        void inject(SystemSettingActivity activity);
        void inject(ForgetPswActivity activity);
        void inject(ModifyPswActivity activity);
        void inject(AccountDelActivity activity);
        void inject(AccountFindBackStep1Activity activity);
        void inject(AccountFindBackStep2Activity activity);
        void inject(AccountFindBackStep3Activity activity);
        void inject(AccountFindBackStep4Activity activity);
        void inject(AccountBindEmailActivity activity);
        void inject(AccountModifyEmailStep1Activity activity);
        void inject(AccountModifyEmailStep2Activity activity);


    /**
     * Each screen needs its own overload because members injection covers only the fields of the
     * declared parameter type.
     */
    void inject(ForgetPswStep2Activity activity);
}
