/*
 * Sets LanguageSettingActivity's recycler view and toolbar title from a root view and nulls both
 * in unbind; no listeners are attached.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private LanguageSettingActivity target;

  /**
   * Searches the window's decor view, so the content view must exist first.
   */
  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // RecyclerView.
    target.rcyLanguageSetting = Utils.findRequiredViewAsType(source, R.id.rcy_language_setting, "field 'rcyLanguageSetting'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyLanguageSetting = null;
    target.toolbarTitle = null;
  }
}
