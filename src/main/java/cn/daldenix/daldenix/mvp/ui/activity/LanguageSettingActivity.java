/*
 * Shows a list of selectable languages and switches the app's language when a different one is
 * tapped. initData builds one entry per pair in the stored language map, marks the entry whose
 * code equals the stored language, and hands the list to the adapter with this activity as click
 * listener. onItemClick moves the selection mark, saves the language and a country code, resets
 * translations, posts an event, applies the locale and re-translates the title.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.common.WLLocale;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.LanguageInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.LanguageListAdapter;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LanguageSettingActivity extends SuperActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_language_setting)
    RecyclerView rcyLanguageSetting;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private ArrayList<LanguageInfo> mData;
    private LanguageListAdapter mAdapter;
    private int themeColor;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_language_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("language",this,R.string.language));
        // The theme color is read from stored settings and used for the list's shadow color.
        themeColor = SpHelper.getThemeColor();
        ThemeHelper.setRcyShadowColor(rcyLanguageSetting, themeColor);

        // LinkedHashMap keeps insertion order, so rows appear in the map's stored order. Keys
        // become entry codes and values become display names.
        LinkedHashMap<String, String> langMap = SpHelper.getLangMap();
        String currIsoLanguage = SpHelper.getLanguage();
        ArrayList<LanguageInfo> mData = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : langMap.entrySet()) {
            LanguageInfo mLang = new LanguageInfo();
            mLang.setCode(stringStringEntry.getKey());
            mLang.setName(stringStringEntry.getValue());
            // currIsoLanguage must be non-null, or equals throws. If no key matches it, no row
            // starts chosen.
            if (currIsoLanguage.equals(stringStringEntry.getKey())){
                mLang.setChoose(true);
            }
            mData.add(mLang);
        }

        rcyLanguageSetting.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LanguageListAdapter(mData);
        rcyLanguageSetting.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LanguageInfo item = mAdapter.getData().get(position);
        // Tapping the row that is already chosen does nothing.
        if (item != null && !item.isChoose()) {
            mAdapter.getData().get(position).setChoose(true);
            // The previous position comes from the adapter. Both rows are redrawn so that only the
            // new row shows as chosen.
            int preChoosePostion = mAdapter.getPreChoosePostion();
            mAdapter.getData().get(preChoosePostion).setChoose(false);
            mAdapter.notifyItemChanged(position);
            mAdapter.notifyItemChanged(preChoosePostion);

            SPUtils.getInstance().put("language",item.getCode());
            GreenDaoManager.resetTransMap();
            Locale local = WLLocale.getLocal(item.getCode());
            // Country is taken from the locale first, then the SIM country ISO, then US. For
            // example, a locale with a blank country on a device reporting no SIM country ends
            // with US.
            String country = local.getCountry();
            if (StringUtils.isTrimEmpty(country)){
                TelephonyManager tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                if (null != tel){
                    country = tel.getSimCountryIso();
                }
            }
            if (StringUtils.isTrimEmpty(country)){
                country = "US";
            }
            SPUtils.getInstance().put("country",country);
            // The event is posted only after the new language and country are saved, so
            // subscribers that read them get the new values.
            EventBus.getDefault().post(new MessageEvent(90, -1L));
            LanguageUtils.applyLanguage(local);
            Locale.setDefault(local);

            // The title is set again after the stored language and translation map change, so it
            // is re-read under the new setting.
            toolbarTitle.setText(ViewUtil.getTransText("language",this,R.string.language));
        }
    }
}
