/*
 * Dagger component that performs field injection into the device-related activities and fragments
 * it lists. Bindings come from DeviceModule plus whatever AppComponent exposes through its
 * provision methods, and the graph carries @ActivityScope, so a scoped binding is created once per
 * component instance. Dagger picks the inject overload by the argument's static type, so a
 * subclass passed here gets only the fields of the declared class.
 */
package cn.daldenix.daldenix.mvp.di.component;

import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.ui.activity.AddDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.BodyDetailReportActivity;
import cn.daldenix.daldenix.mvp.ui.activity.DeviceDetailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FirmwareActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightRulerConnectActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightRulerConnectActivity2;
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
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * A scoped binding in DeviceModule is shared by every object one component instance injects, not
 * across instances; app-wide objects are available only if AppComponent exposes them.
 */
@ActivityScope
@Component(modules = DeviceModule.class, dependencies = AppComponent.class)
public interface DeviceComponent {
        void inject(DeviceDetailActivity activity);
        void inject(MyDeviceActivity activity);
        void inject(AddDeviceActivity activity);
        void inject(AddDeviceBySnActivity activity);
    void inject(DeviceDetailNewActivity activity);
        void inject(LauncherScrollActivity activity);
    void inject(DeviceApStatusActivity activity);
    void inject(BindDeviceHelpActivity activity);
    void inject(BindDeviceActivity activity);
    void inject(FeedbackClaimFragment fragment);
    void inject(FeedbackHistoryFragment fragment);
        void inject(SelectTypeToAddActivity activity);
        void inject(HeightRulerConnectActivity activity);
        void inject(HeightRulerConnectActivity2 activity2);
        void inject(RulerConnectNewActivity activity);
        void inject(DeviceColorSSCustomSetActivity activity);
        /**
         * MainActivity is injected through this device graph, so its fields draw on DeviceModule
         * bindings.
         */
        void inject(MainActivity activity);
        void inject(NewDataAndFeedbackCalmActivity activity);
        void inject(BodyDetailReportActivity activity);
        void inject(ReportShowActivity activity);
        void inject(FitbitWebViewActivity activity);
        void inject(FirmwareActivity firmwareActivity);

    void inject(RSLaunchActivity activity);
}
