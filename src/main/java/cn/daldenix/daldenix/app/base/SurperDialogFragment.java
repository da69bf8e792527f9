/*
 * Abstract base dialog fragment for MVP screens that mirrors the activity base: an injected
 * presenter, a fragment-scoped cache, a lifecycle subject, ButterKnife binding and a loading
 * dialog. onCreateView takes the root view from the subclass's initView, binds it and creates
 * RxPermissions once; onDestroyView unbinds and onDestroy destroys the presenter. setLoading and
 * setLoadingComplete wrap show and dismissPb, which share the pd and loadBar fields, and
 * isBleEnabled reports whether the Bluetooth adapter is on.
 */
package cn.daldenix.daldenix.app.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.daldenix.daldenix.R;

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

import javax.inject.Inject;

@SuppressWarnings("ALL")
public abstract class SurperDialogFragment<P extends IPresenter> extends DialogFragment implements IFragment, FragmentLifecycleable {

    /**
     * Simple class name of the concrete subclass, evaluated per instance.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private Cache<String, Object> mCache;
    @Inject
    protected P mPresenter;
    /**
     * Replays the latest fragment lifecycle event to new subscribers through
     * provideLifecycleSubject.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    protected RxPermissions rxPermissions;
    private Unbinder mUnbinder;
    private Dialog pd;
    private AVLoadingIndicatorView loadBar;

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            // Built lazily from the host activity's app component, so the fragment must be
            // attached at first call; synchronized to avoid building it twice.
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        }
        return mCache;
    }

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclass supplies the root view, which is then used for ButterKnife binding.
        View view = initView(inflater, container, savedInstanceState);

        //绑定到butterknife
        mUnbinder = ButterKnife.bind(this, view);

        // Created once from the host activity and kept across view recreation.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Presenter is released only once; later calls see null and skip it.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();//释放资源
            this.mPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases view bindings made in onCreateView, since the view hierarchy is gone while the
        // fragment may live on.
        mUnbinder.unbind();
    }

    protected void setLoading() {
        // Uses the host activity as dialog context and makes the dialog non-cancelable.
        show(getActivity(), false);
    }

    protected void setLoadingComplete() {
        dismissPb();
    }

    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context, boolean isOutside) {
        // Closes any previous dialog first; getLoadingDialog must run before loadBar.show because
        // it assigns loadBar; unlike the activity version, errors here are not caught.
        dismissPb();
        pd = getLoadingDialog(context);
        pd.setCancelable(isOutside);
        loadBar.show();
        pd.show();
    }

    public Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        View localView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        // Replaced on every getLoadingDialog call, so it always points at the newest dialog's
        // indicator.
        loadBar =  localView.findViewById(R.id.loading_bar);
        dialog.setContentView(localView);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Default is non-cancelable; show overrides this with its isOutside flag.
        dialog.setCancelable(false);
        return dialog;
    }

    public void dismissPb() {
        // Hides the indicator only while the dialog is showing; pd is nulled either way so
        // isShowing becomes false.
        if (pd != null && pd.isShowing()) {
            loadBar.hide();
            pd.dismiss();
        }
        pd = null;
    }

    public boolean isShowing() {
        // Any exception from the dialog is reported as not showing.
        try {
            return pd != null && pd.isShowing();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applies only to a dialog that is currently visible; otherwise the call does nothing, and
     * errors are swallowed.
     */
    public void setCanceledOnTouchOutside(boolean isoutside) {
        try {
            if (pd != null && pd.isShowing()) {
                pd.setCanceledOnTouchOutside(isoutside);
            }
        } catch (Exception e) {

        }
    }

    protected boolean isBleEnabled() {
        // Needs an attached context; a device without a Bluetooth adapter counts as disabled.
        final BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
