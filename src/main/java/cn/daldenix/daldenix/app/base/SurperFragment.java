/*
 * Base fragment that builds its view through the subclass's initView, binds it with ButterKnife,
 * and releases that binding in onDestroyView and the injected presenter in onDestroy. It keeps at
 * most one loading dialog in pd: show always dismisses the previous dialog before building a new
 * one, and dismiss clears the stored reference. Other helpers lazily build a per-fragment cache,
 * check the Bluetooth adapter state, and reapply the saved language with portrait orientation.
 */
package cn.daldenix.daldenix.app.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.common.WLLocale;

import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <pre>
 *     desc   : Fragment基类
 * </pre>
 */

public abstract class SurperFragment<P extends IPresenter> extends SupportFragment implements IFragment, FragmentLifecycleable {

    /**
     * Stays null until the first call to provideCache creates it.
     */
    private Cache<String, Object> mCache;
    protected final String TAG = this.getClass().getSimpleName();



    /**
     * A BehaviorSubject hands each new subscriber the latest lifecycle event as well as later
     * ones; it is returned unchanged by provideLifecycleSubject.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Filled by member injection, then set back to null in onDestroy, so code running after that
     * must not rely on it.
     */
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;
    protected RxPermissions rxPermissions;
    /**
     * pd and loadBar go together: getLoadingDialog replaces loadBar each time it inflates the
     * layout, and pd is null whenever no loading dialog is tracked.
     */
    private Dialog pd;
    private AVLoadingIndicatorView loadBar;
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这个方法是供子类重写进行 View 的绑定的
        View view = initView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the view references bound here.
        mUnbinder = ButterKnife.bind(this, view);
        // Created only once per fragment, so later view recreations reuse the instance tied to the
        // first activity.
        if (rxPermissions == null) rxPermissions = new RxPermissions(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so getView() returns the inflated layout whose text views
        // receive the typeface.
        ThemeHelper.setAllTextViewTypeface(getView());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the reference is cleared; the null check covers a
        // fragment whose injection never ran.
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    protected void setLoading(){
        // Non-cancelable variant, so a back press cannot close it, only setLoadingComplete or
        // dismiss.
        show(getActivity(),false);
    }
    protected void setLoadingComplete(){
        dismiss();
    }
    public void show(Context context) {
        show(context,true);
    }
    /**
     * loading弹窗
     *
     */
    public void show(Context context, boolean isCancelable) {
        // Closing any previous dialog first keeps a single pd; getLoadingDialog must run before
        // loadBar.show() because it is what assigns loadBar.
        dismiss();
        pd = getLoadingDialog(context);
        pd.setCancelable(isCancelable);
        loadBar.show();
        pd.show();
    }
    /**
     * loading弹窗
     *
     */
    public Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        loadBar = (AVLoadingIndicatorView) v.findViewById(R.id.loading_bar);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Cancelable is set to false here, and show then overrides it with its own argument.
        dialog.setCancelable(false);
        return dialog;
    }
    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // loadBar is hidden only when a dialog is actually on screen, while pd is cleared in every
        // case, so isShowing reports false afterwards.
        if (null != pd && pd.isShowing()) {
            loadBar.hide();
            pd.dismiss();
        }
        pd = null;
    }
    public boolean isShowing() {
        try{
            // Any exception from the dialog check is treated as not showing.
            if (null == pd) return false;
            return pd.isShowing();
        }catch (Exception e){
            return false;
        }
    }
    public  void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside){
        try{
            // Has an effect only while a dialog is showing; with none open the call does nothing,
            // and exceptions are ignored.
            if(null!=pd&&pd.isShowing()){
                pd.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            }
        }catch (Exception ignored){

        }
    }

    protected boolean isBleEnabled(){
        // Objects.requireNonNull throws NullPointerException when the fragment has no context, for
        // example when it is detached, or when no Bluetooth service is returned.
        BluetoothManager bluetoothManager = (BluetoothManager) Objects.requireNonNull(getContext()).getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = Objects.requireNonNull(bluetoothManager).getAdapter();
        // A device without an adapter counts as disabled.
        return adapter != null && adapter.isEnabled();
    }
    /**
     * 重新设置语言
     */
    public void resetLocale(){
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        LogUtil.logV("config", config.orientation+"");
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale local = WLLocale.getLocal(SpHelper.getLanguage());
        // An empty language or country in the stored locale makes the matching flag false, so the
        // configuration is rewritten on every call; for example, a locale with a language but an
        // empty country always takes the update branch.
        boolean isSameLanguage = !TextUtils.isEmpty(local.getLanguage())&&local.getLanguage().equals(config.locale.getLanguage());
        boolean isSameCountry = !TextUtils.isEmpty(local.getCountry())&&local.getCountry().equals(config.locale.getCountry());
        // A mismatch in language or country, or a non-portrait orientation, triggers a rewrite of
        // both the locale and the orientation.
        if(!isSameLanguage||!isSameCountry||config.orientation!=Configuration.ORIENTATION_PORTRAIT) {
            config.locale = local;
            //              重现定义屏幕显示模式,参数1:竖屏,2:横屏
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
            getResources().updateConfiguration(config, null);
            getResources().flushLayoutCache();
            // This second update passes the current display metrics, after the first one passed
            // null and the layout cache was flushed.
            resources.updateConfiguration(config, dm);
            LogUtil.logV("Locale", "reset Locale: " + config.locale.getLanguage() + " " + config.locale.getCountry());
        }
    }

}
