/*
 * Injects a FeedbackDetailActivity by taking a UserPresenter from the provider on each
 * injectMembers call and passing it to the base activity's presenter injection. create wraps the
 * constructor.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDetailActivity_MembersInjector
    implements MembersInjector<FeedbackDetailActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FeedbackDetailActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackDetailActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FeedbackDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailActivity instance) {
    // get is called once per injection; whether activities share a presenter depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
