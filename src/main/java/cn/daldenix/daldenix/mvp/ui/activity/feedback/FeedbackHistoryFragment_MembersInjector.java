/*
 * Fills a FeedbackHistoryFragment's presenter: each injectMembers call takes a DevicePresenter
 * from the provider given at construction or to create, and passes it to
 * SurperFragment_MembersInjector.injectMPresenter. Whether each call yields a new presenter
 * depends on the provider, not on this class.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackHistoryFragment_MembersInjector implements MembersInjector<FeedbackHistoryFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public FeedbackHistoryFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackHistoryFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new FeedbackHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackHistoryFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
