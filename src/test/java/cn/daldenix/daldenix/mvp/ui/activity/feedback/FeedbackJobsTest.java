/*
 * Robolectric tests of the feedback flows against a local server started for each test. The chat
 * test follows one thread from start to finish: it is opened from the question list, stored
 * locally and on the server, answered through replyToFeedback, marked unread when the launcher
 * fetches it, read from the history tab and answered again. Other tests cover a blank message, the
 * question form that appears when the language preference is "ko", and the crash log that home
 * sends after a flagged crash. rowWithText and feedbackOnServer read results back from the screen
 * and from the server's feedback/list.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.shownTexts;
import static cn.daldenix.daldenix.AppHarness.tapInMine;
import static cn.daldenix.daldenix.AppHarness.visibleTexts;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.ui.activity.QuestionFeedbackActivity;
import cn.daldenix.daldenix.mvp.ui.activity.QuestionSubmitActivity;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.server.StandInServer;

/** Feedback: the support chat and the Korean form. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    private StandInServer server;
    /**
     * Saved in setUp and restored in tearDown, because the Korean test changes the language
     * preference and the preference outlives a single test.
     */
    private String language;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        language = SpHelper.getLanguage();
    }

    @After
    public void tearDown() {
        SpHelper.putString("language", language);
        server.stop();
    }

    @Test
    public void aThreadIsOpenedTheSupportDeskRepliesAndTheReplyIsReadInTheChat() throws Exception {
        Activity home = open(AppHarness.newAccount("fay@example.com", "Fay"));
        tapInMine(home, R.id.rcy_setting, R.string.feedback);
        Intent feedbackScreen = nextStarted();
        assertEquals(FeedbackListAndHistoryActivity.class.getName(), feedbackScreen.getComponent().getClassName());
        Activity feedback = open(feedbackScreen);

        // Picks the Bluetooth question by its localized title rather than by its position in the
        // list.
        click(rowWithText(feedback.findViewById(R.id.rcy_question_list), feedback.getString(R.string.question_bluetooth)));
        Intent newThread = nextStarted();
        assertEquals(FeedbackDetailActivity.class.getName(), newThread.getComponent().getClassName());
        Activity chat = open(newThread);
        ((EditText) chat.findViewById(R.id.footer_chat_msg_submit_et)).setText("The scale does not connect");
        click(chat.findViewById(R.id.feedback_detail_submit_btn));
        // Sending stores the thread locally; the poll waits for that asynchronous write.
        waitFor(() -> GreenDaoManager.loadFeedbackData(true).size() == 1);
        QuestionInfo thread = GreenDaoManager.loadFeedbackData(true).get(0);
        assertEquals(2, thread.getType());
        assertEquals("The scale does not connect", thread.getContent());
        waitFor(() -> shownTexts(chat.findViewById(R.id.rcy_feedback_detail)).contains("The scale does not connect"));
        JsonObject sent = feedbackOnServer().get(0).getAsJsonObject();
        assertEquals("The scale does not connect", sent.get("content").getAsString());
        // The local thread and the server entry share one feedback_no, which is the number the
        // support reply below is addressed to.
        assertEquals(thread.getFeedback_no(), sent.get("feedback_no").getAsString());

        // The support desk answers; the launcher fetches the threads and the reply shows as unread.
        assertTrue(server.replyToFeedback(thread.getFeedback_no(), "Please restart the scale."));
        // Opening the launcher triggers the fetch; is_checked becoming 1 in the local store marks
        // the reply as unread.
        open(new Intent(RuntimeEnvironment.getApplication(), RSLaunchActivity.class));
        waitFor(() -> GreenDaoManager.loadFeedbackData(true).get(0).getIs_checked() == 1);
        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), FeedbackListAndHistoryActivity.class));
        // The dot on the feedback tab shows that the unread reply was seen.
        assertEquals(View.VISIBLE, again.findViewById(R.id.feedback_tab_dot).getVisibility());

        TabLayout tabs = again.findViewById(R.id.tab_feedback);
        tabs.getTabAt(1).select();
        // The history list is polled for because it exists only after its tab has been selected.
        waitFor(() -> again.findViewById(R.id.rcy_question_history) != null);
        RecyclerView history = again.findViewById(R.id.rcy_question_history);
        waitFor(() -> shownTexts(history).size() > 0);
        assertTrue(visibleTexts(history).contains(again.getString(R.string.replied_key)));
        click(history.getChildAt(0).findViewById(R.id.top_root));
        Intent read = nextStarted();
        assertEquals(FeedbackDetailActivity.class.getName(), read.getComponent().getClassName());
        Activity replyChat = open(read);
        waitFor(() -> shownTexts(replyChat.findViewById(R.id.rcy_feedback_detail)).contains("Please restart the scale."));
        // Reading the reply clears the dot on the earlier list screen, and the server's is_checked
        // is then expected to return to 0.
        assertEquals(View.GONE, again.findViewById(R.id.feedback_tab_dot).getVisibility());
        waitFor(() -> feedbackOnServer().get(0).getAsJsonObject().get("is_checked").getAsInt() == 0);

        // A reply from the user goes into the same thread.
        ((EditText) replyChat.findViewById(R.id.footer_chat_msg_submit_et)).setText("Restarted, it works now");
        click(replyChat.findViewById(R.id.feedback_detail_submit_btn));
        waitFor(() -> shownTexts(replyChat.findViewById(R.id.rcy_feedback_detail)).contains("Restarted, it works now"));
        // reply_list now holds two messages, the support reply and then the user's answer at index
        // 1. The single entry on the server shows that the answer joined the existing thread
        // instead of opening a new one.
        JsonArray messages = feedbackOnServer().get(0).getAsJsonObject().getAsJsonArray("reply_list");
        assertEquals(2, messages.size());
        assertEquals("Restarted, it works now", messages.get(1).getAsJsonObject().get("content").getAsString());
        assertEquals(1, feedbackOnServer().size());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        open(AppHarness.newAccount("gus@example.com", "Gus"));
        // An empty feedbackId opens the chat as a new thread, here with type 4.
        Intent newThread = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class);
        newThread.putExtra("feedbackId", "");
        newThread.putExtra("feedbackType", 4);
        Activity chat = open(newThread);
        ((EditText) chat.findViewById(R.id.footer_chat_msg_submit_et)).setText("   ");
        click(chat.findViewById(R.id.feedback_detail_submit_btn));
        assertTrue(GreenDaoManager.loadFeedbackData(true).isEmpty());
        assertEquals(0, feedbackOnServer().size());
    }

    @Test
    public void inKoreanTheFormSendsTheQuestionWithItsContact() throws Exception {
        Activity home = open(AppHarness.newAccount("han@example.com", "Han"));
        // The language is set after the account exists but before the tap, so the feedback entry
        // opens the question form instead of the chat.
        SpHelper.putString("language", "ko");
        tapInMine(home, R.id.rcy_setting, R.string.feedback);
        Intent form = nextStarted();
        assertEquals(QuestionFeedbackActivity.class.getName(), form.getComponent().getClassName());
        Activity questions = open(form);
        assertEquals(View.GONE, questions.findViewById(R.id.tv_question_email_code).getVisibility());
        click(questions.findViewById(R.id.tv_question_usage));
        Intent submit = nextStarted();
        assertEquals(QuestionSubmitActivity.class.getName(), submit.getComponent().getClassName());
        // The usage question passes type 3 in the intent, and the server is later expected to
        // receive that same type.
        assertEquals(3, submit.getIntExtra("type", -1));
        Activity submitScreen = open(submit);

        // The contact starts as the account's e-mail; without one nothing is sent.
        EditText contact = submitScreen.findViewById(R.id.et_feedback_connect);
        assertEquals("han@example.com", contact.getText().toString());
        contact.setText("");
        ((EditText) submitScreen.findViewById(R.id.et_question_content)).setText("How do I add a user?");
        // The latest dialog is captured so that a blocked submit can be detected as showing no new
        // dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(submitScreen.findViewById(R.id.btn_question_submit));
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, feedbackOnServer().size());

        contact.setText("han.support@example.com");
        click(submitScreen.findViewById(R.id.btn_question_submit));
        // A successful send shows a new dialog, and its positive button then finishes the screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        JsonArray sent = feedbackOnServer();
        assertEquals(1, sent.size());
        JsonObject question = sent.get(0).getAsJsonObject();
        assertEquals(3, question.get("type").getAsInt());
        assertEquals("How do I add a user?", question.get("content").getAsString());
        assertEquals("han.support@example.com", question.get("contact").getAsString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(submitScreen::isFinishing);
    }

    @Test
    public void afterACrashHomeSendsTheLog() throws Exception {
        Intent home = AppHarness.newAccount("ivy@example.com", "Ivy");
        // The hasCrash flag and the mars_log_Path directory are what home reads on opening before
        // it uploads the log as type 1 feedback with a log_url.
        SPUtils.getInstance().put("hasCrash", true);
        // The run that crashed left its log where the scale SDK keeps logs.
        File logDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "icdevicemanager/log");
        FileIOUtils.writeFileFromString(new File(logDir, "android_daldenix.xlog"), "crash");
        SPUtils.getInstance().put("mars_log_Path", logDir.getPath());
        open(home);
        waitFor(() -> feedbackOnServer().size() == 1);
        JsonObject sent = feedbackOnServer().get(0).getAsJsonObject();
        assertEquals(1, sent.get("type").getAsInt());
        assertTrue(sent.get("log_url").getAsString().length() > 0);
    }

    /** The row showing the text. */
    private static View rowWithText(RecyclerView list, String text) {
        // Waits for rows to be bound, then scans only the attached children, so a row that is not
        // laid out fails with the texts that are visible.
        waitFor(() -> !shownTexts(list).isEmpty());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + visibleTexts(list));
    }

    /** The signed-in account's threads, as the stand-in server lists them. */
    private JsonArray feedbackOnServer() {
        // The call uses the signed-in account's token, so only that account's threads come back in
        // data.
        return call(server, SpHelper.getToken(), "feedback/list", new JsonObject()).getAsJsonArray("data");
    }
}
