/*
 * Binds an AberrantDataFragment's claim button and list fields to views found under the given
 * source view, routes the button's clicks to the fragment's onViewClicked, and undoes all of it in
 * unbind. The constructor does the binding, so unbind may only follow it, and only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AberrantDataFragment_ViewBinding implements Unbinder {
    private AberrantDataFragment target;

    /**
     * Kept so unbind can still detach the click listener after the target's own button field has
     * been cleared.
     */
    private View dataClaimBtnView;

    public AberrantDataFragment_ViewBinding(final AberrantDataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if data_claim_btn is absent, so a
        // layout without it fails as soon as binding runs.
        view = Utils.findRequiredView(source, R.id.data_claim_btn, "field 'dataClaimBtn' and method 'onViewClicked'");
        target.dataClaimBtn = Utils.castView(view, R.id.data_claim_btn, "field 'dataClaimBtn'", AppCompatButton.class);
        dataClaimBtnView = view;
        // The debouncing listener drops quick repeat taps, so a double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyDataClaim = Utils.findRequiredViewAsType(source, R.id.rcy_data_claim, "field 'rcyDataClaim'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AberrantDataFragment target = this.target;
        // The first call nulls target, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataClaimBtn = null;
        target.rcyDataClaim = null;

        dataClaimBtnView.setOnClickListener(null);
        dataClaimBtnView = null;
    }
}
