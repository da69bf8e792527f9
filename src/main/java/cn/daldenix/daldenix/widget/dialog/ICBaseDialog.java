/*
 * Builds the dialog that an `ICDialogHelper` describes. `createDialog` dispatches on `getType()`
 * to one of three builders. Each builder inflates a layout, fills its texts through
 * `ViewUtil.getTransText`, wires buttons to the helper's `ICDialogCallBack`, and stores the dialog
 * back with `setDialog`. Afterwards the helper's cancel flags and animation style are applied on
 * top of what the builder set. The helper's context, theme color and listener must be set before a
 * build, because every builder reads them.
 */
package cn.daldenix.daldenix.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;

public class ICBaseDialog {
    protected ICDialogHelper createDialog(ICDialogHelper bean) {
        // 1 is the claim dialog, 2 the eight-electrode tips and 3 the four-electrode tips. Any
        // other value builds nothing, so the helper keeps whatever dialog it held before; on a
        // fresh helper that is null.
        switch (bean.getType()){
            case 1:
                buildClaimDialog(bean);
                break;
            case 2:
                buildKoEightElectrodesNoBfrDialog(bean);
                break;
            case 3:
                buildKoFourElectrodesNoBfrDialog(bean);
                break;
        }
        // Runs after the builder, so these flags override what a builder set itself. For example,
        // type 3 calls `setCanceledOnTouchOutside(true)`, but with the default `outSideClickable`
        // of false the final result is false.
        setOutSideClickable(bean);
        // A non-zero style replaces the `R.style.style_dialog` animation that type 3 sets; with 0
        // the builder's choice stays.
        setAnimationStyle(bean);
        return bean;
    }

    public void setOutSideClickable(ICDialogHelper bean){
        // 设置点击返回键是否可以取消
        if(bean.getDialog()!=null) {
            bean.getDialog().setCancelable(bean.cancelable);
            bean.getDialog().setCanceledOnTouchOutside(bean.outSideClickable);
        }

    }

    public void setAnimationStyle(ICDialogHelper bean){
        if(bean.getDialog()!=null&&bean.getAnimationsStyle()!=0) {
            bean.getDialog().getWindow().setWindowAnimations(bean.getAnimationsStyle());
        }
    }

    /**
     * Asks whether the measured data belongs to the current user.
     */
    protected ICDialogHelper buildClaimDialog(ICDialogHelper bean){
        View view = LayoutInflater.from(bean.getContext()).inflate(R.layout.dialog_claim_data,null);
        MaterialDialog dialog = new MaterialDialog(bean.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final AppCompatTextView ok = (AppCompatTextView) view.findViewById(R.id.btn_claim_data_yes);
        final AppCompatTextView no = (AppCompatTextView) view.findViewById(R.id.btn_claim_data_no);
        final AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.tv_claim_data_tips);
        title.setText(ViewUtil.getTransText("automatic_claim_tip_key",bean.getContext(),R.string.automatic_claim_tip_key));
        ok.setText(ViewUtil.getTransText("is_mine_key",bean.getContext(),R.string.is_mine_key));
        no.setText(ViewUtil.getTransText("not_mine_key",bean.getContext(),R.string.not_mine_key));
        AppCompatImageView smallKg = (AppCompatImageView) view.findViewById(R.id.iv_claim_data_small_kg);
        AppCompatImageView bigKg = (AppCompatImageView) view.findViewById(R.id.iv_claim_data_big_kg);

        // Both images are tinted with the theme color.
        smallKg.setColorFilter(bean.getThemeColor());
        bigKg.setColorFilter(bean.getThemeColor());

        // If `positiveBg` or `negativeBg` was never set, these are null and the button views get
        // no background.
        ok.setBackgroundDrawable(bean.getPositiveBg());
        no.setBackgroundDrawable(bean.getNegativeBg());

        // Always reports false, since this layout has no don't-show-again checkbox. The listener
        // is called before the dialog is dismissed.
        ok.setOnClickListener(v -> {
            bean.getListener().onPositiveClick(false);
            dialog.dismiss();

        });
        no.setOnClickListener(v1 -> {
            bean.getListener().onNegativeClick(false);
            dialog.dismiss();
        });

        dialog.setContentView(view);
        // When built through `ICDialogHelper.show`, this listener is replaced by the one set
        // there, which also calls `onDismiss`.
        dialog.setOnDismissListener(dialog1 -> bean.getListener().onDismiss());
        bean.setDialog(dialog);
        return bean;
    }


    // Tips shown when a four-electrode scale measured no body fat rate
    protected ICDialogHelper buildKoFourElectrodesNoBfrDialog(ICDialogHelper bean){
        LogUtil.logV("buildKoFourElectrodesNoBfrDialog","buildKoFourElectrodesNoBfrDialog");
        MaterialDialog dialog = new MaterialDialog(bean.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(bean.getContext()).inflate(R.layout.dialog_no_bfr_tips,null);
        AppCompatButton task2Btn = view.findViewById(R.id.btn_start);
        AppCompatTextView title = view.findViewById(R.id.title);
        // Its checked state is passed to `onPositiveClick` as the don't-show-again choice.
        AppCompatCheckBox disableShow = view.findViewById(R.id.disableShow);
        View bar1 = view.findViewById(R.id.bar1);
        View bar2 = view.findViewById(R.id.bar2);
        View bar3 = view.findViewById(R.id.bar3);
        AppCompatTextView step1Tips = view.findViewById(R.id.step1_tips);
        AppCompatTextView step2Tips =  view.findViewById(R.id.step2_tips);
        AppCompatTextView step3Tips = view.findViewById(R.id.step3_tips);
        step1Tips.setText(ViewUtil.getTransText("not_bfr_tips1",bean.getContext(),R.string.not_bfr_tips1));
        step2Tips.setText(ViewUtil.getTransText("not_bfr_tips2",bean.getContext(),R.string.not_bfr_tips2));
        step3Tips.setText(ViewUtil.getTransText("not_bfr_tips3",bean.getContext(),R.string.not_bfr_tips3));
        title.setText(ViewUtil.getTransText("not_bfr_tips_title",bean.getContext(),R.string.not_bfr_tips_title));
        task2Btn.setText( ViewUtil.getTransText("start_measure",bean.getContext(),R.string.start_measure));
        disableShow.setText(ViewUtil.getTransText("next_tip",bean.getContext(),R.string.next_tip));

        AppCompatTextView step1 = view.findViewById(R.id.step1);
        AppCompatTextView step2 = view.findViewById(R.id.step2);
        AppCompatTextView step3 = view.findViewById(R.id.step3);
        // Bars, title and button get the theme color as background, while the step labels use it
        // as text color.
        ThemeHelper.setBgColor(bean.getThemeColor(),bar1,bar2,bar3,title,task2Btn);
       ThemeHelper.setTextColo(bean.getThemeColor(),bean.getContext(),step1,step2,step3);

        task2Btn.setOnClickListener(v -> {
            // Here the dialog is dismissed before the listener hears of the click.
            dialog.dismiss();
            bean.getListener().onPositiveClick(disableShow.isChecked());
        });
        dialog.setContentView(view);
        bean.setDialog(dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.style_dialog);
        return bean;
    }


    /**
     * Shows three electrode measuring steps as swipeable pages in an `AppCompatDialog`, sized
     * relative to the screen. The confirm button reports through `onNegativeClick` with the
     * checkbox state.
     */
    protected ICDialogHelper buildKoEightElectrodesNoBfrDialog(ICDialogHelper bean){
        AppCompatDialog dialog = new AppCompatDialog(bean.getContext());

        View view = LayoutInflater.from(bean.getContext()).inflate(R.layout.dialog_ele_measure,null);
        AppCompatCheckBox disMiss = view.findViewById(R.id.dis_ele_dialog);
        AppCompatButton confirm = view.findViewById(R.id.eleDialogConfirm);
        AppCompatTextView tips = view.findViewById(R.id.ele_tips);
        tips.setText(ViewUtil.getTransText("ele_measure_title",bean.getContext(),R.string.ele_measure_title));
        disMiss.setText(ViewUtil.getTransText("next_tip",bean.getContext(),R.string.next_tip));
        confirm.setText(ViewUtil.getTransText("confirm",bean.getContext(),R.string.confirm));
        
        ViewPager viewPager = view.findViewById(R.id.navigation_vp);
        // Each page view is inflated once and reused for the dialog's lifetime; the adapter below
        // captures this list.
        final ArrayList<View> vList = new ArrayList<>();
        View tips1 = LayoutInflater.from(bean.getContext()).inflate(R.layout.vp_item_ele_measure_tips,null);
        AppCompatTextView tv1 = tips1.findViewById(R.id.tv1);
        tv1.setText(ViewUtil.getTransText("ele_measure_step_1",bean.getContext(),R.string.ele_measure_step_1));
        View tips2 = LayoutInflater.from(bean.getContext()).inflate(R.layout.vp_item_ele_measure_tips2,null);
        AppCompatTextView tv2 = tips2.findViewById(R.id.tv1);
        tv2.setText(ViewUtil.getTransText("ele_measure_step_2",bean.getContext(),R.string.ele_measure_step_2));
        View tips3 = LayoutInflater.from(bean.getContext()).inflate(R.layout.vp_item_ele_measure_tips3,null);
        AppCompatTextView tv3 = tips3.findViewById(R.id.tv1);
        tv3.setText(ViewUtil.getTransText("ele_measure_step_3",bean.getContext(),R.string.ele_measure_step_3));
        vList.add(tips1);
        vList.add(tips2);
        vList.add(tips3);

        // `instantiateItem` returns the page view itself as its key, which is why
        // `isViewFromObject` can compare by identity. `destroyItem` removes that same view, so it
        // can be added again later.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return vList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(vList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(vList.get(position));
                return vList.get(position);
            }


            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        dialog.setContentView(view);
        bean.setDialog(dialog);

        // For a 1080×1920 screen the window becomes (int)(1080×0.8)=864 wide and
        // (int)(1920×0.65)=1248 high; the casts truncate any fraction.
        int heightD = ScreenUtils.getScreenHeight();
        int widthD = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (widthD * 0.8);
        attributes.height = (int) (heightD * 0.65);
        dialog.getWindow().setAttributes(attributes);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            bean.getListener().onNegativeClick(disMiss.isChecked());
        });
        return bean;
    }

}
