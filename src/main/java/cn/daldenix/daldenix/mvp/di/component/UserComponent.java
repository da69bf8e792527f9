/*
 * Dagger component that field-injects the user-data activities and fragments it lists, including
 * test.BfaActivity and runstar.RsMineFragment from packages outside mvp.ui. Bindings come from
 * UserModule and from objects AppComponent exposes through provision methods. The graph is scoped
 * with @ActivityScope, so one component instance shares each scoped binding among the targets it
 * injects, while unscoped bindings are created anew for each injection. Activities and fragments
 * use the same overload style, and Dagger selects the overload from the argument's static type.
 */
package cn.daldenix.daldenix.mvp.di.component;

import cn.daldenix.daldenix.mvp.di.module.UserModule;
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

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Because AppComponent is a component dependency, any app-wide object these targets need must be
 * declared as a provision method there, or generation of this component fails.
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {

        void inject(TargetWeightSettingActivity activity);

        void inject(UnitSettingActivity activity);

        void inject(BfaActivity activity);

        void inject(HeightChartActivity activity);

        void inject(HeightHistoryActivity activity);

        void inject(AddHeightByCmActivity activity);

        void inject(HeightDataCalmAct activity);

        void inject(AddHeightByInchActivity activity);

        void inject(AberrantDataActivity activity);

        void inject(KeepBabyMeasureModeActivity activity);
        void inject(FitBitActivity activity);
        /**
         * The parameter name plays no part in Dagger's choice; only the declared type decides the
         * overload and the fields injected.
         */
        void inject(SamsungHealthActivity healthActivity);

        void inject(HistoryComparisonActivity activity);
        void inject(HistoryHorizontalActivity activity);
        void inject(ChartSharePreActivity activity);
        void inject(RulerMeasureActivity activity);
        void inject(RulerHistoryActivity activity);

    void inject(RulerCustomSetActivity activity);

    void inject(HeightMeasureActivity activity);

        /**
         * If a fragment and its host activity each build their own UserComponent, scoped bindings
         * are not shared between them.
         */
        void inject(HeightChartFragment fragment);
        void inject(QuestionSubmitActivity activity);
        void inject(AddWeightFragment fragment);
        void inject(AddGirthFragment fragment);
        void inject(ChartFragment fragment);
        void inject(MineFragment fragment);
        void inject(WeightChartFragment fragment);
        void inject(RulerMeasureNewActivity activity);
        void inject(AberrantDataFragment fragment);
        void inject(FeedbackDetailActivity activity);
        void inject(MeasureNewFragment fragment);
        void inject(AddRulerFragment fragment);
        void inject(AddHeightFragment fragment);
    /**
     * Both user-info screens get separate overloads, since injecting one type never fills the
     * other's fields.
     */
    void inject(FillUserInfoActivity fillUserInfoActivity);
    void inject(FillUserInfoKoActivity fillUserInfoKoActivity);

    void inject(AdviceDrinkActivity activity);
    void inject(AdviceDrinkSettingActivity activity);
    void inject(AdviceEatActivity activity);

    void inject(AdviceExerciseActivity activity);
    void inject(AdviceExerciseSettingActivity activity);
    void inject(AdviceExerciseRecommendSkipjoyActivity activity);

    /**
     * RsMineFragment is injected by this user graph while RSLaunchActivity goes through
     * DeviceComponent, so the bindings available to the two differ: UserModule here, DeviceModule
     * there.
     */
    void inject(RsMineFragment fragment);

}
