/*
 * Fills the five view fields of HeightHistoryAdapter, including the swipe layout and delete
 * button, from a row view by id, and nulls them on unbind. Utils.findRequiredViewAsType throws
 * when an id is missing from the row or the view is of another type, naming the field in its
 * message.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class HeightHistoryAdapter_ViewBinding implements Unbinder {
  private HeightHistoryAdapter target;

  public HeightHistoryAdapter_ViewBinding(HeightHistoryAdapter target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so the row layout's view classes must match
    // these.
    target.htHistoryCkb = Utils.findRequiredViewAsType(source, R.id.htHistoryCkb, "field 'htHistoryCkb'", AppCompatCheckBox.class);
    target.htHistoryValue = Utils.findRequiredViewAsType(source, R.id.htHistoryValue, "field 'htHistoryValue'", AppCompatTextView.class);
    target.htHistoryDate = Utils.findRequiredViewAsType(source, R.id.htHistoryDate, "field 'htHistoryDate'", AppCompatTextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    HeightHistoryAdapter target = this.target;
    // target is cleared before the fields, so unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htHistoryCkb = null;
    target.htHistoryValue = null;
    target.htHistoryDate = null;
    target.swipe = null;
    target.btnDelete = null;
  }
}
