/*
 * Splash screen: shows a device-specific customer image or the default splash art, then after
 * three seconds opens MainActivity, PinNum1Activity or LauncherScrollActivity, depending on the
 * stored uid and PIN hash, and closes itself. The delayed start runs on an Rx timer that onDestroy
 * disposes.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.mvp.model.entity.CustomerPics;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity1 extends SuperActivity {
    @BindView(R.id.iv_pic)
    AppCompatImageView ivPic;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatuBarUtil.setStatuBarColor(this, -1);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.act_splash_1;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle bundle) {
        // Activity brought to front from history: just close the splash
        if ((4194304 & getIntent().getFlags()) != 0) {
            // Returning before the timer is created leaves mDisposable null, which onDestroy
            // tolerates.
            finish();
            return;
        }
        loadCustomerIndex();
        Log.i(this.TAG, "initData");
        long uid = SpHelper.getUid();
        final Intent intent = new Intent();
        // A positive uid picks the signed-in routes: a blank or whitespace-only PIN hash goes to
        // MainActivity, and any other value goes to the PIN screen with type 1; a uid of 0 or less
        // goes to LauncherScrollActivity.
        if (uid > 0) {
            if (StringUtils.isTrimEmpty(SpHelper.getMd5PinNum())) {
                intent.setClass(this, MainActivity.class);
            } else {
                intent.putExtra("type", 1);
                intent.setClass(this, PinNum1Activity.class);
            }
        } else {
            intent.setClass(this, LauncherScrollActivity.class);
        }
        // The intent is chosen now and captured by the lambda; after 3000 ms it is started and the
        // splash finishes, so Back does not return to it.
        this.mDisposable = Flowable.timer(3000L, TimeUnit.MILLISECONDS).onBackpressureLatest().compose(RxUtils.rxSchedulerHelper()).subscribe(aLong -> {
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending timer when the splash is destroyed early, so the next screen
        // is not started afterwards.
        Disposable disposable = this.mDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Uses the last bound device as the key into the stored customer image map; an index value is
     * loaded from the network into ivPic, while no device, no entry, a null entry or an empty
     * index falls back to R.mipmap.bg_splash.
     */
    private void loadCustomerIndex() {
        String index;
        if (!TextUtils.isEmpty(SpHelper.getLastCustomerBindDevice()) && SpHelper.getCustomerImageMap().containsKey(SpHelper.getLastCustomerBindDevice())) {
            CustomerPics customerPics = SpHelper.getCustomerImageMap().get(SpHelper.getLastCustomerBindDevice());
            index = customerPics != null ? customerPics.getIndex() : null;
        } else {
            index = null;
        }
        if (!TextUtils.isEmpty(index)) {
            ImageLoaderUtil.loadNetUrlImg(this, index, this.ivPic);
        } else {
            this.ivPic.setImageResource(R.mipmap.bg_splash);
        }
    }
}
