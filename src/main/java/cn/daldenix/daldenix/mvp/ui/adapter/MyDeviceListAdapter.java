/*
 * Lists the user's bound devices, each row showing a logo, a display name and either a MAC address
 * or a serial number. For each BindInfo, convert looks up the stored DeviceInfo by device id. When
 * none is found, or it has no product id, the logo and MAC come from the BindInfo alone; otherwise
 * the logo follows the device type and the address line comes from DeviceInfo. setDeviceLogo lets
 * a custom icon URL saved for the device name replace the default drawable. When the saved
 * language contains "ko", some devices also get an algorithm line, and each row's text views get
 * the app typeface last.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.DeviceType;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class MyDeviceListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {
    @BindView(R.id.my_device_logo)
    AppCompatImageView myDeviceLogo;
    @BindView(R.id.my_device_bfa_name)
    AppCompatTextView devBfaName;
    /**
     * Parsed again from preferences for each qualifying row, so it always reflects the map saved
     * at draw time.
     */
    private HashMap<String, String> bfaMap;
    /**
     * Holds only the device of the row drawn last, because convert reassigns it for every row.
     */
    private DeviceInfo deviceInfo;
    /**
     * Read once in the constructor; a language change saved later does not reach this adapter.
     */
    private String lang = "";
    /**
     * Stays 0 until setThemeColor is called and is read on every row draw; rows drawn earlier keep
     * their old tint until they are redrawn.
     */
    private int themeColor;

    public MyDeviceListAdapter(List<BindInfo> data) {
        super(R.layout.item_my_device_list, data);
        lang = SpHelper.getLanguage();
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    //设置设备头像
    private void setDeviceLogo(BaseViewHolder helper, String devieName, int defLoc) {
        // A URL is used only when the device name is non-empty and has an entry in the saved
        // custom icon map; an empty stored URL also falls back to the default drawable.
        String url = null;
        if (!TextUtils.isEmpty(devieName) && SpHelper.getCustomerIconMap().containsKey(devieName))
            url = SpHelper.getCustomerIconMap().get(devieName);
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.my_device_logo, defLoc);
            // The local drawable is tinted here, while a remote image gets the colour passed to
            // the loader instead.
            myDeviceLogo.setColorFilter(themeColor);
        } else {
            ImageLoaderUtil.loadNetUrlImgWithTheme(mContext, url, (ImageView) helper.getView(R.id.my_device_logo), themeColor);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        ButterKnife.bind(this, helper.itemView);
        // This database lookup runs on every row draw, so scrolling repeats it for each row that
        // comes into view.
        deviceInfo = GreenDaoManager.loadDeviceByDeviceId(item.getDevice_id());
        // The BindInfo-only branch runs when there is no stored device or its product id is empty.
        if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getProduct_id())) {
            if (item.getType() == 4) {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_ruler);
            } else if (item.getType() == 7) {
                // Type 7 chooses between two drawables by exact name: "Kyranno" gets one and any
                // other name gets the other.
                setDeviceLogo(helper, item.getName(), "Kyranno".equals(item.getName()) ? R.drawable.icon_small_dinosaur : R.drawable.icon_small_astronaut);
            } else {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_my_device_activity);
            }
            if (StringUtils.isEmpty(item.getRemark_name())) {
                helper.setText(R.id.my_device_name, item.getName());
            } else {
                helper.setText(R.id.my_device_name, item.getRemark_name());
            }
            helper.setText(R.id.my_device_mac, "MAC:" + item.getMac());
        } else {
            // With full device data, the logo follows DataUtil's device type, and a type not
            // matched below falls back to the generic icon.
            DeviceType deviceType = DataUtil.getDevType(item);
            if (deviceType.equals(DeviceType.Device_Ruler)) {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_ruler);
            } else if (deviceType.equals(DeviceType.Device_1905)) {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_1905);
            } else if (deviceType.equals(DeviceType.Device_1901)) {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_1901);
            } else if (deviceType.equals(DeviceType.Device_1913)) {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_1913);
            } else if (deviceType.equals(DeviceType.Device_Ble_Wifi)) {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_blue_wifi);
            } else {
                setDeviceLogo(helper, item.getName(), R.drawable.icon_my_device_activity);
            }

            // Type 12 shows the BLE MAC formatted by CalcUtil; every other type shows the serial
            // number.
            if (item.getType() == 12) {
                helper.setText(R.id.my_device_mac, "MAC:" + CalcUtil.formatStringToMac(deviceInfo.getMac_ble()));
            } else {
                helper.setText(R.id.my_device_mac, "SN:" + deviceInfo.getSn());
            }
            // The remark name wins here too, and a blank one falls back to the device name.
            if (StringUtils.isEmpty(item.getRemark_name())) {
                helper.setText(R.id.my_device_name, item.getName());
            } else {
                helper.setText(R.id.my_device_name, item.getRemark_name());
            }

        }


        Context context = helper.itemView.getContext();
        if (lang.contains("ko")) {
            // A device qualifies by type 8 or by either of the names "T8." and "T8".
            if (item.getType() == 8 || "T8.".equals(item.getName()) || "T8".equals(item.getName())) {
                String bfaStr = ViewUtil.getTransText("key_algorithm",helper.itemView.getContext(),R.string.key_algorithm) + ":";
                // Algorithm names come from a JSON map saved under "DevBfaMap", and DataUtil picks
                // the display name for this item from it.
                bfaMap = GsonUtil.jsonToStrMap(SpHelper.getString("DevBfaMap"));
                devBfaName.setVisibility(View.VISIBLE);
                devBfaName.setText(bfaStr.concat(DataUtil.getBfaDisplayName(bfaMap, item, context)));
            } else {
                devBfaName.setVisibility(View.GONE);
            }
        } else {
            devBfaName.setVisibility(View.GONE);
        }

        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }
}
