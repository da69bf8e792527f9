/*
 * Reads two weight records from the intent, loads electrode info for each, and builds one
 * calculation request per side for the current account's active user. The comparison result fills
 * the list adapter. A one-shot layout listener then captures the filled list into a bitmap and
 * passes it to saveImageToGallery.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.ViewTypeInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.DataDetailCommonCompareAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The image behind the comparison screen's share button: the two records in "value" and
 * "value2" are compared as on that screen, framed by the user's header and the share footer,
 * drawn into one JPEG, and its Uri returned under "value" (the rendering and the result are the
 * single-record share screen's).
 */
public class ShareActivity extends ShareMeasureDetailScreenShotActivity {

    /**
     * Both extras, "value" and "value2", must be present, since each record is dereferenced before
     * its electrode info is looked up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        WeightInfo leftWeight = getIntent().getParcelableExtra("value");
        WeightInfo rightWeight = getIntent().getParcelableExtra("value2");
        String language = SPUtils.getInstance().getString("language");
        // The theme colour goes onto the status bar and the list's shadow before the list is
        // filled, so the captured list carries that colour.
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        ThemeHelper.setRcyShadowColor(rcyShareOrCompare, SpHelper.getThemeColor());

        ElectrodeInfo leftElectrodeInfo = null, rightElectrodeInfo = null;
        if (leftWeight.getImp_data_id() != null) {
            leftElectrodeInfo = GreenDaoManager.loadElectrodeInfo(leftWeight.getImp_data_id());
        }
        if (rightWeight.getImp_data_id() != null) {
            rightElectrodeInfo = GreenDaoManager.loadElectrodeInfo(rightWeight.getImp_data_id());
        }
        // A record marked 8 that has no loaded electrode info is computed as 4. For example,
        // imp_data_id null and electrode 8 gives 4, while electrode 4, or electrode 8 with loaded
        // info, stays as it is.
        if (leftElectrodeInfo == null && leftWeight.getElectrode() == 8) {
            leftWeight.setElectrode(4);
        }
        if (rightElectrodeInfo == null && rightWeight.getElectrode() == 8) {
            rightWeight.setElectrode(4);
        }
        // Requires an account stored under the saved "uid"; both sides use the user under that
        // account's uid and active_suid.
        AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        IcCustomBfaReqParams leftParams = buildParams(leftWeight, leftElectrodeInfo, user, accountInfo, language);
        IcCustomBfaReqParams rightParams = buildParams(rightWeight, rightElectrodeInfo, user, accountInfo, language);
        // The helper instance is obtained with the left request and is then given both requests,
        // left first.
        IcCustomBfaResult result = IcCustomBfaHelper.getInstance(leftParams).calCompareResult(leftParams, rightParams);

        // The rows are a header of view type 107, every compare row from the result, then a footer
        // of type 108. Five compare rows give seven items, and an empty result still yields the
        // header and footer.
        List<MultiItemEntity> data = new ArrayList<>();
        ViewTypeInfo head = new ViewTypeInfo();
        head.setViewType(107);
        data.add(head);
        data.addAll(result.getCompareAdapterList());
        ViewTypeInfo foot = new ViewTypeInfo();
        foot.setViewType(108);
        data.add(foot);
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        rcyShareOrCompare.setAdapter(new DataDetailCommonCompareAdapter(data, result, leftParams, rightParams));

        // Drawn once, after the first layout gives the list its width.
        rcyShareOrCompare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rcyShareOrCompare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap bitmap = getScreenshotFromRecyclerView(rcyShareOrCompare);
                // A null capture saves nothing.
                if (bitmap != null) {
                    saveImageToGallery(ShareActivity.this, bitmap);
                }
            }
        });
    }

    /**
     * The same request the comparison screen builds for each side.
     */
    private IcCustomBfaReqParams buildParams(WeightInfo weight, ElectrodeInfo electrodeInfo, User user,
                                             AccountInfo accountInfo, String language) {
        // Both sides use request type 8 and page 4 and differ only in weight and electrode info.
        // Each call creates its own empty value map, so the two requests do not share one.
        return new IcCustomBfaReqParams.Builder()
                .setWeight(weight)
                .setUser(user)
                .setLang(language)
                .setElectrodeInfo(electrodeInfo)
                .setAccountInfo(accountInfo)
                .setReqType(8)
                .setCurValueMap(new HashMap<>())
                .setContext(this)
                .setCurrentPage(4)
                .build();
    }
}
