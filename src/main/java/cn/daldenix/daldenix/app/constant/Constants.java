/*
 * Outcome codes use 4 and 31 to 45, and the aberrant modes use 80 to 83. FeedbackSuccess here is
 * 33, while AppConstant.FeedbackSuccess is 71.
 */
package cn.daldenix.daldenix.app.constant;

public interface Constants {
    int KoUploadLogSuccess = 4;
    int RefuseDiary = 31;
    int AgreeDiary = 32;
    int FeedbackSuccess = 33;
    int SetQuestionRead = 34;
    int SetReplayStatus = 35;
    int DelFeedbackSuccess = 36;
    int NewFeedBackSuccess = 37;
    int DelWtSuccess = 38;
    int UploadLogSuccess = 39;
    int UploadLogFail = 40;
    int UploadLogSuccessAndSubmit = 41;
    int UploadLogFailAndSubmit = 42;
    int GetFitbitTokenStatusSuccess = 43;
    int GetFitbitTokenStatus401 = 44;
    int UploadOfflineMeasureUsersSuccess = 45;

    int AberrantModeDefault = 80;
    int AberrantModeSelect = 81;
    int AberrantModeAll = 82;
    int AberrantModeDelete = 83;
}
