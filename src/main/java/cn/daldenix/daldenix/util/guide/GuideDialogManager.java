/*
 * Builds and shows the app's guide dialogs: an offline-measure setup prompt, a ten-page
 * tape-measure guide, a three-page custom-measure guide, a two-tab beginner guide and an electrode
 * guide. Each show method follows the same path. It inflates a layout, fills text and theme
 * colours, and builds any pager pages in advance. It then dismisses the dialog the caller passes
 * in, shows a new MaterialDialog and sizes its window. The shared pieces are the host activity,
 * used for inflation and resources, and the card builder getCardView. That builder stacks scaled
 * bitmap layers, tinted per layer, into a RelativeLayout.
 */
package cn.daldenix.daldenix.util.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.ui.activity.OfflineMeasureSettingActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.GuideOfflineMeasureUserAdapter;
import cn.daldenix.daldenix.util.BitmapUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class GuideDialogManager {

    /**
     * Callback run when a ruler or electrode guide is dismissed. Both ruler guides pass true.
     * showEleNoDialog passes the current state of its own check box.
     */
    public interface OnGuideDismissListener {
        void onDismiss(boolean isRemind);
    }

    private static final String TAG = "GuideDialogManager";
    private int nThemeColor;
    /**
     * Host used for every inflation, resource lookup and dialog in this class. The show methods
     * and getCardView all depend on it.
     */
    private Activity activity;

    /**
     * The theme colour is read once here into the field. Each show method reads it again into a
     * local variable of the same name, so a theme change between calls is still picked up.
     */
    public GuideDialogManager(Activity activity) {
        this.activity = activity;
        nThemeColor = SpHelper.getThemeColor();
    }

    /**
     * 是否显示离线测量引导
     */
    private boolean isShowOfflineMeasureGuideDialog() {
        // The offline guide is due only while the "GUIDE_OFFLINE_MEASURE" flag is unset and
        // GreenDaoManager.isHadFatDevice() reports true. Once the flag is written, this returns
        // false for good.
        return !SpHelper.getBoolean("GUIDE_OFFLINE_MEASURE") && GreenDaoManager.isHadFatDevice();
    }

    /**
     * 离线测量引导窗口
     */
    public void showOfflineMeasureGuideDialog(MaterialDialog materialDialog) {
        if (activity == null) {
            return;
        }
        // A silent return here means the caller's dialog, if any, is left as it was. Only a guide
        // that is actually shown replaces it.
        if (!isShowOfflineMeasureGuideDialog()) {
            return;
        }
        int nThemeColor = SpHelper.getThemeColor();
        // The flag is stored before the dialog is built or shown. The guide counts as seen even if
        // the user closes it at once or a later step fails.
        SpHelper.putBoolean("GUIDE_OFFLINE_MEASURE", true);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guide_color_ss, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_guide_title);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView tv_go_setting = dialogView.findViewById(R.id.tv_go_setting);
        TextView tv_offline_measure_user_description = dialogView.findViewById(R.id.tv_offline_measure_user_description);
        RecyclerView rcy = dialogView.findViewById(R.id.rcy);
        TextView tv_offline_measure_setting_description = dialogView.findViewById(R.id.tv_offline_measure_setting_description);
        ImageView iv_phone_bg = dialogView.findViewById(R.id.iv_phone_bg);
        View v_phone_bg = dialogView.findViewById(R.id.v_phone_bg);
        TextView tv_virtual_title = dialogView.findViewById(R.id.tv_virtual_title);
        TextView tv_virtual_offline_measure_notice = dialogView.findViewById(R.id.tv_virtual_offline_measure_notice);
        TextView tv_virtual_offline_measure_support_notice = dialogView.findViewById(R.id.tv_virtual_offline_measure_support_notice);
        TextView tv_virtual_user_name = dialogView.findViewById(R.id.tv_virtual_user_name);
        SwitchButton sb_virtual_user_offline_measure = dialogView.findViewById(R.id.sb_virtual_user_offline_measure);
        ImageView iv_finger_click = dialogView.findViewById(R.id.iv_finger_click);
        tvTitle.setText(ViewUtil.getTransText(activity, R.string.offline_measure_setting));
        tv_go_setting.setText(ViewUtil.getTransText(activity, R.string.offline_go_setting));
        tv_offline_measure_user_description.setText(ViewUtil.getTransText(activity, R.string.offline_measure_setting_tips1));
        tv_offline_measure_setting_description.setText(ViewUtil.getTransText(activity, R.string.offline_measure_setting_tips2));
        // The button's background uses the theme colour. The phone mock-up background is white
        // with only its top corners rounded.
        tv_go_setting.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(48f)));
        v_phone_bg.setBackground(ThemeHelper.getShapeCornerTop(Color.WHITE, SizeUtils.dp2px(55)));
        // The resource bitmap is copied into a mutable ARGB_8888 bitmap before scaling.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_phone_bg);
        Bitmap bitmapNew = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The scale fits the phone image to the app width less 32dp. For example, an app width of
        // 1080px at density 3 gives 1080 − 96 = 984. With an 820px-wide bitmap that is a scale of
        // 1.2, and the height grows by the same factor.
        float scale = (float) ((double) (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(32f)) / bitmapNew.getWidth());
        bitmapNew = BitmapUtil.scaleBitmap(bitmapNew, scale);
        iv_phone_bg.setImageBitmap(bitmapNew);
        //设置RecyclerView
        List<User> supportOfflineMeasureUser = SpHelper.getSupportOfflineMeasureUser(AccountHelper.loadAccount());
        GuideOfflineMeasureUserAdapter guideOfflineMeasureUserAdapter = new GuideOfflineMeasureUserAdapter(supportOfflineMeasureUser);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        rcy.setLayoutManager(gridLayoutManager);
        rcy.setAdapter(guideOfflineMeasureUserAdapter);

        tv_virtual_title.setText(ViewUtil.getTransText(activity, R.string.offline_measure_setting));
        tv_virtual_offline_measure_notice.setText(ViewUtil.getTransText(activity, R.string.offline_measure_setting_notice));
        ThemeHelper.setTextColo(nThemeColor, activity, tv_virtual_offline_measure_notice);
        tv_virtual_offline_measure_notice.setBackgroundColor(ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor())));
        tv_virtual_offline_measure_support_notice.setText(ViewUtil.getTransText(activity, R.string.app_un_open_able_measure));
        ThemeHelper.setImageColore(nThemeColor, activity, iv_finger_click);
        ThemeHelper.setSwitchButtonsColor(nThemeColor, activity, sb_virtual_user_offline_measure);
        // The mock-up's user label is the main user's nickname followed by the translated "main
        // user" text in brackets. With no main user, the label is set to an empty string.
        StringBuilder builder = new StringBuilder();
        User u = AccountHelper.loadMainUser();
        if (u != null) {
            builder.append(u.getNickname());
            builder.append("(");
            builder.append(ViewUtil.getTransText(activity, R.string.main_user));
            builder.append(")");
        }
        tv_virtual_user_name.setText(builder.toString());
        // The caller's dialog is closed only now, after the new content is ready, so the two
        // dialogs are never shown together.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setContentView(dialogView);
        dialog.show();
        // Both listeners capture the local dialog, which is assigned before they are set, so the
        // null checks inside always see it set.
        tv_go_setting.setOnClickListener((v) -> {
            ActivityUtils.startActivity(OfflineMeasureSettingActivity.class);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener((v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // The dialog fills the width and its height excludes both system bars. For example, a
        // 2400px screen with a 72px status bar and a 126px navigation bar gives 2400 − 72 − 126 =
        // 2202px.
        int screenHeight = ScreenUtils.getScreenHeight();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = screenHeight -
                getStatusBarHeight(activity) - getNavigationBarHeight(activity);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 测量指引窗口
     */
    public void showRulerGuideDialog(MaterialDialog materialDialog, OnGuideDismissListener onGuideDismissListener) {
        // This method has no null check on activity, unlike the offline and electrode guides, so
        // it expects a live host.
        int nThemeColor = SpHelper.getThemeColor();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guide_ruler, null);
        ViewPager vp = dialogView.findViewById(R.id.vp);
        LinearLayoutCompat ll_points = dialogView.findViewById(R.id.ll_points);
        ImageView iv_ruler_close = dialogView.findViewById(R.id.iv_ruler_close);
        List<View> listViews = new ArrayList<>();
        List<ImageView> listIvPoints = new ArrayList<>();
        // The five arrays are parallel, each with nine entries indexed by page. The same index
        // picks the title, the preparation tip, the method tip, the picture and the tinted top
        // layer for one body part.
        int[] titles = new int[]{R.string.ruler_head, R.string.neck_short, R.string.shoulder_short, R.string.upper_arm_short,
                R.string.bust_short, R.string.waist_short, R.string.hipline_short, R.string.thigh_short, R.string.shank_short};
        int[] tips1 = new int[]{R.string.ruler_guide_head_tips_1, R.string.neck_measure_preparation_tips, R.string.shoulder_measure_preparation_tips,
                R.string.arm_measure_preparation_tips, R.string.chest_measure_preparation_tips, R.string.waist_measure_preparation_tips,
                R.string.hip_measure_preparation_tips, R.string.thigh_measure_preparation_tips, R.string.leg_measure_preparation_tips};
        int[] tips2 = new int[]{R.string.ruler_guide_head_tips_2, R.string.neck_measure_method_tips, R.string.shoulder_measure_method_tips,
                R.string.arm_measure_method_tips, R.string.chest_measure_method_tips, R.string.waist_measure_method_tips,
                R.string.hip_measure_method_tips, R.string.thigh_measure_method_tips, R.string.leg_measure_method_tips};
        int[] PicRes = new int[]{R.mipmap.icon_ruler_head, R.mipmap.icon_ruler_neck, R.mipmap.icon_ruler_shoulder,
                R.mipmap.icon_ruler_arm, R.mipmap.icon_ruler_chest, R.mipmap.icon_ruler_waist, R.mipmap.icon_ruler_butt,
                R.mipmap.icon_ruler_thigh, R.mipmap.icon_ruler_shank};
        int[] TopPicRes = new int[]{R.mipmap.icon_ruler_head_top, R.mipmap.icon_ruler_neck_top, R.mipmap.icon_ruler_shoulder_top,
                R.mipmap.icon_ruler_arm_top, R.mipmap.icon_ruler_chest_top, R.mipmap.icon_ruler_waist_top,
                R.mipmap.icon_ruler_butt_top, R.mipmap.icon_ruler_thigh_top, R.mipmap.icon_ruler_shank_top};
        // The "ready" and "measure" section headings are fetched once and shared by the nine
        // standard pages.
        String ready = ViewUtil.getTransText(R.string.neck_measure_help_tip1);
        String measure = ViewUtil.getTransText(R.string.neck_measure_help_tip3);
        // Ten pages are built, one more than the arrays hold. Indexes 0 to 8 read the arrays, and
        // index 9 is built differently as the custom-order page, so the arrays are never read at
        // 9.
        for (int i = 0; i < 10; i++) {
            View content = LayoutInflater.from(activity).inflate(R.layout.item_guide_ruler, null);
            TextView tv_ruler_title = content.findViewById(R.id.tv_ruler_title);
            TextView tv_ruler_ready = content.findViewById(R.id.tv_ruler_ready_title);
            TextView tv_ruler_ready_description = content.findViewById(R.id.tv_ruler_ready_description);
            TextView tv_ruler_measure = content.findViewById(R.id.tv_ruler_measure_title);
            TextView tv_ruler_measure_description = content.findViewById(R.id.tv_ruler_measure_description);
            RelativeLayout rl_ruler_pic = content.findViewById(R.id.rl_ruler_pic);
            ImageView iv_ruler_pic = content.findViewById(R.id.iv_ruler_pic);
            ImageView iv_ruler_pic_top = content.findViewById(R.id.iv_ruler_pic_top);
            //根据卷尺图片宽高比，动态设置卷尺布局大小
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) rl_ruler_pic.getLayoutParams();
            // The picture area keeps a 300:160 ratio against the usable width. That width is 90%
            // of the screen less 48dp. For example, 1080 × 0.9 = 972, minus 144px at density 3
            // gives 828, and 828 × 160 / 300 = 441.6, so the height is 441px.
            layoutParams.height = (int) (((ScreenUtils.getScreenWidth() * 0.9 - SizeUtils.dp2px(16 * 3)) * 160f) / 300f);
            rl_ruler_pic.setLayoutParams(layoutParams);
            // Each standard page gets its body-part texts. Both headings are theme-coloured, and
            // the top picture layer is tinted with the theme over the plain bottom picture.
            if (i < 9) {
                tv_ruler_title.setText(ViewUtil.getTransText(titles[i]));
                tv_ruler_ready.setText(ready);
                tv_ruler_ready_description.setText(ViewUtil.getTransText(tips1[i]));
                tv_ruler_measure.setText(measure);
                tv_ruler_measure_description.setText(ViewUtil.getTransText(tips2[i]));
                ThemeHelper.setTextColo(nThemeColor, activity, tv_ruler_ready, tv_ruler_measure);
                iv_ruler_pic.setImageResource(PicRes[i]);
                iv_ruler_pic_top.setImageResource(TopPicRes[i]);
                ThemeHelper.setImageColore(nThemeColor, activity, iv_ruler_pic_top);
            } else {
                RelativeLayout rl_ruler_custom = content.findViewById(R.id.rl_ruler_custom);
                RelativeLayout rl_waist = content.findViewById(R.id.rl_waist);
                RelativeLayout rl_waist_out = content.findViewById(R.id.rl_waist_out);
                RelativeLayout rl_head = content.findViewById(R.id.rl_ruler_head);
                TextView tv_ruler_custom_head_title = content.findViewById(R.id.tv_ruler_custom_head_title);
                TextView tv_ruler_custom_neck_title = content.findViewById(R.id.tv_ruler_custom_neck_title);
                TextView tv_ruler_custom_waist_title = content.findViewById(R.id.tv_ruler_custom_waist_title);
                TextView tv_ruler_custom_butt_title = content.findViewById(R.id.tv_ruler_custom_butt_title);

                tv_ruler_custom_head_title.setText(ViewUtil.getTransText(R.string.ruler_head));
                tv_ruler_custom_neck_title.setText(ViewUtil.getTransText(R.string.neck_short));
                tv_ruler_custom_waist_title.setText(ViewUtil.getTransText(R.string.waist_short));
                tv_ruler_custom_butt_title.setText(ViewUtil.getTransText(R.string.hipline_short));

                // Inside the custom block, the head bar uses the theme colour while the neck and
                // butt bars use a gray colour resource.
                rl_ruler_custom.setBackground(ThemeHelper.getShapeCornerAll(ColorUtils.getColor(R.color.measure_gray), SizeUtils.dp2px(8f)));
                rl_ruler_custom.setVisibility(View.VISIBLE);
                View rl_head_custom = content.findViewById(R.id.rl_ruler_head);
                rl_head_custom.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(3f)));

                View rl_neck_custom = content.findViewById(R.id.rl_ruler_neck);
                rl_neck_custom.setBackground(ThemeHelper.getShapeCornerAll(ColorUtils.getColor(R.color.color_ruler_gray), SizeUtils.dp2px(3f)));

                View rl_butt_custom = content.findViewById(R.id.rl_ruler_butt);
                rl_butt_custom.setBackground(ThemeHelper.getShapeCornerAll(ColorUtils.getColor(R.color.color_ruler_gray), SizeUtils.dp2px(3f)));
                ImageView imageView = content.findViewById(R.id.iv_ruler_finger);
                ThemeHelper.setImageColore(nThemeColor, activity, imageView);
                // The waist views are sized from rl_head's width, which is only known after
                // layout. A global-layout listener therefore defers that work until the first
                // layout pass.
                rl_head.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the resize runs only once. Without
                        // that, the setLayoutParams calls below would trigger layout again and
                        // call it repeatedly.
                        rl_head.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams rl_waist_layoutParams = (RelativeLayout.LayoutParams) rl_waist.getLayoutParams();
                        rl_waist_layoutParams.width = rl_head.getWidth();
                        rl_waist.setLayoutParams(rl_waist_layoutParams);

                        RelativeLayout.LayoutParams rl_waist_out_layoutParams = (RelativeLayout.LayoutParams) rl_waist_out.getLayoutParams();
                        // The right margin is the head width less 28dp. For example, a 300px head
                        // at density 3 gives 300 − 84 = 216px.
                        rl_waist_out_layoutParams.rightMargin = (rl_head.getWidth() - SizeUtils.dp2px(28f));
                        rl_waist_out.setLayoutParams(rl_waist_out_layoutParams);
                    }
                });

                // The title and "ready" fields are repurposed for the custom-order heading and
                // tip. The tip text is set to a fixed gray instead of the theme colour.
                tv_ruler_title.setText(ViewUtil.getTransText(R.string.ruler_custom_sort));
                tv_ruler_ready.setText(ViewUtil.getTransText(R.string.ruler_guide_custom_tip));
                tv_ruler_ready.setTextColor(ColorUtils.getColor(R.color.advice_drink_gray));
                tv_ruler_ready_description.setVisibility(View.GONE);
                tv_ruler_measure.setVisibility(View.GONE);
                tv_ruler_measure_description.setVisibility(View.GONE);
            }
            listViews.add(content);
        }
        // Builds one indicator dot per page. The count of 10 must match the pages above, because
        // dot i jumps to page i.
        for (int i = 0; i < 10; i++) {
            ImageView point = new ImageView(activity);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            int viewPadding = SizeUtils.dp2px(5);
            point.setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
            // The dot's index is stored in its tag, so the shared click lambda can read which page
            // to open.
            point.setTag(i);
            point.setOnClickListener((v) -> {
                if (vp == null) {
                    return;
                }
                int index = (int) v.getTag();
                vp.setCurrentItem(index);
            });
            listIvPoints.add(point);
            ll_points.addView(listIvPoints.get(i));
        }
        // Pages are built in advance and kept in listViews, so the adapter just attaches and
        // detaches those same views. instantiateItem returns the view itself as the page key.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching the view, without discarding it, lets the same instance be attached
                // again when the page returns.
                container.removeView(listViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(listViews.get(position));
                return listViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The key returned by instantiateItem is the page view, so an identity check is
                // enough.
                return arg0 == arg1;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // The dot images and tint are assigned here, from the page position. The current
                // dot gets the green-point drawable tinted with the theme colour, and every other
                // dot gets the gray drawable with 0 passed as the colour.
                for (int i = 0; i < listIvPoints.size(); i++) {
                    listIvPoints.get(i).setImageDrawable(activity.getResources().getDrawable(i == position ? R.drawable.shape_green_point : R.drawable.shape_gray_simple_point));
                    ThemeHelper.setImageColore(i == position ? nThemeColor : 0, activity, listIvPoints.get(i));
                }
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
        // The pager starts on the first page before the dialog is shown.
        vp.setCurrentItem(0);
        // As in the other guides, the caller's dialog is closed only after the new content is
        // fully built.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setContentView(dialogView);
        dialog.show();
        // The isShowing check skips a second dismiss if the dialog has already closed.
        iv_ruler_close.setOnClickListener((v) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // The callback runs on any dismissal, whether from the close icon or from the dialog's own
        // dismissal handling, and always reports true here.
        dialog.setOnDismissListener((dialog1) -> {
            LogUtil.logV(TAG, "showRulerGuideDialog setOnDismissListener");
            if (onGuideDismissListener != null) {
                onGuideDismissListener.onDismiss(true);
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The ruler guides use a fixed share of the screen: 90% of the width and 70% of the
        // height. For example, 1080×2400 gives 972×1680px.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.7);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 自定义测量指引窗口
     */
    public void showRulerCustomGuideDialog(MaterialDialog materialDialog, OnGuideDismissListener onGuideDismissListener) {
        // Same pager structure as the ruler guide, but with three pages drawn from one item
        // layout.
        int nThemeColor = SpHelper.getThemeColor();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guide_ruler_custom, null);
        ViewPager vp = dialogView.findViewById(R.id.vp);
        LinearLayoutCompat ll_points = dialogView.findViewById(R.id.ll_points);
        ImageView iv_ruler_close = dialogView.findViewById(R.id.iv_ruler_close);
        List<View> listViews = new ArrayList<>();
        List<ImageView> listIvPoints = new ArrayList<>();
        // The titles and descriptions are parallel three-entry arrays indexed by page.
        int[] titles = new int[]{R.string.ruler_guide_custom_add_part_title, R.string.ruler_custom_sort, R.string.ruler_custom_show};
        int[] descriptions = new int[]{R.string.ruler_guide_custom_add_part_desption, R.string.ruler_guide_custom_tip, R.string.ruler_guide_custom_tip_2};
        // The item layout holds three hidden blocks. Page i makes only its own block visible and
        // styles that block's texts, white top-rounded header and theme-tinted finger icon.
        for (int i = 0; i < 3; i++) {
            View content = LayoutInflater.from(activity).inflate(R.layout.item_guide_ruler_custom_set, null);
            TextView tv_ruler_title = content.findViewById(R.id.tv_ruler_title);
            TextView tv_ruler_description = content.findViewById(R.id.tv_ruler_description);
            switch (i) {
                case 0:
                    View rl_one = content.findViewById(R.id.rl_one);
                    rl_one.setVisibility(View.VISIBLE);
                    TextView tv_ruler_custom_add_part = content.findViewById(R.id.tv_ruler_custom_add_part);
                    tv_ruler_custom_add_part.setText(ViewUtil.getTransText(R.string.ruler_guide_custom_add_part));
                    tv_ruler_custom_add_part.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(25f)));
                    View rl_ruler_head = content.findViewById(R.id.rl_ruler_head);
                    rl_ruler_head.setBackground(ThemeHelper.getShapeCornerTop(Color.WHITE, SizeUtils.dp2px(8)));
                    ImageView iv_ruler_finger = content.findViewById(R.id.iv_ruler_finger);
                    ThemeHelper.setImageColore(nThemeColor, activity, iv_ruler_finger);
                    break;
                case 1:
                    View rl_two = content.findViewById(R.id.rl_two);
                    rl_two.setVisibility(View.VISIBLE);
                    TextView tv_ruler_head = content.findViewById(R.id.tv_ruler_head);
                    TextView tv_ruler_neck = content.findViewById(R.id.tv_ruler_neck);
                    TextView tv_ruler_finger = content.findViewById(R.id.tv_ruler_finger);
                    tv_ruler_head.setText(ViewUtil.getTransText(R.string.ruler_head));
                    tv_ruler_neck.setText(ViewUtil.getTransText(R.string.neck_short));
                    tv_ruler_finger.setText(ViewUtil.getTransText(R.string.ruler_finger));
                    View rl_head_one = content.findViewById(R.id.rl_ruler_head);
                    rl_head_one.setBackground(ThemeHelper.getShapeCornerTop(Color.WHITE, SizeUtils.dp2px(8)));
                    ImageView iv_ruler_two_finger = content.findViewById(R.id.iv_ruler_two_finger);
                    ThemeHelper.setImageColore(nThemeColor, activity, iv_ruler_two_finger);
                    break;
                case 2:
                    View rl_three = content.findViewById(R.id.rl_three);
                    rl_three.setVisibility(View.VISIBLE);
                    TextView tv_ruler_three_head = content.findViewById(R.id.tv_ruler_three_head);
                    TextView tv_ruler_three_neck = content.findViewById(R.id.tv_ruler_three_neck);
                    TextView tv_ruler_three_finger = content.findViewById(R.id.tv_ruler_three_finger);

                    tv_ruler_three_head.setText(ViewUtil.getTransText(R.string.ruler_head));
                    tv_ruler_three_neck.setText(ViewUtil.getTransText(R.string.neck_short));
                    tv_ruler_three_finger.setText(ViewUtil.getTransText(R.string.ruler_finger));

                    View rl_ruler_three_head = content.findViewById(R.id.rl_ruler_three_head);
                    rl_ruler_three_head.setBackground(ThemeHelper.getShapeCornerTop(Color.WHITE, SizeUtils.dp2px(8)));

                    ImageView iv_ruler_three_finger = content.findViewById(R.id.iv_ruler_three_finger);
                    ThemeHelper.setImageColore(nThemeColor, activity, iv_ruler_three_finger);
                    break;
                default:
                    break;
            }
            // Titles and descriptions are set after the switch, so every page gets them whichever
            // case ran.
            tv_ruler_title.setText(ViewUtil.getTransText(titles[i]));
            tv_ruler_description.setText(ViewUtil.getTransText(descriptions[i]));
            listViews.add(content);
        }

        // Three dots to match the three pages, with the index in the tag, as in the ruler guide.
        for (int i = 0; i < 3; i++) {
            ImageView point = new ImageView(activity);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            int viewPadding = SizeUtils.dp2px(5);
            point.setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
            point.setTag(i);
            point.setOnClickListener((v) -> {
                if (vp == null) {
                    return;
                }
                int index = (int) v.getTag();
                vp.setCurrentItem(index);
            });
            listIvPoints.add(point);
            ll_points.addView(listIvPoints.get(i));
        }
        // An adapter over the prebuilt page views, the same as in the ruler guide.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(listViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(listViews.get(position));
                return listViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // The current dot gets the green drawable and theme tint, and the other dots get
                // the gray drawable with colour 0.
                for (int i = 0; i < listIvPoints.size(); i++) {
                    listIvPoints.get(i).setImageDrawable(activity.getResources().getDrawable(i == position ? R.drawable.shape_green_point : R.drawable.shape_gray_simple_point));
                    ThemeHelper.setImageColore(i == position ? nThemeColor : 0, activity, listIvPoints.get(i));
                }
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
        vp.setCurrentItem(0);
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setContentView(dialogView);
        dialog.show();
        // Same close and dismiss handling as the ruler guide, and the dismiss callback again
        // reports true.
        iv_ruler_close.setOnClickListener((v) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener((dialog1) -> {
            LogUtil.logV(TAG, "showRulerGuideDialog setOnDismissListener");
            if (onGuideDismissListener != null) {
                onGuideDismissListener.onDismiss(true);
            }
        });
        // The custom guide's window is sized like the ruler guide's: 90% of the screen width and
        // 70% of its height.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.7);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 入门指引弹窗
     */
    public void showBeginnerGuideDialog(MaterialDialog materialDialog) {
        // Returns early without touching the caller's dialog when there is no host activity.
        if (activity == null) {
            return;
        }
        int nThemeColor = SpHelper.getThemeColor();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_beginner_guide, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_beginner_guide_title);
        TextView tv_beginner_guide_four = dialogView.findViewById(R.id.tv_beginner_guide_ele_four);
        TextView tv_beginner_guide_eight = dialogView.findViewById(R.id.tv_beginner_guide_ele_eight);
        TextView tv_start_measuring = dialogView.findViewById(R.id.tv_start_measuring);
        View v_four = dialogView.findViewById(R.id.v_beginner_guide_ele_four);
        View v_eight = dialogView.findViewById(R.id.v_beginner_guide_ele_eight);
        View v_bg = dialogView.findViewById(R.id.v_alpha);
        v_bg.setBackground(BitmapUtil.getGradientBg(0,-1));
        v_four.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(4)));
        v_eight.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(4)));
        ImageView iv_point_1 = dialogView.findViewById(R.id.iv_point_1);
        ImageView iv_point_2 = dialogView.findViewById(R.id.iv_point_2);
        // Both pager dots are tinted with the theme colour, so page state is shown only through
        // their alpha in the page listener.
        iv_point_1.setColorFilter(nThemeColor);
        iv_point_2.setColorFilter(nThemeColor);
        tv_title.setText(ViewUtil.getTransText(activity, R.string.guide_beginner_title));
        tv_beginner_guide_four.setText(ViewUtil.getTransText(activity, R.string.guide_beginner_electrodes_four));
        tv_beginner_guide_eight.setText(ViewUtil.getTransText(activity, R.string.guide_beginner_electrodes_eight));
        tv_start_measuring.setText(ViewUtil.getTransText(activity, R.string.guide_ele_start_measuring));
        tv_start_measuring.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(48f)));

        // Two pages, each a vertical list of cards built by getCardView. Page 0 follows the
        // tv_beginner_guide_four tab and page 1 follows the tv_beginner_guide_eight tab.
        ViewPager vp = dialogView.findViewById(R.id.vp);
        List<View> listViews = new ArrayList<>();
        //pager1
        View pager_one = LayoutInflater.from(activity).inflate(R.layout.layout_guide_pager, null);
        // The first page gets three cards, each with a white bottom layer and a theme-tinted top
        // layer.
        LinearLayoutCompat ll_root_one = pager_one.findViewById(R.id.ll_root);
        View one = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_1)
                , new int[]{R.mipmap.bg_guide_bluetooth_bottom, R.mipmap.bg_guide_bluetooth_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_one.addView(one);

        View two = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_2)
                , new int[]{R.mipmap.bg_guide_connect_app_bottom, R.mipmap.bg_guide_connect_app_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_one.addView(two);

        View three = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_3)
                , new int[]{R.mipmap.bg_guide_4_start_measure_bottom, R.mipmap.bg_guide_4_start_measure_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_one.addView(three);

        //pager2
        View pager_two = LayoutInflater.from(activity).inflate(R.layout.layout_guide_pager, null);
        // The second page repeats the first two cards, then adds three more, including a
        // three-layer card.
        LinearLayoutCompat ll_root_two = pager_two.findViewById(R.id.ll_root);

        View pager2_one = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_1)
                , new int[]{R.mipmap.bg_guide_bluetooth_bottom, R.mipmap.bg_guide_bluetooth_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_two.addView(pager2_one);

        View pager2_two = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_2)
                , new int[]{R.mipmap.bg_guide_connect_app_bottom, R.mipmap.bg_guide_connect_app_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_two.addView(pager2_two);

        View pager2_three = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_7)
                , new int[]{R.mipmap.bg_guide_8_start_measure_bottom, R.mipmap.bg_guide_8_start_measure_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_two.addView(pager2_three);

        // A three-layer card: the bottom and top layers stay white-untinted, and only the middle
        // layer takes the theme colour.
        View pager2_four = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_4)
                , new int[]{R.mipmap.bg_guide_hand_hold_bottom, R.mipmap.bg_guide_hand_hold_middle, R.mipmap.bg_guide_hand_hold_top}
                , new int[]{Color.WHITE, nThemeColor, Color.WHITE});
        ll_root_two.addView(pager2_four);

        View pager2_five = getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_5)
                , new int[]{R.mipmap.bg_guide_doll_bottom, R.mipmap.bg_guide_doll_top}
                , new int[]{Color.WHITE, nThemeColor});
        ll_root_two.addView(pager2_five);

        // The order matters, since the page listener and the tab click handlers treat index 0 and
        // index 1 as fixed.
        listViews.add(pager_one);
        listViews.add(pager_two);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(listViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(listViews.get(position));
                return listViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        // Tab text colour, the underline views and the dot alpha all follow the scrolled position.
        // Position 0 highlights the first tab and dims the second dot to 0.35, and any other
        // position does the reverse.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                tv_beginner_guide_four.setTextColor(position == 0 ?
                        nThemeColor : activity.getResources().getColor(R.color.color_guide_black));
                tv_beginner_guide_eight.setTextColor(position == 0 ?
                        activity.getResources().getColor(R.color.color_guide_black) : nThemeColor);
                v_four.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                v_eight.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                iv_point_1.setAlpha(position == 0 ? 1f : 0.35f);
                iv_point_2.setAlpha(position == 0 ? 0.35f : 1f);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
        // Tapping a tab jumps the pager to its page, which in turn updates the tab styling through
        // the listener.
        tv_beginner_guide_four.setOnClickListener((v) -> {
            vp.setCurrentItem(0);
        });
        tv_beginner_guide_eight.setOnClickListener((v) -> {
            vp.setCurrentItem(1);
        });
        // The pager starts on the first page.
        vp.setCurrentItem(0);
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setContentView(dialogView);
        dialog.show();
        // Only the start button closes this dialog from inside its own content.
        tv_start_measuring.setOnClickListener((v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // Full width, with a height of the screen less the status and navigation bars, as in the
        // offline guide.
        int screenHeight = ScreenUtils.getScreenHeight();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = screenHeight -
                getStatusBarHeight(activity) - getNavigationBarHeight(activity);
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 未配置窗口
     */
    public void showEleNoDialog(MaterialDialog materialDialog, boolean isEleFour, OnGuideDismissListener onGuideDismissListener) {
        // Builds the electrode guide with a "remind" check box. The card set depends on isEleFour:
        // three cards when it is true, four otherwise.
        if (activity == null) {
            return;
        }
        int nThemeColor = SpHelper.getThemeColor();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_guide_no_ele, null);
        TextView tv_ele_title = dialogView.findViewById(R.id.tv_ele_no_title);
        tv_ele_title.setBackground(ThemeHelper.getShapeCornerTop(nThemeColor, SizeUtils.dp2px(8)));
        TextView tv_start_measuring = dialogView.findViewById(R.id.tv_start_measuring);
        tv_start_measuring.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(48f)));
        View v_bg = dialogView.findViewById(R.id.v_alpha);
        v_bg.setBackground(BitmapUtil.getGradientBg(0,-1));
        TextView tv_remind_again_check = dialogView.findViewById(R.id.tv_remind_again_check);
        ImageView iv_remind_again_check = dialogView.findViewById(R.id.iv_remind_again_check);
        // The check state lives in the ImageView's tag as a Boolean. It starts false and is read
        // back on dismiss, so the tag must always hold a Boolean.
        iv_remind_again_check.setTag(false);
        setIvCheck(iv_remind_again_check, false);
        // Tapping the row flips the stored state and redraws the icon to match.
        dialogView.findViewById(R.id.ll_remind_again).setOnClickListener((v) -> {
            boolean isCheck = !(boolean) iv_remind_again_check.getTag();
            setIvCheck(iv_remind_again_check, isCheck);
            iv_remind_again_check.setTag(isCheck);
        });
        tv_ele_title.setText(ViewUtil.getTransText(activity, R.string.guide_ele_no_imp));
        tv_start_measuring.setText(ViewUtil.getTransText(activity, R.string.guide_ele_start_measuring));
        tv_remind_again_check.setText(ViewUtil.getTransText(activity, R.string.guide_ele_no_remind_next_time));
        LinearLayoutCompat ll_root = dialogView.findViewById(R.id.ll_root);
        // When isEleFour is true, the four-electrode cards are shown. Otherwise the cards cover
        // setting the scale down and the steps that follow.
        if (isEleFour) {
            ll_root.addView(getCardView(
                    ViewUtil.getTransText(activity, R.string.guide_ele_tips_9)
                    , new int[]{R.mipmap.bg_guide_ele_4_connect_bottom, R.mipmap.bg_guide_ele_4_connect_middle, R.mipmap.bg_guide_ele_4_connect_top}
                    , new int[]{Color.WHITE, nThemeColor, Color.WHITE}));
            ll_root.addView(getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_7)
                    , new int[]{R.mipmap.bg_guide_8_start_measure_bottom, R.mipmap.bg_guide_8_start_measure_top}
                    , new int[]{Color.WHITE, nThemeColor}));
            ll_root.addView(getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_6)
                    , new int[]{R.mipmap.bg_guide_ele_4_hold_bottom, R.mipmap.bg_guide_ele_4_hold_top}
                    , new int[]{Color.WHITE, nThemeColor}));
        } else {
            // A single untinted layer. Its colour array still needs one entry, because
            // getImageViews reads colours by the same index as images.
            ll_root.addView(getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_8)
                    , new int[]{R.mipmap.bg_guide_set_scales_in_ground}
                    , new int[]{Color.WHITE}));
            ll_root.addView(getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_7)
                    , new int[]{R.mipmap.bg_guide_8_start_measure_bottom, R.mipmap.bg_guide_8_start_measure_top}
                    , new int[]{Color.WHITE, nThemeColor}));
            ll_root.addView(getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_4)
                    , new int[]{R.mipmap.bg_guide_hand_hold_bottom, R.mipmap.bg_guide_hand_hold_middle, R.mipmap.bg_guide_hand_hold_top}
                    , new int[]{Color.WHITE, nThemeColor, Color.WHITE}));
            ll_root.addView(getCardView(ViewUtil.getTransText(activity, R.string.guide_ele_tips_5)
                    , new int[]{R.mipmap.bg_guide_doll_bottom, R.mipmap.bg_guide_doll_top}
                    , new int[]{Color.WHITE, nThemeColor}));
        }
        // The caller's dialog is closed only once this content is complete.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setContentView(dialogView);
        dialog.show();
        tv_start_measuring.setOnClickListener((v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // The callback gets the check box state at the moment of dismissal, not a fixed true.
        dialog.setOnDismissListener((dialog1) -> {
            LogUtil.logV(TAG, "showEleNoDialog setOnDismissListener");
            if (onGuideDismissListener != null) {
                onGuideDismissListener.onDismiss((boolean) iv_remind_again_check.getTag());
            }
        });
        int screenHeight = ScreenUtils.getScreenHeight();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = screenHeight -
                getStatusBarHeight(activity) - getNavigationBarHeight(activity);
        // Unlike the other full-height guides, this window is anchored to the bottom of the
        // screen.
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Swaps between the checked and unchecked circle icons. Only the checked icon gets the theme
     * tint.
     */
    private void setIvCheck(ImageView iv, boolean isCheck) {
        int nThemeColor = SpHelper.getThemeColor();
        iv.setImageResource(isCheck ? R.mipmap.icon_circle_check : R.mipmap.icon_circle_uncheck);
        // ImageView.setColorFilter(int) uses SRC_ATOP, so a 0 (fully transparent) colour leaves
        // the unchecked icon drawn as it is.
        iv.setColorFilter(isCheck ? nThemeColor : 0);
    }

    /**
     * 获取状态栏高
     */
    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's "status_bar_height" dimension by name and returns its pixel
        // size. It returns 0 when the lookup gives no id.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取底部导航栏高
     */
    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform's "navigation_bar_height" dimension by name and returns its pixel
        // size. Unlike getStatusBarHeight, it has no fallback for a missing id.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }


    /**
     * Builds one guide card: the text goes in the card's TextView, and the image layers go into
     * its RelativeLayout in array order. The arrays run bottom to top, because later children draw
     * over earlier ones at the same default position. The two arrays must have the same length.
     */
    public View getCardView(String strText, int[] nImageRes, int[] nThemeColor) {
        View pager_item = LayoutInflater.from(activity).inflate(R.layout.layout_guide_pager_item, null);
        TextView tv = pager_item.findViewById(R.id.tv);
        tv.setText(strText);
        RelativeLayout rl = pager_item.findViewById(R.id.rl);
        // The images are built first and then added, each with its own layout params, so every
        // layer keeps its own scaled size.
        List<ImageView> listImageView = getImageViews(nImageRes, nThemeColor);
        for (ImageView iv : listImageView) {
            rl.addView(iv);
        }
        return pager_item;
    }

    /**
     * Makes one ImageView per resource. Each view's bitmap is scaled to the same width, so layers
     * of equal source width line up exactly.
     */
    private List<ImageView> getImageViews(int[] nImageRes, int[] nThemeColor) {
        List<ImageView> list = new ArrayList<>();
        for (int i = 0; i < nImageRes.length; i++) {
            ImageView iv;
            iv = new AppCompatImageView(activity);
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), nImageRes[i]);
            // The decoded bitmap is copied into a mutable ARGB_8888 bitmap before it is scaled.
            Bitmap bitmapNew = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The scale fits the screen width less 32dp. For example, a 1080px screen at density 3
            // gives 1080 − 96 = 984. For a 492px-wide layer that is a scale of 2.0, so a 492×300
            // bitmap becomes 984×600.
            float scale = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)) / (float) bitmapNew.getWidth();
            bitmapNew = BitmapUtil.scaleBitmap(bitmapNew, scale);
            // The view is sized to the scaled bitmap, and FIT_XY then draws it with no further
            // cropping or letterboxing.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmapNew.getWidth(), bitmapNew.getHeight());
            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(bitmapNew);
            // -1 (white) marks a layer that keeps its own colours
            if (nThemeColor[i] != Color.WHITE) {
                iv.setColorFilter(nThemeColor[i]);
            }
            list.add(iv);
        }
        return list;
    }

}
