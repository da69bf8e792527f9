/*
 * Injects a FeedbackClaimFragment by taking a DevicePresenter from the provider on each
 * injectMembers call and passing it to the base fragment's presenter injection. create is a
 * factory that does the same as the constructor.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackClaimFragment_MembersInjector implements MembersInjector<FeedbackClaimFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public FeedbackClaimFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackClaimFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new FeedbackClaimFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackClaimFragment instance) {
    // get is called once per injection; whether fragments share a presenter depends on the
    // provider's scope.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
