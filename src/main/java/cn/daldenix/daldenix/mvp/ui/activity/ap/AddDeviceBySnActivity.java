/*
 * Screen where the user types a device serial number to bind a device, styled with the saved theme
 * colour. A confirm tap with non-empty input asks the injected DevicePresenter for device info by
 * that serial. Results come back through onOperationSuccess: a type 120 result triggers bindv2
 * with the returned device id. A type 121 result stores the bind, device and product records,
 * posts EventBus events and opens ApSettingActivity with the bind info. Dagger sets the presenter
 * in setupActivityComponent, and ButterKnife sets the views.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceBySnActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sn_input_iv)
    AppCompatImageView snInputIv;
    @BindView(R.id.device_sn_logo)
    AppCompatImageView snLogo;
    @BindView(R.id.sn_input_et)
    AppCompatEditText snInputEt;
    @BindView(R.id.apStatusResultBtn)
    AppCompatButton apStatusResultBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tips_title)
    AppCompatTextView tipsTitle;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // DeviceModule receives this activity as the view, and inject sets mPresenter from the
        // component's presenter provider.
        DaggerDeviceComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme is applied here, before the returned layout is inflated, because a theme set
        // after inflation does not restyle views that already exist.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activty_add_dev_sn;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The saved theme colour tints the status bar, the toolbar and both icons, and it is
        // passed with 25 dp to build the confirm button's background.
        int color = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, color);
        toolbar.setBackgroundColor(SpHelper.getThemeColor());
        snInputIv.setColorFilter(color);
        snLogo.setColorFilter(color);
        apStatusResultBtn.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
        apStatusResultBtn.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        tipsTitle.setText(ViewUtil.getTransText("tips_check_sn", this, R.string.tips_check_sn));
        snInputEt.setHint(ViewUtil.getTransText("hint_sn_input", this, R.string.hint_sn_input));
        toolbarTitle.setText(ViewUtil.getTransText("sn_input", this, R.string.sn_input));
        back.setColorFilter(Color.WHITE);
        toolbarTitle.setTextColor(Color.WHITE);
    }

    @OnClick({R.id.back, R.id.apStatusResultBtn})
    public void onViewClicked(View view) {
        // Only the back and confirm ids are wired to this method; any other id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.apStatusResultBtn:
                bindDev();
                break;
        }
    }

    private void bindDev() {
        // Leading and trailing whitespace is trimmed, so input made only of spaces counts as empty
        // and shows the serial-number prompt as a toast instead of calling the presenter.
        String sn = snInputEt.getEditableText().toString().trim();
        if (StringUtils.isEmpty(sn)) {
            ToastUtils.showLong(ViewUtil.getTransText("sn_input", this, R.string.sn_input));
            return;
        }
        mPresenter.getDeviceInfo(sn);
    }

    /**
     * Callbacks of DeviceContract.View that this screen does not use are left empty, so results of
     * those kinds are ignored here.
     */
    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int type, List<WeightInfo> listDatas) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int type) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {
        // Type 120 reads only device_info and starts the bind step; no local state changes until
        // the type 121 result arrives.
        if (type == 120) {
            // 绑定设备
            mPresenter.bindv2(data.getDevice_info().getId());
        } else if (type == 121) {
            BindInfo bindInfo = data.getBind_device();
            DeviceInfo info = data.getDevice_info();
            ProductInfo productInfo = data.getProduct_info();
            // Copies the server id into device_id before saving, so the stored device record
            // carries the id in that field too.
            info.setDevice_id(info.getId());
            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
            GreenDaoManager.saveOrUpdateDevice(info);
            GreenDaoManager.saveOrUpdateProductEntity(productInfo);
            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));
            // Event 67 is posted only when communication_type is 0; event 891, carrying the bound
            // device's type with its mac as extra, and event 88 are posted on every successful
            // bind.
            if (info.getCommunication_type() == 0) {
                EventBus.getDefault().post(new MessageEvent(67, -1L));
            }
            EventBus.getDefault().post(new MessageEvent(891, data.getBind_device().getType()).setExtra(data.getBind_device().getMac()));
            EventBus.getDefault().post(new MessageEvent(88, -1L));
            // Calling finish after startActivity drops this screen from the back stack, so leaving
            // ApSettingActivity does not return to serial entry.
            Intent intent = new Intent(AddDeviceBySnActivity.this, ApSettingActivity.class);
            intent.putExtra("bind", bindInfo);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp data, int type) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {

    }

    /**
     * Empty, so messages the presenter sends through showMessage are not shown on this screen.
     */
    @Override
    public void showMessage(String message) {

    }
}
