/*
 * Lists found devices as rows showing a name, a MAC, a themed connect label, a logo and a
 * signal-strength icon. convert first rebinds the adapter's shared view fields to the current row,
 * then sets the texts, calls setDeviceLogo and picks a signal icon. Every tint comes from
 * nThemeColor, which is set from outside through setThemeColor and not read from storage.
 * setDeviceLogo relies on ivLogo, so it only works when called from convert after the bind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BindDeviceAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    @BindView(R.id.tv_bind_device_name)
    AppCompatTextView tvDeviceName;
    @BindView(R.id.tv_bind_device_mac)
    AppCompatTextView tvDeviceMac;
    @BindView(R.id.iv_bind_signal)
    ImageView ivSignal;
    @BindView(R.id.iv_bind_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_bind_connect)
    TextView tvConnect;
    /**
     * RSSI thresholds in descending order; convert compares the device's RSSI against them from
     * the top down.
     */
    private final int wifiRssiMax = -40;
    private final int wifiRssiMid = -60;
    private final int wifiRssiMin = -70;

    /**
     * Stays 0 until setThemeColor is called. It tints the connect label's border and text, the
     * logo and the signal icon.
     */
    private int nThemeColor;
    public int getThemeColor() {
        return nThemeColor;
    }

    public void setThemeColor(int tc) {
        this.nThemeColor = tc;
    }

    public BindDeviceAdapter(List<DeviceInfo> list) {
        super(R.layout.item_bind_device, list);
    }

    /**
     * A custom icon URL is looked up by device name, and a null or empty name skips the lookup. If
     * no URL is found, the local drawable id is shown and tinted through ivLogo. Otherwise the
     * image is loaded from the network with the theme color passed along.
     */
    private void setDeviceLogo(BaseViewHolder helper, String mName, int id) {
        String logUrl = null;
        if (!TextUtils.isEmpty(mName)){
           if(SpHelper.getCustomerIconMap().containsKey(mName)){
               logUrl = SpHelper.getCustomerIconMap().get(mName);
           }
        }
        if(TextUtils.isEmpty(logUrl)){
            helper.setImageResource(R.id.iv_bind_logo, id);
            // ivLogo is the same view as iv_bind_logo only because convert bound it just before
            // this call.
            ivLogo.setColorFilter(nThemeColor);
        }else{
            ImageLoaderUtil.loadNetUrlImgWithTheme(mContext, logUrl, (ImageView) helper.getView(R.id.iv_bind_logo), nThemeColor);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        ButterKnife.bind(this, helper.itemView);
        tvDeviceName.setText(item.getName());
        tvDeviceMac.setText(item.getMac());

        tvConnect.setText(ViewUtil.getTransText("bind_connect",helper.itemView.getContext(), R.string.bind_connect));

        // Builds a rounded outline background in the theme color with a transparent second color.
        // The 13dp and 1dp sizes are converted to pixels first.
        tvConnect.setBackground(ThemeHelper.getShapeRoundLine(nThemeColor, Color.TRANSPARENT,
                SizeUtils.dp2px(13f), SizeUtils.dp2px(1f)));
        ThemeHelper.setTextColo(nThemeColor, helper.itemView.getContext(), tvConnect);

        // Device type picks the fallback logo. Type 7 picks between two drawables by comparing the
        // name with "Kyranno"; any other type gets the generic icon.
        if (item.getDevice_type() == 4) {
            setDeviceLogo(helper, item.getName(), R.drawable.icon_ruler);
        } else if (item.getDevice_type() == 7) {
            setDeviceLogo(helper, item.getName(), "Kyranno".equals(item.getName()) ? R.drawable.icon_small_dinosaur : R.drawable.icon_small_astronaut);
        } else {
            setDeviceLogo(helper, item.getName(), R.drawable.icon_my_device_activity);
        }

        int signal;
        signal = item.getRssi();
        // Thresholds are inclusive. For example, -55 fails >= -40 but passes >= -60 and gets
        // signal_3; -70 gets signal_2; -71 falls through to signal_1.
        if (signal >= wifiRssiMax) {
            ivSignal.setImageResource(R.mipmap.icon_bind_signal_4);
        } else if (signal >= wifiRssiMid) {
            ivSignal.setImageResource(R.mipmap.icon_bind_signal_3);
        } else if (signal >= wifiRssiMin) {
            ivSignal.setImageResource(R.mipmap.icon_bind_signal_2);
        } else {
            ivSignal.setImageResource(R.mipmap.icon_bind_signal_1);
        }
        ivSignal.setColorFilter(nThemeColor);
    }
}
