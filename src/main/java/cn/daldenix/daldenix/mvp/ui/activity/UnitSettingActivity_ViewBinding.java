/*
 * Connects UnitSettingActivity's fields to views in its layout and sends clicks on fifteen of
 * those views to the activity's single onViewClicked(View) handler. The constructor looks up each
 * view by resource id under a root view and stores it in the matching activity field. For each
 * clickable view it also keeps its own reference, so unbind can later remove the listener. unbind
 * reverses the work: it nulls every activity field it set and detaches all fifteen listeners. It
 * may run only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private UnitSettingActivity target;

  /**
   * Each view field below holds a clickable view found in the constructor, so unbind can detach
   * its listener without looking it up again. These fields are read nowhere else.
   */
  private View view7f0908ca;

  private View view7f09037c;

  private View view7f0908cb;

  private View view7f09037d;

  private View view7f0908cc;

  private View view7f09037e;

  private View view7f0908cd;

  private View view7f09037f;

  private View view7f0908cf;

  private View view7f090380;

  private View view7f0905e9;

  private View view7f0905ea;

  private View view7f0905eb;

  private View view7f0905ec;

  private View view7f0905ed;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set. Otherwise the required lookups find nothing and fail.
   */
  public UnitSettingActivity_ViewBinding(UnitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required, so a missing id or a view of the wrong
   * type throws during binding instead of leaving a null field.
   */
  public UnitSettingActivity_ViewBinding(final UnitSettingActivity target, View source) {
    this.target = target;

    View view;
    // back is bound as a plain field, and this binding attaches no listener to it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The description string appears only in the error message when the id is absent, and it names
    // both the field and the handler the view was meant for.
    view = Utils.findRequiredView(source, R.id.unit_cm, "field 'unitCm' and method 'onViewClicked'");
    target.unitCm = Utils.castView(view, R.id.unit_cm, "field 'unitCm'", AppCompatTextView.class);
    view7f0908ca = view;
    // The debouncing wrapper forwards the click to onViewClicked along with the clicked view. The
    // activity therefore tells the fifteen sources apart by view id, and each unit's text label
    // and its icon share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_cm, "field 'ivUnitCm' and method 'onViewClicked'");
    target.ivUnitCm = Utils.castView(view, R.id.iv_unit_cm, "field 'ivUnitCm'", AppCompatImageView.class);
    view7f09037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_inch, "field 'unitInch' and method 'onViewClicked'");
    target.unitInch = Utils.castView(view, R.id.unit_inch, "field 'unitInch'", AppCompatTextView.class);
    view7f0908cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_inch, "field 'ivUnitInch' and method 'onViewClicked'");
    target.ivUnitInch = Utils.castView(view, R.id.iv_unit_inch, "field 'ivUnitInch'", AppCompatImageView.class);
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_kg, "field 'unitKg' and method 'onViewClicked'");
    target.unitKg = Utils.castView(view, R.id.unit_kg, "field 'unitKg'", AppCompatTextView.class);
    view7f0908cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_kg, "field 'ivUnitKg' and method 'onViewClicked'");
    target.ivUnitKg = Utils.castView(view, R.id.iv_unit_kg, "field 'ivUnitKg'", AppCompatImageView.class);
    view7f09037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_lb, "field 'unitLb' and method 'onViewClicked'");
    target.unitLb = Utils.castView(view, R.id.unit_lb, "field 'unitLb'", AppCompatTextView.class);
    view7f0908cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_lb, "field 'ivUnitLb' and method 'onViewClicked'");
    target.ivUnitLb = Utils.castView(view, R.id.iv_unit_lb, "field 'ivUnitLb'", AppCompatImageView.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_st, "field 'unitSt' and method 'onViewClicked'");
    target.unitSt = Utils.castView(view, R.id.unit_st, "field 'unitSt'", AppCompatTextView.class);
    view7f0908cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_st, "field 'ivUnitSt' and method 'onViewClicked'");
    target.ivUnitSt = Utils.castView(view, R.id.iv_unit_st, "field 'ivUnitSt'", AppCompatImageView.class);
    view7f090380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are display-only and get no listener, as are the divider lines and
    // the tips text below. unbind only nulls them.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnit'", AppCompatTextView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
    // Each unit's row container is clickable as well, so a tap on the row, on its label or on its
    // icon all reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_unit_cm, "field 'rl_unit_cm' and method 'onViewClicked'");
    target.rl_unit_cm = Utils.castView(view, R.id.rl_unit_cm, "field 'rl_unit_cm'", RelativeLayout.class);
    view7f0905e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit_inch, "field 'rl_unit_inch' and method 'onViewClicked'");
    target.rl_unit_inch = Utils.castView(view, R.id.rl_unit_inch, "field 'rl_unit_inch'", RelativeLayout.class);
    view7f0905ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1, line3 and line4 are bound as plain View with no cast, so any view type in the layout
    // is accepted for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.rl_unit_kg, "field 'rl_unit_kg' and method 'onViewClicked'");
    target.rl_unit_kg = Utils.castView(view, R.id.rl_unit_kg, "field 'rl_unit_kg'", RelativeLayout.class);
    view7f0905eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit_lb, "field 'rl_unit_lb' and method 'onViewClicked'");
    target.rl_unit_lb = Utils.castView(view, R.id.rl_unit_lb, "field 'rl_unit_lb'", RelativeLayout.class);
    view7f0905ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit_st, "field 'rl_unit_st' and method 'onViewClicked'");
    target.rl_unit_st = Utils.castView(view, R.id.rl_unit_st, "field 'rl_unit_st'", RelativeLayout.class);
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unit_change_tips = Utils.findRequiredViewAsType(source, R.id.unit_change_tips, "field 'unit_change_tips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before any nulling. A repeat call then
    // throws at the check instead of dereferencing listener fields that are already null.
    UnitSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.unitCm = null;
    target.ivUnitCm = null;
    target.unitInch = null;
    target.ivUnitInch = null;
    target.unitKg = null;
    target.ivUnitKg = null;
    target.unitLb = null;
    target.ivUnitLb = null;
    target.unitSt = null;
    target.ivUnitSt = null;
    target.toolbarTitle = null;
    target.weightUnit = null;
    target.heightUnit = null;
    target.rl_unit_cm = null;
    target.rl_unit_inch = null;
    target.line1 = null;
    target.line3 = null;
    target.line4 = null;
    target.rl_unit_kg = null;
    target.rl_unit_lb = null;
    target.rl_unit_st = null;
    target.unit_change_tips = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity cannot keep it reachable. Each field is then nulled too.
    view7f0908ca.setOnClickListener(null);
    view7f0908ca = null;
    view7f09037c.setOnClickListener(null);
    view7f09037c = null;
    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f0908cc.setOnClickListener(null);
    view7f0908cc = null;
    view7f09037e.setOnClickListener(null);
    view7f09037e = null;
    view7f0908cd.setOnClickListener(null);
    view7f0908cd = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f0905e9.setOnClickListener(null);
    view7f0905e9 = null;
    view7f0905ea.setOnClickListener(null);
    view7f0905ea = null;
    view7f0905eb.setOnClickListener(null);
    view7f0905eb = null;
    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
  }
}
