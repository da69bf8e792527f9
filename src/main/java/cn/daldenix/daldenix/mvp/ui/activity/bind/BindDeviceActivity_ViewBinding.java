/*
 * ButterKnife view binding for BindDeviceActivity. The constructor looks up each required view by
 * id in the source view and assigns it to the activity's field, failing if any id is missing. It
 * routes clicks on the toolbar image, the search-again row and the back button to the activity's
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may only be
 * called once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that null is what rejects a second
   * unbind.
   */
  private BindDeviceActivity target;

  /**
   * Clicked views are kept here, apart from the target's fields, so unbind can still detach their
   * listeners after the target fields are nulled.
   */
  private View toolBarImgView;

  private View llBindSearchAgainView;

  private View ivBackView;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // Ids that both fill a field and take a click are fetched once as a plain View, then cast. The
    // description string names the field and method, so an error can show which binding failed.
    view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    toolBarImgView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first click has been
    // handled, so onViewClicked is not fired twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBindSearch = Utils.findRequiredViewAsType(source, R.id.iv_bind_search, "field 'ivBindSearch'", ImageView.class);
    target.ivBindSearchAgain = Utils.findRequiredViewAsType(source, R.id.iv_bind_search_again, "field 'ivBindSearchAgain'", ImageView.class);
    target.tvBindSearching = Utils.findRequiredViewAsType(source, R.id.tv_bind_searching, "field 'tvBindSearching'", TextView.class);
    target.tvBindSearchAgain = Utils.findRequiredViewAsType(source, R.id.tv_bind_search_again, "field 'tvBindSearchAgain'", TextView.class);
    target.tvBindConnectNotice = Utils.findRequiredViewAsType(source, R.id.tv_bind_connect_notice, "field 'tvBindConnectNotice'", TextView.class);
    target.tvBindNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_notice_title, "field 'tvBindNoticeTitle'", TextView.class);
    target.tvBindNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_bind_notice_content, "field 'tvBindNoticeContent'", TextView.class);
    target.rcyBindDevice = Utils.findRequiredViewAsType(source, R.id.rcy_bind_device, "field 'rcyBindDevice'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_search_again, "field 'llBindSearchAgain' and method 'onViewClicked'");
    target.llBindSearchAgain = Utils.castView(view, R.id.ll_bind_search_again, "field 'llBindSearchAgain'", LinearLayoutCompat.class);
    llBindSearchAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields are nulled, so the instance counts as unbound from this
    // point on.
    this.target = null;

    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.ivBindSearch = null;
    target.ivBindSearchAgain = null;
    target.tvBindSearching = null;
    target.tvBindSearchAgain = null;
    target.tvBindConnectNotice = null;
    target.tvBindNoticeTitle = null;
    target.tvBindNoticeContent = null;
    target.rcyBindDevice = null;
    target.toolbar = null;
    target.llBindSearchAgain = null;
    target.ivBack = null;

    // Listeners are removed from the stored views because the anonymous listeners hold the
    // activity, which would otherwise stay reachable through those views.
    toolBarImgView.setOnClickListener(null);
    toolBarImgView = null;
    llBindSearchAgainView.setOnClickListener(null);
    llBindSearchAgainView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
