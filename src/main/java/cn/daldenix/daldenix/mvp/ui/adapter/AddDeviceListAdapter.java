/*
 * Lists found devices with their name, MAC address, a logo chosen by type and a four-step signal
 * icon, all tinted with the colour given to setThemeColor. When the customer icon map holds a URL
 * for a device's name, that remote image replaces the built-in drawable.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    @BindView(R.id.device_name)
    AppCompatTextView deviceName;
    @BindView(R.id.device_mac)
    AppCompatTextView deviceMac;
    @BindView(R.id.wifi_status)
    AppCompatImageView wifiStatus;

    @BindView(R.id.my_device_logo)
    AppCompatImageView logo;
    /**
     * Stays 0 until setThemeColor is called. Changing it does not redraw rows that are already
     * shown.
     */
    private  int themeColor;
    public AddDeviceListAdapter(List<DeviceInfo> data) {
        super(R.layout.item_add_device_list, data);
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Uses the mapped URL only when the name is non-empty and maps to a non-empty value. Otherwise
     * it shows the given drawable, tinted with themeColor. A remote image is loaded with
     * themeColor passed along.
     */
    private void setDeviceLogo(BaseViewHolder helper,String strDeviceName,int nDefaultDrawableResID)
    {
        String url = null;
        if (!TextUtils.isEmpty(strDeviceName) && SpHelper.getCustomerIconMap().containsKey(strDeviceName)) {
            url = SpHelper.getCustomerIconMap().get(strDeviceName);
        }
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.my_device_logo,nDefaultDrawableResID);
            logo.setColorFilter(themeColor);
        } else {
            ImageLoaderUtil.loadNetUrlImgWithTheme(mContext,url,(ImageView) helper.getView(R.id.my_device_logo),themeColor);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        ButterKnife.bind(this, helper.itemView);
        deviceName.setText(item.getName());
        deviceMac.setText(item.getMac());
        // Type 4 gets the ruler icon. Type 7 gets one of two small icons, picked by an exact name
        // match. Any other type gets the generic device icon.
        if (item.getDevice_type()==4){
            setDeviceLogo(helper,item.getName(),R.drawable.icon_ruler);
        }else if (item.getDevice_type()==7){
            setDeviceLogo(helper,item.getName(),"Kyranno".equals(item.getName())?R.drawable.icon_small_dinosaur:R.drawable.icon_small_astronaut);
        }else {
            setDeviceLogo(helper,item.getName(),R.drawable.icon_my_device_activity);
        }
        // Signal strength maps to bars from the top threshold down. For example, -55 fails >= -40
        // but passes >= -60, so it shows three bars, and anything below -70 shows one.
        int rssi=item.getRssi();
        if (rssi>=-40){
            wifiStatus.setImageResource(R.drawable.wifi_bar_4);
        }else if (rssi>=-60){
            wifiStatus.setImageResource(R.drawable.wifi_bar_3);
        }else if (rssi>=-70){
            wifiStatus.setImageResource(R.drawable.wifi_bar_2);
        }else{
            wifiStatus.setImageResource(R.drawable.wifi_bar_1);
        }
        wifiStatus.setColorFilter(themeColor);
    }
}
