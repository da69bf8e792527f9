/*
 * Wires the screens listed in the inject methods to one LoginPresenter per component. Builder
 * requires a LoginModule and an AppComponent. initialize() derives six service providers from the
 * AppComponent, builds a cached LoginModel from three of them and passes it through the module's
 * model binding. It then combines that binding with the module's view binding and four services
 * into the presenter provider. Each inject call fetches the cached presenter and hands it to its
 * target through SuperActivity_MembersInjector, so all targets injected by one component share it.
 */
package cn.daldenix.daldenix.mvp.di.component;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.di.module.LoginModule_ProvideLoginModelFactory;
import cn.daldenix.daldenix.mvp.di.module.LoginModule_ProvideLoginViewFactory;
import cn.daldenix.daldenix.mvp.model.LoginModel;
import cn.daldenix.daldenix.mvp.model.LoginModel_Factory;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter_Factory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * LoginComponent in the form dagger-compiler generates it (the build runs no annotation
 * processor). LoginModel, the LoginModule bindings and LoginPresenter are @ActivityScope, so each
 * built component holds one of each.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Sole input from the repository side; read only by LoginModel_Factory.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private AppComponentProviders.com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private AppComponentProviders.com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Feeds both LoginModel_Factory and LoginPresenter_Factory, each through its own reference to
   * this wrapper.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Read only by LoginModel_Factory. The device and user components in this package carry no such
   * provider.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_gson gsonProvider;

  /**
   * Read only by LoginPresenter_Factory, which is why this presenter takes six inputs while the
   * device and user presenters take five.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  /**
   * Cached LoginModel. The presenter reaches it only through provideLoginModelProvider, never
   * directly.
   */
  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> provideLoginModelProvider;

  /**
   * View binding from builder.loginModule alone; whatever view that module holds is the one every
   * injected screen's presenter uses.
   */
  private Provider<LoginContract.View> provideLoginViewProvider;

  /**
   * The only provider read by the private inject helpers.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Reached only through Builder.build(), after both null checks, so initialize() can read
   * builder.loginModule and builder.appComponent without guarding.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring order is service wrappers, then model, module bindings and presenter. Each factory
   * keeps the provider objects present in the fields when it is created, so moving the presenter
   * wiring above the model wiring would give it null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new AppComponentProviders.com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.rxErrorHandlerProvider =
        new AppComponentProviders.com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.appManagerProvider =
        new AppComponentProviders.com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    this.applicationProvider =
        new AppComponentProviders.com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.gsonProvider =
        new AppComponentProviders.com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.imageLoaderProvider =
        new AppComponentProviders.com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
    // DoubleCheck makes the three-argument LoginModel factory run at most once per component, on
    // the first request for the model.
    this.loginModelProvider =
        DoubleCheck.provider(
            LoginModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideLoginModelProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginModelFactory.create(builder.loginModule, loginModelProvider));
    this.provideLoginViewProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(builder.loginModule));
    // The six arguments follow the parameter order of LoginPresenter_Factory.create. The first
    // get() builds the presenter with its model, and later get() calls return that same object.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                provideLoginModelProvider,
                provideLoginViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                imageLoaderProvider));
  }

  /**
   * Every public inject forwards to a private helper and drops its return value. Screens may be
   * injected in any order and any number of times.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterStepOneActivity activity) {
    injectRegisterStepOneActivity(activity);
  }

  @Override
  public void inject(SystemSettingActivity activity) {
    injectSystemSettingActivity(activity);
  }

  @Override
  public void inject(ForgetPswActivity activity) {
    injectForgetPswActivity(activity);
  }

  @Override
  public void inject(ModifyPswActivity activity) {
    injectModifyPswActivity(activity);
  }

  @Override
  public void inject(AccountDelActivity activity) {
    injectAccountDelActivity(activity);
  }

  @Override
  public void inject(AccountFindBackStep1Activity activity) {
    injectAccountFindBackStep1Activity(activity);
  }

  @Override
  public void inject(AccountFindBackStep2Activity activity) {
    injectAccountFindBackStep2Activity(activity);
  }

  @Override
  public void inject(AccountFindBackStep3Activity activity) {
    injectAccountFindBackStep3Activity(activity);
  }

  @Override
  public void inject(AccountFindBackStep4Activity activity) {
    injectAccountFindBackStep4Activity(activity);
  }

  @Override
  public void inject(AccountBindEmailActivity activity) {
    injectAccountBindEmailActivity(activity);
  }

  @Override
  public void inject(AccountModifyEmailStep1Activity activity) {
    injectAccountModifyEmailStep1Activity(activity);
  }

  @Override
  public void inject(AccountModifyEmailStep2Activity activity) {
    injectAccountModifyEmailStep2Activity(activity);
  }

  @Override
  public void inject(ForgetPswStep2Activity activity) {
    injectForgetPswStep2Activity(activity);
  }

  /**
   * Every helper uses SuperActivity_MembersInjector. The numbered Step screens injected through
   * one component therefore all see the same LoginPresenter object and whatever it holds between
   * steps.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private RegisterStepOneActivity injectRegisterStepOneActivity(RegisterStepOneActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private SystemSettingActivity injectSystemSettingActivity(SystemSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ForgetPswActivity injectForgetPswActivity(ForgetPswActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ModifyPswActivity injectModifyPswActivity(ModifyPswActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountDelActivity injectAccountDelActivity(AccountDelActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountFindBackStep1Activity injectAccountFindBackStep1Activity(AccountFindBackStep1Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountFindBackStep2Activity injectAccountFindBackStep2Activity(AccountFindBackStep2Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountFindBackStep3Activity injectAccountFindBackStep3Activity(AccountFindBackStep3Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountFindBackStep4Activity injectAccountFindBackStep4Activity(AccountFindBackStep4Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountBindEmailActivity injectAccountBindEmailActivity(AccountBindEmailActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountModifyEmailStep1Activity injectAccountModifyEmailStep1Activity(AccountModifyEmailStep1Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private AccountModifyEmailStep2Activity injectAccountModifyEmailStep2Activity(AccountModifyEmailStep2Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Last helper; identical in shape to the others and reads no provider besides
   * loginPresenterProvider.
   */
  private ForgetPswStep2Activity injectForgetPswStep2Activity(ForgetPswStep2Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs until build(). Neither has a default.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * loginModule is checked first, so builder().appComponent(app).build() fails with
     * IllegalStateException naming LoginModule's canonical name plus " must be set".
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * A null argument throws NullPointerException here rather than in build(). A second call
     * replaces the first module, and the returned builder allows chaining.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Same null and replacement rules as loginModule().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
