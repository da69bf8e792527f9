/*
 * Dagger members injector for NewDataAndFeedbackCalmActivity. It keeps a DevicePresenter provider,
 * and injectMembers passes one presenter from it to SuperActivity_MembersInjector.injectMPresenter
 * for the inherited presenter field. create is a static factory equivalent to the constructor.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDataAndFeedbackCalmActivity_MembersInjector implements MembersInjector<NewDataAndFeedbackCalmActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public NewDataAndFeedbackCalmActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewDataAndFeedbackCalmActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new NewDataAndFeedbackCalmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewDataAndFeedbackCalmActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
