/*
 * Binds a WeightChartFragment to its layout by storing the history list, tab layout and
 * check-history-record button in the fragment. It also routes clicks on two buttons to the same
 * onViewClicked, which tells them apart by view id. Both listener views are kept here so unbind
 * can detach them after nulling the fragment's fields; a second unbind throws.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.google.android.material.tabs.TabLayout;

public class WeightChartFragment_ViewBinding implements Unbinder {
  private WeightChartFragment target;

  /**
   * btnConfirmView holds the view with id btn_check_history_record, and btnGirthView holds the one
   * with id btn_history_record; both exist only for unbind.
   */
  private View btnConfirmView;
  private View btnGirthView;

  public WeightChartFragment_ViewBinding(final WeightChartFragment target, View source) {
    this.target = target;

    target.historyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_history_record, "field 'historyRecord'", RecyclerView.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    // This one view fills the btnConfirm field and also gets a click listener, so a missing id
    // fails with a message naming both uses.
    View view = Utils.findRequiredView(source, R.id.btn_check_history_record, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_check_history_record, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The history record button gets only a listener, no field.
    view = Utils.findRequiredView(source, R.id.btn_history_record, "method 'onViewClicked'");
    btnGirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightChartFragment target = this.target;
    // Nulling the target before the clean-up makes any later unbind call throw instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecord = null;
    target.teb = null;
    target.btnConfirm = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the fragment.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnGirthView.setOnClickListener(null);
    btnGirthView = null;
  }
}
