/*
 * Abstract base activity for MVP screens that wires in the injected presenter, an activity-scoped
 * cache, a lifecycle subject, ButterKnife binding and a loading dialog. onCreate asks the subclass
 * for a layout through initView, binds views, fills the option lists used by height and weight
 * pickers, then calls initData and applies the app typeface to every TextView. setLoading and
 * setLoadingComplete wrap show and dismiss, which share the pd dialog and loadBar indicator
 * fields, while onDestroy unbinds views, destroys the presenter and closes any loading dialog.
 */
package cn.daldenix.daldenix.app.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.swipeback.base.SwipeBackActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;

import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ThirdViewUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 基础Activity
 */
public abstract class SuperActivity<P extends IPresenter> extends SwipeBackActivity implements IActivity,
        ActivityLifecycleable {

    /**
     * Simple class name of the concrete subclass, evaluated per instance.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Filled by SuperActivity_MembersInjector; released and nulled in onDestroy.
     */
    @Inject
    protected P mPresenter;

    /**
     * Loading dialog currently created by show; null whenever none is active.
     */
    private Dialog pd;

    private Cache<String, Object> mCache;

    /**
     * BehaviorSubject replays the latest lifecycle event to new subscribers, which
     * provideLifecycleSubject exposes for lifecycle-bound streams.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    private Unbinder mUnbinder;
    protected int intentType;
    /**
     * Picker column data for height and weight, built in initList; each list is filled only while
     * null, so a subclass can assign its own before onCreate.
     */
    protected ArrayList<String> cmOptions1Items, cmOptions2Items;
    protected ArrayList<String> heightOptions3Items, heightCm3Items, heightInch3Items;
    protected ArrayList<String> inchOptions1Items, inchOptions2Items, weightOptions3Items;
    protected ArrayList<String> weightLbOptions1Items, weightOptions1Items, weightSt1Items;
    protected ArrayList<String> weightOptions2Items;
    protected ArrayList<String> weightSt2Items;

    private DecimalFormat onePointFormat;
    /**
     * Indicator inside the current loading dialog, reassigned each time getLoadingDialog inflates
     * a new layout.
     */
    private AVLoadingIndicatorView loadBar;

    /**
     * Landscape converts density against a 640 size on the width basis; portrait falls back to the
     * global auto-size configuration.
     */
    public void setAutoSizeConfig(boolean isLandscape) {
        if (isLandscape) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 640f, true);
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
    }

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Built lazily on first use; the method is synchronized so concurrent first calls create
        // only one cache.
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Gives ThirdViewUtil the first chance to build an auto-sized view; null means it did not
        // handle this tag, so the default inflation runs.
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);

        if (view != null) {
            return view;
        }

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView returning 0 means no layout is set and no ButterKnife binding is made, leaving
        // mUnbinder null; any exception from initView is printed and swallowed, so initList and
        // initData still run.
        int layoutId = 0;
        try {
            layoutId = initView(savedInstanceState);
            if (layoutId != 0) {
                setContentView(layoutId);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initList();
        initData(savedInstanceState);
        // Runs after setContentView and initData so the typeface reaches the views they created.
        ThemeHelper.setAllTextViewTypeface(this);
    }

    private void initList() {
        // 身高
        if (cmOptions1Items == null) {
            cmOptions1Items = new ArrayList<>();
            cmOptions1Items.add("");
        }
        if (cmOptions2Items == null) {
            cmOptions2Items = new ArrayList<>();
            // Centimetre column from 30 to 250 inclusive, 221 entries.
            for (int i = 30; i < 251; i++) {
                cmOptions2Items.add(String.valueOf(i));
            }
        }
        if (heightOptions3Items == null) {
            heightOptions3Items = new ArrayList<>();
            heightOptions3Items.add("cm");
            heightOptions3Items.add("inch");
        }
        if (heightCm3Items == null) {
            heightCm3Items = new ArrayList<>();
            heightCm3Items.add("cm");
        }
        if (heightInch3Items == null) {
            heightInch3Items = new ArrayList<>();
            heightInch3Items.add("inch");
        }
        if (inchOptions1Items == null) {
            inchOptions1Items = new ArrayList<>();
            // Feet column 1′ to 8′, paired with the 0″ to 11″ inch column below.
            inchOptions1Items.add("1′");
            inchOptions1Items.add("2′");
            inchOptions1Items.add("3′");
            inchOptions1Items.add("4′");
            inchOptions1Items.add("5′");
            inchOptions1Items.add("6′");
            inchOptions1Items.add("7′");
            inchOptions1Items.add("8′");
        }
        if (inchOptions2Items == null) {
            inchOptions2Items = new ArrayList<>();
            inchOptions2Items.add("0\"");
            inchOptions2Items.add("1\"");
            inchOptions2Items.add("2\"");
            inchOptions2Items.add("3\"");
            inchOptions2Items.add("4\"");
            inchOptions2Items.add("5\"");
            inchOptions2Items.add("6\"");
            inchOptions2Items.add("7\"");
            inchOptions2Items.add("8\"");
            inchOptions2Items.add("9\"");
            inchOptions2Items.add("10\"");
            inchOptions2Items.add("11\"");
        }
        // 体重
        if (weightOptions1Items == null) {
            weightOptions1Items = new ArrayList<>();
            // Whole-number weight columns: 0 to 180 (181 entries) for weightOptions1Items and 0 to
            // 400 (401 entries) for the pound list.
            for (int i = 0; i < 181; i++) {
                weightOptions1Items.add(String.valueOf(i));
            }
        }
        if (weightLbOptions1Items == null) {
            weightLbOptions1Items = new ArrayList<>();
            for (int i = 0; i < 401; i++) {
                weightLbOptions1Items.add(String.valueOf(i));
            }
        }
        if (weightOptions2Items == null) {
            weightOptions2Items = new ArrayList<>();
            // Decimal column appended to the whole-number column, .0 to .9.
            weightOptions2Items.add(".0");
            weightOptions2Items.add(".1");
            weightOptions2Items.add(".2");
            weightOptions2Items.add(".3");
            weightOptions2Items.add(".4");
            weightOptions2Items.add(".5");
            weightOptions2Items.add(".6");
            weightOptions2Items.add(".7");
            weightOptions2Items.add(".8");
            weightOptions2Items.add(".9");
        }
        if (weightSt1Items == null) {
            weightSt1Items = new ArrayList<>();
            // Stone column from 0 to 30 inclusive, 31 entries.
            for (int i = 0; i < 31; i++) {
                weightSt1Items.add(String.valueOf(i));
            }
        }
        // Created on every initList call, even when the lists already exist.
        onePointFormat = new DecimalFormat("0.0");// 将数据保留一位小数
        double kgSt = 0.0;
        if (weightSt2Items == null) {
            weightSt2Items = new ArrayList<>();
            // 140 entries stepping by 0.1 from "0.0"; formatting to one decimal hides the float
            // rounding of the sum, so the last entry reads "13.9".
            for (int i = 0; i < 140; i++) {
                weightSt2Items.add(onePointFormat.format(kgSt));
                kgSt += 0.1f;
            }
        }
    }

    @Override
    public boolean useFragment() {
        // Tells the framework this activity hosts fragments and registers with the event bus.
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped because it has nothing bound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        this.mUnbinder = null;
        // Presenter is destroyed and dropped here so it does not outlive the activity.
        if (mPresenter != null)
            mPresenter.onDestroy();
        this.mPresenter = null;
        // Hides the indicator and dismisses the dialog so no window outlives the activity.
        if (loadBar != null) {
            loadBar.hide();
            loadBar = null;
        }
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    public List<BindInfo> getBindedList() {
        // Devices bound to the account whose uid is stored in SpHelper, read from the GreenDao
        // database.
        long uid = SpHelper.getUid();
        return GreenDaoManager.loadAccountBindDevices(uid);
    }

    protected void setLoading() {
        // Skipped while finishing, since showing or dismissing a dialog then could fail; show is
        // passed false so the user cannot cancel it.
        if (!isFinishing())
            show(this, false);
    }

    protected void setLoadingComplete() {
        if (!isFinishing())
            dismiss();
    }

    protected void showBLEDialog(int reqCode) {
        // Result comes back through onActivityResult with the given request code; subclasses must
        // override it to react.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Default variant lets the user cancel the loading dialog.
     */
    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context, boolean isOutside) {
        // Any previous dialog is closed first so only one is tracked in pd; getLoadingDialog must
        // run before loadBar.show because it assigns loadBar, and show errors are ignored.
        dismiss();
        pd = getLoadingDialog(context);
        pd.setCancelable(isOutside);
        try {
            loadBar.show();
            pd.show();
        } catch (Exception localException) {

        }

    }

    public Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Inflated with a null parent because the layout becomes the dialog's content.
        View localView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        loadBar = (AVLoadingIndicatorView) localView.findViewById(R.id.loading_bar);
        dialog.setContentView(localView);
        // Transparent window background leaves only the indicator visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Default is non-cancelable; show overrides this with its isOutside flag.
        dialog.setCancelable(false);
        return dialog;
    }

    public void dismiss() {
        // Hides the indicator only while the dialog is showing; pd is cleared in every case so the
        // next show starts fresh.
        if (pd != null && pd.isShowing())
            try {
                loadBar.hide();
                pd.dismiss();
            } catch (Exception localException) {

            }
        pd = null;
    }

}
