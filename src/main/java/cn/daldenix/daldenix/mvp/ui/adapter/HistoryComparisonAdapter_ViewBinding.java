/*
 * Fills the eleven view fields of HistoryComparisonAdapter from a row view by id and nulls all of
 * them on unbind. Each Utils.findRequiredViewAsType call throws when the id is missing from the
 * row or the view has another type, naming the field in its message, so the field types here must
 * match the classes the layout declares.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class HistoryComparisonAdapter_ViewBinding implements Unbinder {
  private HistoryComparisonAdapter target;

  public HistoryComparisonAdapter_ViewBinding(HistoryComparisonAdapter target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.comparisonDataTime = Utils.findRequiredViewAsType(source, R.id.comparison_data_time, "field 'comparisonDataTime'", AppCompatTextView.class);
    target.comparisonDataWeightValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_value, "field 'comparisonDataWeightValue'", AppCompatTextView.class);
    target.comparisonDataBmiValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_value, "field 'comparisonDataBmiValue'", AppCompatTextView.class);
    target.comparisonDataFtValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_value, "field 'comparisonDataFtValue'", AppCompatTextView.class);
    target.iv_ball = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'iv_ball'", AppCompatImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    // The three title fields use ids whose names differ from the fields: wtTitle comes from
    // comparison_data_weight_title, bmiTitle from comparison_data_bmi_title and bfrTitle from
    // comparison_data_ft_title.
    target.wtTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_title, "field 'wtTitle'", AppCompatTextView.class);
    target.bmiTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_title, "field 'bmiTitle'", AppCompatTextView.class);
    target.bfrTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_title, "field 'bfrTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HistoryComparisonAdapter target = this.target;
    // Clearing target before the fields makes unbind single-use: a second call throws
    // IllegalStateException instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the adapter keeps no row views after
    // unbind; a field added to one list must be added to the other.
    target.swipe = null;
    target.comparisonDataTime = null;
    target.comparisonDataWeightValue = null;
    target.comparisonDataBmiValue = null;
    target.comparisonDataFtValue = null;
    target.iv_ball = null;
    target.btnDelete = null;
    target.root = null;
    target.wtTitle = null;
    target.bmiTitle = null;
    target.bfrTitle = null;
  }
}
