/*
 * Binds the name text view and status icon of a LanguageListAdapter row to the adapter's fields by
 * id, and clears both in unbind. Both lookups are required, so a missing id or a view of another
 * type makes construction throw, naming the field. A second unbind throws because target is
 * already null.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class LanguageListAdapter_ViewBinding implements Unbinder {
    private LanguageListAdapter target;

    public LanguageListAdapter_ViewBinding(LanguageListAdapter target, View source) {
        this.target = target;

        target.languageName = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'languageName'", AppCompatTextView.class);
        target.languageStatus = Utils.findRequiredViewAsType(source, R.id.language_status, "field 'languageStatus'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        LanguageListAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageName = null;
        target.languageStatus = null;
    }
}
