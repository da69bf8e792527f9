/*
 * Injects a QuestionSubmitActivity by taking a UserPresenter from the provider and passing it to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionSubmitActivity_MembersInjector implements MembersInjector<QuestionSubmitActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public QuestionSubmitActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuestionSubmitActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new QuestionSubmitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionSubmitActivity instance) {
    // get() is called once per injection; whether that returns a new or a shared presenter depends
    // on the provider.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
