/*
 * Connects the activities and fragments listed in the inject methods to one UserPresenter per
 * component. Builder requires a UserModule and an AppComponent. initialize() wires four
 * AppComponent services, a cached UserModel and the module's model and view bindings into a cached
 * presenter provider. The private helpers hand that presenter to each target through one of three
 * members injectors, chosen by target type: SuperActivity_MembersInjector for activities,
 * SurperFragment_MembersInjector for fragments and BaseActivity_MembersInjector for BfaActivity.
 * All of them draw from the same provider.
 */
package cn.daldenix.daldenix.mvp.di.component;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.di.module.UserModule_ProvideUserModelFactory;
import cn.daldenix.daldenix.mvp.di.module.UserModule_ProvideUserViewFactory;
import cn.daldenix.daldenix.mvp.model.UserModel;
import cn.daldenix.daldenix.mvp.model.UserModel_Factory;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter_Factory;
import cn.daldenix.daldenix.mvp.ui.activity.AberrantDataActivity;
import cn.daldenix.daldenix.mvp.ui.activity.AddHeightByCmActivity;
import cn.daldenix.daldenix.mvp.ui.activity.AddHeightByInchActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ChartSharePreActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoKoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FitBitActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightChartActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightDataCalmAct;
import cn.daldenix.daldenix.mvp.ui.activity.HeightHistoryActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightMeasureActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HistoryComparisonActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HistoryHorizontalActivity;
import cn.daldenix.daldenix.mvp.ui.activity.KeepBabyMeasureModeActivity;
import cn.daldenix.daldenix.mvp.ui.activity.QuestionSubmitActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RulerHistoryActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RulerMeasureActivity;
import cn.daldenix.daldenix.mvp.ui.activity.SamsungHealthActivity;
import cn.daldenix.daldenix.mvp.ui.activity.TargetWeightSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.UnitSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceDrinkActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceDrinkSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceEatActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceExerciseActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceExerciseRecommendSkipjoyActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceExerciseSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.AberrantDataFragment;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackDetailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.AddRulerFragment;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerCustomSetActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerMeasureNewActivity;
import cn.daldenix.daldenix.mvp.ui.fragment.AddGirthFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.AddHeightFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.AddWeightFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.ChartFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.HeightChartFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.MeasureNewFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.MineFragment;
import cn.daldenix.daldenix.mvp.ui.fragment.WeightChartFragment;
import cn.daldenix.daldenix.runstar.RsMineFragment;
import cn.daldenix.daldenix.test.BfaActivity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * UserComponent in the form dagger-compiler generates it (the build runs no annotation
 * processor). UserModel, the UserModule bindings and UserPresenter are @ActivityScope, so each
 * built component holds one of each.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Only input of UserModel_Factory; the presenter never receives the repository manager directly.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Passed only to UserPresenter_Factory, like appManagerProvider and applicationProvider.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private AppComponentProviders.com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Unlike in the login graph, the application reaches only the presenter here, not the model.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached UserModel. Its only reader is the module's model binding.
   */
  private Provider<UserModel> userModelProvider;

  /**
   * UserContract.Model from builder.userModule applied to the cached UserModel. The DoubleCheck
   * wrapper means the module method runs at most once per component.
   */
  private Provider<UserContract.Model> provideUserModelProvider;

  /**
   * UserContract.View supplied by builder.userModule alone; every target injected by this
   * component gets a presenter bound to that one view.
   */
  private Provider<UserContract.View> provideUserViewProvider;

  /**
   * Read by every private helper in this class and by nothing else.
   */
  private Provider<UserPresenter> userPresenterProvider;

  /**
   * Private and called only from Builder.build() after both null checks, so builder fields read in
   * initialize() are non-null.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Typical use: DaggerUserComponent.builder().appComponent(app).userModule(module).build().
   * Setter order is free, but both must be called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Service wrappers come first because the model and presenter factories keep whatever provider
   * objects the fields hold at creation. The same reasoning puts userModelProvider before the
   * model binding and both bindings before the presenter.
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
    // DoubleCheck.provider caches the first UserModel with double-checked locking, so concurrent
    // first requests still yield a single instance.
    this.userModelProvider = DoubleCheck.provider(UserModel_Factory.create(repositoryManagerProvider));
    // Must follow userModelProvider's assignment; the module factory is given that provider
    // object, not a UserModel.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserModelFactory.create(builder.userModule, userModelProvider));
    // Has no field dependencies, so its only ordering need is to precede the presenter wiring.
    this.provideUserViewProvider =
        DoubleCheck.provider(UserModule_ProvideUserViewFactory.create(builder.userModule));
    // Arguments follow UserPresenter_Factory.create's order: model, view, error handler, app
    // manager, application. The first get() builds the presenter, and all later get() calls on
    // this component return it.
    this.userPresenterProvider =
        DoubleCheck.provider(
            UserPresenter_Factory.create(
                provideUserModelProvider,
                provideUserViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider));
  }

  /**
   * Each public inject forwards to a typed private helper and discards the instance it returns.
   */
  @Override
  public void inject(TargetWeightSettingActivity activity) {
    injectTargetWeightSettingActivity(activity);
  }

  @Override
  public void inject(UnitSettingActivity activity) {
    injectUnitSettingActivity(activity);
  }

  /**
   * BfaActivity is routed to a helper that uses the com.jess.arms BaseActivity_MembersInjector
   * rather than the app's SuperActivity injector, yet it still receives the shared UserPresenter.
   */
  @Override
  public void inject(BfaActivity activity) {
    injectBfaActivity(activity);
  }

  @Override
  public void inject(HeightChartActivity activity) {
    injectHeightChartActivity(activity);
  }

  @Override
  public void inject(HeightHistoryActivity activity) {
    injectHeightHistoryActivity(activity);
  }

  @Override
  public void inject(AddHeightByCmActivity activity) {
    injectAddHeightByCmActivity(activity);
  }

  @Override
  public void inject(HeightDataCalmAct activity) {
    injectHeightDataCalmAct(activity);
  }

  @Override
  public void inject(AddHeightByInchActivity activity) {
    injectAddHeightByInchActivity(activity);
  }

  @Override
  public void inject(AberrantDataActivity activity) {
    injectAberrantDataActivity(activity);
  }

  @Override
  public void inject(KeepBabyMeasureModeActivity activity) {
    injectKeepBabyMeasureModeActivity(activity);
  }

  @Override
  public void inject(FitBitActivity activity) {
    injectFitBitActivity(activity);
  }

  @Override
  public void inject(SamsungHealthActivity healthActivity) {
    injectSamsungHealthActivity(healthActivity);
  }

  @Override
  public void inject(HistoryComparisonActivity activity) {
    injectHistoryComparisonActivity(activity);
  }

  @Override
  public void inject(HistoryHorizontalActivity activity) {
    injectHistoryHorizontalActivity(activity);
  }

  @Override
  public void inject(ChartSharePreActivity activity) {}

  @Override
  public void inject(RulerMeasureActivity activity) {
    injectRulerMeasureActivity(activity);
  }

  @Override
  public void inject(RulerHistoryActivity activity) {
    injectRulerHistoryActivity(activity);
  }

  @Override
  public void inject(RulerCustomSetActivity activity) {
    injectRulerCustomSetActivity(activity);
  }

  @Override
  public void inject(HeightMeasureActivity activity) {
    injectHeightMeasureActivity(activity);
  }

  /**
   * Fragment targets such as this one go to helpers built on SurperFragment_MembersInjector.
   */
  @Override
  public void inject(HeightChartFragment fragment) {
    injectHeightChartFragment(fragment);
  }

  @Override
  public void inject(QuestionSubmitActivity activity) {
    injectQuestionSubmitActivity(activity);
  }

  @Override
  public void inject(AddWeightFragment fragment) {
    injectAddWeightFragment(fragment);
  }

  @Override
  public void inject(AddGirthFragment fragment) {
    injectAddGirthFragment(fragment);
  }

  @Override
  public void inject(ChartFragment fragment) {}

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(WeightChartFragment fragment) {
    injectWeightChartFragment(fragment);
  }

  @Override
  public void inject(RulerMeasureNewActivity activity) {
    injectRulerMeasureNewActivity(activity);
  }

  @Override
  public void inject(AberrantDataFragment fragment) {
    injectAberrantDataFragment(fragment);
  }

  @Override
  public void inject(FeedbackDetailActivity activity) {
    injectFeedbackDetailActivity(activity);
  }

  @Override
  public void inject(MeasureNewFragment fragment) {
    injectMeasureNewFragment(fragment);
  }

  @Override
  public void inject(AddRulerFragment fragment) {
    injectAddRulerFragment(fragment);
  }

  @Override
  public void inject(AddHeightFragment fragment) {
    injectAddHeightFragment(fragment);
  }

  /**
   * Parameter names differ from the other overloads, but dispatch is the same: one helper, one
   * presenter injection.
   */
  @Override
  public void inject(FillUserInfoActivity fillUserInfoActivity) {
    injectFillUserInfoActivity(fillUserInfoActivity);
  }

  @Override
  public void inject(FillUserInfoKoActivity fillUserInfoKoActivity) {
    injectFillUserInfoKoActivity(fillUserInfoKoActivity);
  }

  @Override
  public void inject(AdviceDrinkActivity activity) {
    injectAdviceDrinkActivity(activity);
  }

  @Override
  public void inject(AdviceDrinkSettingActivity activity) {
    injectAdviceDrinkSettingActivity(activity);
  }

  @Override
  public void inject(AdviceEatActivity activity) {
    injectAdviceEatActivity(activity);
  }

  @Override
  public void inject(AdviceExerciseActivity activity) {
    injectAdviceExerciseActivity(activity);
  }

  @Override
  public void inject(AdviceExerciseSettingActivity activity) {
    injectAdviceExerciseSettingActivity(activity);
  }

  @Override
  public void inject(AdviceExerciseRecommendSkipjoyActivity activity) {
    injectAdviceExerciseRecommendSkipjoyActivity(activity);
  }

  /**
   * Last fragment target; handled the same way as the other fragments.
   */
  @Override
  public void inject(RsMineFragment fragment) {
    injectRsMineFragment(fragment);
  }

  /**
   * Activity helpers use SuperActivity_MembersInjector. Because the provider is cached, an
   * activity and a fragment injected by one component, for example UnitSettingActivity and
   * MineFragment, hold the identical UserPresenter.
   */
  private TargetWeightSettingActivity injectTargetWeightSettingActivity(TargetWeightSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private UnitSettingActivity injectUnitSettingActivity(UnitSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * The only helper in this class built on BaseActivity_MembersInjector. Changing the injector
   * here would require the activity to have the matching presenter field in the other base type.
   */
  private BfaActivity injectBfaActivity(BfaActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightChartActivity injectHeightChartActivity(HeightChartActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightHistoryActivity injectHeightHistoryActivity(HeightHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightByCmActivity injectAddHeightByCmActivity(AddHeightByCmActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightDataCalmAct injectHeightDataCalmAct(HeightDataCalmAct instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightByInchActivity injectAddHeightByInchActivity(AddHeightByInchActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AberrantDataActivity injectAberrantDataActivity(AberrantDataActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private KeepBabyMeasureModeActivity injectKeepBabyMeasureModeActivity(KeepBabyMeasureModeActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FitBitActivity injectFitBitActivity(FitBitActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private SamsungHealthActivity injectSamsungHealthActivity(SamsungHealthActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HistoryComparisonActivity injectHistoryComparisonActivity(HistoryComparisonActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HistoryHorizontalActivity injectHistoryHorizontalActivity(HistoryHorizontalActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerMeasureActivity injectRulerMeasureActivity(RulerMeasureActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerHistoryActivity injectRulerHistoryActivity(RulerHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerCustomSetActivity injectRulerCustomSetActivity(RulerCustomSetActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightMeasureActivity injectHeightMeasureActivity(HeightMeasureActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * First fragment helper. It uses SurperFragment_MembersInjector with the same cached presenter,
   * so fragments do not get a presenter of their own.
   */
  private HeightChartFragment injectHeightChartFragment(HeightChartFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private QuestionSubmitActivity injectQuestionSubmitActivity(QuestionSubmitActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddWeightFragment injectAddWeightFragment(AddWeightFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddGirthFragment injectAddGirthFragment(AddGirthFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * Injecting MineFragment repeatedly through one component supplies the same presenter each time,
   * not a new one.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private WeightChartFragment injectWeightChartFragment(WeightChartFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerMeasureNewActivity injectRulerMeasureNewActivity(RulerMeasureNewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AberrantDataFragment injectAberrantDataFragment(AberrantDataFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FeedbackDetailActivity injectFeedbackDetailActivity(FeedbackDetailActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private MeasureNewFragment injectMeasureNewFragment(MeasureNewFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddRulerFragment injectAddRulerFragment(AddRulerFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightFragment injectAddHeightFragment(AddHeightFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * Both user-info activities receive the same presenter instance when injected through one
   * component.
   */
  private FillUserInfoActivity injectFillUserInfoActivity(FillUserInfoActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FillUserInfoKoActivity injectFillUserInfoKoActivity(FillUserInfoKoActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AdviceDrinkActivity injectAdviceDrinkActivity(AdviceDrinkActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AdviceDrinkSettingActivity injectAdviceDrinkSettingActivity(AdviceDrinkSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AdviceEatActivity injectAdviceEatActivity(AdviceEatActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AdviceExerciseActivity injectAdviceExerciseActivity(AdviceExerciseActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AdviceExerciseSettingActivity injectAdviceExerciseSettingActivity(AdviceExerciseSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AdviceExerciseRecommendSkipjoyActivity injectAdviceExerciseRecommendSkipjoyActivity(AdviceExerciseRecommendSkipjoyActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * Final helper; like all the others, it reads only userPresenterProvider.
   */
  private RsMineFragment injectRsMineFragment(RsMineFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs; neither has a default value.
   */
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * userModule is checked before appComponent. For example, builder().appComponent(app).build()
     * throws IllegalStateException with UserModule's canonical name followed by " must be set".
     */
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException immediately on null, so build() sees
     * null only for a setter never called. A later call replaces the earlier module, and returning
     * this allows chaining.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Same rules as userModule(): null fails at once, and the last non-null value wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
