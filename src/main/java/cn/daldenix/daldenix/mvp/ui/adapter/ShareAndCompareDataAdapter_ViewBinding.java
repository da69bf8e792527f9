/*
 * Looks up five views in a compare row by id: four text views for the left value, name, result and
 * right value, and one image view for the result status. It assigns them to fields of the target.
 * unbind drops the target and nulls those fields, and may run only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ShareAndCompareDataAdapter_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a spent binding.
   */
  private ShareAndCompareDataAdapter target;

  public ShareAndCompareDataAdapter_ViewBinding(ShareAndCompareDataAdapter target, View source) {
    this.target = target;

    target.shareCompareLeftValue = Utils.findRequiredViewAsType(source, R.id.share_compare_left_value, "field 'shareCompareLeftValue'", AppCompatTextView.class);
    target.shareCompareName = Utils.findRequiredViewAsType(source, R.id.share_compare_name, "field 'shareCompareName'", AppCompatTextView.class);
    target.shareCompareResult = Utils.findRequiredViewAsType(source, R.id.share_compare_result, "field 'shareCompareResult'", AppCompatTextView.class);
    // The only image view in the row; the layout must use an AppCompatImageView, or a subclass, at
    // this id.
    target.shareCompareResultStatus = Utils.findRequiredViewAsType(source, R.id.share_compare_result_status, "field 'shareCompareResultStatus'", AppCompatImageView.class);
    target.shareCompareRightValue = Utils.findRequiredViewAsType(source, R.id.share_compare_right_value, "field 'shareCompareRightValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShareAndCompareDataAdapter target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareCompareLeftValue = null;
    target.shareCompareName = null;
    target.shareCompareResult = null;
    target.shareCompareResultStatus = null;
    target.shareCompareRightValue = null;
  }
}
