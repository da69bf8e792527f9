/*
 * Builds the object graph that gives one DevicePresenter to the device-related activities and
 * fragments. Builder collects a DeviceModule and an AppComponent, and build() refuses to continue
 * if either is missing. The private constructor then runs initialize(), which wires providers from
 * the AppComponent services through DeviceModel and the module's model and view bindings up to the
 * presenter. No device-level object is built during wiring. The first
 * devicePresenterProvider.get() inside an inject call creates the chain, and every later inject
 * that sets a presenter on the same component instance receives that same presenter through the
 * matching members injector.
 */
package cn.daldenix.daldenix.mvp.di.component;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule_ProvideUserModelFactory;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule_ProvideUserViewFactory;
import cn.daldenix.daldenix.mvp.model.DeviceModel;
import cn.daldenix.daldenix.mvp.model.DeviceModel_Factory;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter_Factory;
import cn.daldenix.daldenix.mvp.ui.activity.AddDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.BodyDetailReportActivity;
import cn.daldenix.daldenix.mvp.ui.activity.DeviceDetailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FirmwareActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightRulerConnectActivity2;
import cn.daldenix.daldenix.mvp.ui.activity.HeightRulerConnectActivity;
import cn.daldenix.daldenix.mvp.ui.activity.LauncherScrollActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MyDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ReportShowActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ap.AddDeviceBySnActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ap.DeviceApStatusActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ap.SelectTypeToAddActivity;
import cn.daldenix.daldenix.mvp.ui.activity.bind.BindDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.bind.BindDeviceHelpActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceColorSSCustomSetActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceDetailNewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackClaimFragment;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackHistoryFragment;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.NewDataAndFeedbackCalmActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerConnectNewActivity;
import cn.daldenix.daldenix.mvp.ui.fragment.FitbitWebViewActivity;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * DeviceComponent in the form dagger-compiler generates it (the build runs no annotation
 * processor). DeviceModel, the DeviceModule bindings and DevicePresenter are @ActivityScope, so each
 * built component holds one of each.
 */
public final class DaggerDeviceComponent implements DeviceComponent {
  /**
   * Feeds only DeviceModel_Factory. It is a per-service wrapper built over builder.appComponent
   * and, unlike the device-level providers below, is not wrapped in DoubleCheck here, so this
   * component adds no caching of its own to it.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Goes straight to DevicePresenter_Factory, as do appManagerProvider and applicationProvider.
   * None of these three reaches DeviceModel.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private AppComponentProviders.com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Application source for the presenter only; DeviceModel receives nothing from the AppComponent
   * except the repository manager.
   */
  private AppComponentProviders.com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached source of the DeviceModel. Its only reader is the module's model binding, so the
   * presenter reaches DeviceModel solely through DeviceContract.Model.
   */
  private Provider<DeviceModel> deviceModelProvider;

  /**
   * DeviceContract.Model as produced by builder.deviceModule from the cached DeviceModel. The
   * DoubleCheck wrapper means the module method behind it runs at most once per component.
   */
  private Provider<DeviceContract.Model> provideUserModelProvider;

  /**
   * DeviceContract.View taken from builder.deviceModule with no other input, so whatever view
   * object that module holds is the one the presenter is given.
   */
  private Provider<DeviceContract.View> provideUserViewProvider;

  /**
   * Top of the graph and the only provider the private inject helpers read. Its first get() pulls
   * together the model binding, the view binding and three AppComponent services.
   */
  private Provider<DevicePresenter> devicePresenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * AppComponent; initialize() therefore never reads a null builder field.
   */
  private DaggerDeviceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Typical use: DaggerDeviceComponent.builder().appComponent(app).deviceModule(module).build().
   * The two setters may be called in either order, but both are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory keeps the provider objects that sit in the
   * fields at the moment it is created. Wiring a dependent before its input field is assigned
   * would hand it null.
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
    // DoubleCheck.provider caches the first value its inner factory returns, using double-checked
    // locking. Every later get() on this component therefore returns the same DeviceModel.
    this.deviceModelProvider = DoubleCheck.provider(DeviceModel_Factory.create(repositoryManagerProvider));
    // Must come after deviceModelProvider is assigned, because the module factory receives that
    // provider object itself rather than a DeviceModel.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            DeviceModule_ProvideUserModelFactory.create(builder.deviceModule, deviceModelProvider));
    // Depends on no other field, so it only has to precede the presenter wiring.
    this.provideUserViewProvider =
        DoubleCheck.provider(DeviceModule_ProvideUserViewFactory.create(builder.deviceModule));
    // The five providers are passed in the order DevicePresenter_Factory.create takes them: model,
    // view, error handler, app manager, application. The DoubleCheck wrapper makes the presenter
    // factory run once, on the first get().
    this.devicePresenterProvider =
        DoubleCheck.provider(
            DevicePresenter_Factory.create(
                provideUserModelProvider,
                provideUserViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider));
  }

  /**
   * Each public inject forwards to a private helper for the same target type and drops the
   * instance the helper returns.
   */
  @Override
  public void inject(DeviceDetailActivity activity) {
    injectDeviceDetailActivity(activity);
  }

  @Override
  public void inject(MyDeviceActivity activity) {
    injectMyDeviceActivity(activity);
  }

  @Override
  public void inject(AddDeviceActivity activity) {
    injectAddDeviceActivity(activity);
  }

  @Override
  public void inject(AddDeviceBySnActivity activity) {
    injectAddDeviceBySnActivity(activity);
  }

  @Override
  public void inject(DeviceDetailNewActivity activity) {
    injectDeviceDetailNewActivity(activity);
  }

  @Override
  public void inject(LauncherScrollActivity activity) {
    injectLauncherScrollActivity(activity);
  }

  @Override
  public void inject(DeviceApStatusActivity activity) {
    injectDeviceApStatusActivity(activity);
  }

  @Override
  public void inject(BindDeviceHelpActivity activity) {
    injectBindDeviceHelpActivity(activity);
  }

  @Override
  public void inject(BindDeviceActivity activity) {
    injectBindDeviceActivity(activity);
  }

  @Override
  public void inject(FeedbackClaimFragment fragment) {
    injectFeedbackClaimFragment(fragment);
  }

  @Override
  public void inject(FeedbackHistoryFragment fragment) {
    injectFeedbackHistoryFragment(fragment);
  }

  @Override
  public void inject(SelectTypeToAddActivity activity) {
    injectSelectTypeToAddActivity(activity);
  }

  @Override
  public void inject(HeightRulerConnectActivity activity) {
    injectHeightRulerConnectActivity(activity);
  }

  @Override
  public void inject(HeightRulerConnectActivity2 activity2) {
    injectHeightRulerConnectActivity2(activity2);
  }

  @Override
  public void inject(RulerConnectNewActivity activity) {
    injectRulerConnectNewActivity(activity);
  }

  @Override
  public void inject(DeviceColorSSCustomSetActivity activity) {
    injectDeviceColorSSCustomSetActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(NewDataAndFeedbackCalmActivity activity) {
    injectNewDataAndFeedbackCalmActivity(activity);
  }

  @Override
  public void inject(BodyDetailReportActivity activity) {
    injectBodyDetailReportActivity(activity);
  }

  @Override
  public void inject(ReportShowActivity activity) {}

  @Override
  public void inject(FitbitWebViewActivity activity) {
    injectFitbitWebViewActivity(activity);
  }

  @Override
  public void inject(FirmwareActivity firmwareActivity) {}

  @Override
  public void inject(RSLaunchActivity activity) {
    injectRSLaunchActivity(activity);
  }

  /**
   * Activities go through SuperActivity_MembersInjector with the cached presenter. For example,
   * DeviceDetailActivity and MainActivity injected by the same component end up holding the
   * identical DevicePresenter object.
   */
  private DeviceDetailActivity injectDeviceDetailActivity(DeviceDetailActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private MyDeviceActivity injectMyDeviceActivity(MyDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private AddDeviceActivity injectAddDeviceActivity(AddDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private AddDeviceBySnActivity injectAddDeviceBySnActivity(AddDeviceBySnActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private DeviceDetailNewActivity injectDeviceDetailNewActivity(DeviceDetailNewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private LauncherScrollActivity injectLauncherScrollActivity(LauncherScrollActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private DeviceApStatusActivity injectDeviceApStatusActivity(DeviceApStatusActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private BindDeviceHelpActivity injectBindDeviceHelpActivity(BindDeviceHelpActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private BindDeviceActivity injectBindDeviceActivity(BindDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  /**
   * Fragments use SurperFragment_MembersInjector instead of the activity injector but draw from
   * the same devicePresenterProvider. A fragment and an activity injected by one component
   * therefore share a presenter.
   */
  private FeedbackClaimFragment injectFeedbackClaimFragment(FeedbackClaimFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private FeedbackHistoryFragment injectFeedbackHistoryFragment(FeedbackHistoryFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private SelectTypeToAddActivity injectSelectTypeToAddActivity(SelectTypeToAddActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private HeightRulerConnectActivity injectHeightRulerConnectActivity(HeightRulerConnectActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private HeightRulerConnectActivity2 injectHeightRulerConnectActivity2(HeightRulerConnectActivity2 instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private RulerConnectNewActivity injectRulerConnectNewActivity(RulerConnectNewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private DeviceColorSSCustomSetActivity injectDeviceColorSSCustomSetActivity(DeviceColorSSCustomSetActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  /**
   * Injecting MainActivity twice through the same component supplies the presenter created on the
   * first request, not a fresh one.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private NewDataAndFeedbackCalmActivity injectNewDataAndFeedbackCalmActivity(NewDataAndFeedbackCalmActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private BodyDetailReportActivity injectBodyDetailReportActivity(BodyDetailReportActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private FitbitWebViewActivity injectFitbitWebViewActivity(FitbitWebViewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  /**
   * Like every other helper here, it performs a single presenter injection and reads no other
   * provider.
   */
  private RSLaunchActivity injectRSLaunchActivity(RSLaunchActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs. Neither has a default, and build() checks both before the
   * component exists.
   */
  public static final class Builder {
    private DeviceModule deviceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks deviceModule before appComponent, so with both missing the message names
     * DeviceModule. For example, builder().appComponent(app).build() throws IllegalStateException
     * whose message is DeviceModule's canonical name followed by " must be set".
     */
    public DeviceComponent build() {
      if (deviceModule == null) {
        throw new IllegalStateException(DeviceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on a null argument, so
     * build() only ever sees null when the setter was never called. A repeated call replaces the
     * earlier module, and returning this allows chaining.
     */
    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    /**
     * Same contract as deviceModule(): a null fails here, and the last non-null value wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
