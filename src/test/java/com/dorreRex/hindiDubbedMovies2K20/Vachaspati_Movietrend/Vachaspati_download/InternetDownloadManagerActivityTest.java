/*
 * Exercises InternetDownloadManagerActivity against the FileDownloader library running inside the
 * test process. setUp wires the download service's binder and message flow by hand and empties
 * TasksManager's shared model list, so each test starts with no rows; tearDown unbinds the
 * service. queue() reaches the manager as a user does, through the detail screen's download
 * button, and waits until the first row can be acted on. row() and status() read that row after
 * forcing a layout, and the tests check the downloaded file, notifications, the adapter's speed
 * limit and the schedule's alarms.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemViewHolder;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The download manager: a post queued from its detail screen, download all, clear all, speed, schedule. */
@RunWith(RobolectricTestRunner.class)
public class InternetDownloadManagerActivityTest {

    /**
     * VIDEO is the URL the detail screen passes to the manager; the downloaded file is compared
     * byte for byte with VIDEO_FILE.
     */
    static final String VIDEO = "https://media.example/videos/movie.mp4";
    static final String VIDEO_FILE = "stubs/data/catalogue/videos/movie.mp4";

    Application app;

    @Before
    public void setUp() {
        MovieTests.setUp();
        app = RuntimeEnvironment.getApplication();
        // Robolectric binds no service by itself: the download service's binder is handed over as
        // the system would.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // On a device the service has a process, and so a message flow, of its own; here the two
        // ends share one, whose messages go to the app's end.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // TasksManager is a singleton whose model list outlives each test's application, so a row
        // left by an earlier test would change the counts asserted below.
        TasksManager.Holder.INSTANCE.clearAllModelList();
    }

    @After
    public void tearDown() {
        // The download service ends with each test's application.
        FileDownloader.getImpl().unBindService();
    }

    static void waitFor(BooleanSupplier done) {
        MovieTests.await("the download manager", done);
    }

    /** The manager as the detail screen's download button opens it for a post. */
    InternetDownloadManagerActivity queue() {
        // The row name is later checked to contain "The Last Train", which this intent carries in
        // both its category and its description.
        Intent post = new Intent(app, Vachaspati_ActivityDetailChannel.class)
                .putExtra("key.CHANNEL_ID", "123").putExtra("key.CHANNEL_NAME", "Full Movie")
                .putExtra("key.CHANNEL_CATEGORY", "The Last Train").putExtra("key.CHANNEL_IMAGE", "the_last_train.png")
                .putExtra("key.CHANNEL_URL", VIDEO).putExtra("key.CHANNEL_DESCRIPTION", "<p>The Last Train.</p>")
                .putExtra("key.CHANNEL_TYPE", "VIDEO").putExtra("key.VIDEO_ID", "");
        Vachaspati_ActivityDetailChannel detail = Robolectric.buildActivity(Vachaspati_ActivityDetailChannel.class, post).setup().get();
        detail.findViewById(R.id.img_dwnl).performClick();
        // Robolectric starts no real activity on the click; the intent is taken from the shadow
        // and the manager is built from it explicitly.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        InternetDownloadManagerActivity activity = Robolectric.buildActivity(InternetDownloadManagerActivity.class, intent).setup().get();
        // Returns only once the first row exists and its action button is enabled, so callers can
        // click or read it right away.
        waitFor(() -> row(activity) != null && row(activity).actionButton.isEnabled());
        return activity;
    }

    static TaskItemViewHolder row(InternetDownloadManagerActivity activity) {
        // Nothing lays the list out in a test, so every call measures it and lays it out in a 600
        // by 1200 box; without a layout the list has no holders and
        // findViewHolderForAdapterPosition returns null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 600, 1200);
        return (TaskItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
    }

    static String status(InternetDownloadManagerActivity activity) {
        // Because row() lays the list out again on each call, polling status() sees the text the
        // adapter bound last.
        return row(activity).statusText.getText().toString();
    }

    @Test
    public void postQueuedFromItsDetailScreenDownloadsToAFile() throws Exception {
        InternetDownloadManagerActivity activity = queue();
        TaskItemViewHolder row = row(activity);
        assertTrue(row.nameText.getText().toString().contains("The Last Train"));
        assertEquals("Not downloaded", status(activity));

        // Download all starts every queued task; the wait below covers the whole transfer through
        // the service.
        activity.findViewById(R.id.btn_download_all).performClick();
        waitFor(() -> status(activity).equals("Completed"));
        // The model's path is where the library wrote the file; comparing every byte checks the
        // whole transfer, not only its length.
        File file = new File(TasksManager.Holder.INSTANCE.getModelList().get(0).path);
        assertArrayEquals(Files.readAllBytes(Paths.get(VIDEO_FILE)), Files.readAllBytes(file.toPath()));
        List<Notification> notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the newest notification is checked, as earlier ones may belong to the download's
        // progress.
        assertEquals("Download Completed", notices.get(notices.size() - 1).extras.getString(Notification.EXTRA_TEXT));

        // The same post again is not queued twice; its row shows the file as downloaded.
        InternetDownloadManagerActivity again = queue();
        // The model list is not cleared between the two queue() calls, so a count of 1 shows the
        // second request joined the first instead of adding a row.
        assertEquals(1, again.adapter.getItemCount());
        assertEquals("Completed", status(again));
    }

    @Test
    public void speedCapAndClearAll() throws Exception {
        InternetDownloadManagerActivity activity = queue();
        activity.findViewById(R.id.btn_speed).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        CheckBox unlimited = dialog.findViewById(R.id.cb_unlimited);
        EditText speed = dialog.findViewById(R.id.et_speed);
        // The dialog opens in unlimited mode with the number field disabled; clicking the checkbox
        // clears it and enables the field.
        assertTrue(unlimited.isChecked());
        assertFalse(speed.isEnabled());
        unlimited.performClick();
        assertTrue(speed.isEnabled());
        speed.setText("50");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming shows the new limit as a toast; waiting for it makes sure the adapter holds
        // 50 before the assertion.
        waitFor(() -> "50".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, activity.adapter.speed);
        // a number too large for an int leaves the limit as it was
        activity.findViewById(R.id.btn_speed).performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) again.findViewById(R.id.et_speed)).setText("99999999999");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the dismissal has run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(50, activity.adapter.speed);

        // Clear all empties both the adapter and TasksManager's shared list.
        activity.findViewById(R.id.btn_clear_all).performClick();
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertTrue(TasksManager.Holder.INSTANCE.getModelList().isEmpty());
    }

    @Test
    public void scheduleStartsAndPausesDownloadsAtTheChosenTimes() throws Exception {
        InternetDownloadManagerActivity activity = queue();
        // The schedule dialog steps through four stages with the same Next button: start date,
        // start time, finish date and finish time. Its title names the current stage.
        activity.findViewById(R.id.btn_schedule).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tv_schedule_title);
        DatePicker date = dialog.findViewById(R.id.date_picker);
        TimePicker time = dialog.findViewById(R.id.time_picker);
        assertEquals("Choose Start Date", title.getText().toString());
        // DatePicker counts months from zero, as Calendar does, so the same month index is used
        // again in the expected Calendars below.
        date.updateDate(2031, 4, 6);
        dialog.findViewById(R.id.btn_schedule_next).performClick();
        assertEquals("Choose Start Time", title.getText().toString());
        time.setHour(21);
        time.setMinute(30);
        dialog.findViewById(R.id.btn_schedule_next).performClick();
        // The finish date is the following day, so a finish time earlier in the day than the start
        // time still lies after the start.
        date.updateDate(2031, 4, 7);
        dialog.findViewById(R.id.btn_schedule_next).performClick();
        assertEquals("Choose Finish Time", title.getText().toString());
        time.setHour(6);
        time.setMinute(15);
        dialog.findViewById(R.id.btn_schedule_next).performClick();
        assertEquals("Set Schedule Completed...!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // Calendar.getInstance keeps the current seconds' milliseconds, so expected and scheduled
        // times are compared in whole seconds.
        Calendar start = Calendar.getInstance();
        start.set(2031, 4, 6, 21, 30, 0);
        Calendar finish = Calendar.getInstance();
        finish.set(2031, 4, 7, 6, 15, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // The first alarm is the start and the second the finish, in the order the dialog set
        // them.
        assertEquals(2, scheduled.size());
        assertEquals(start.getTimeInMillis() / 1000, scheduled.get(0).getTriggerAtMs() / 1000);
        assertEquals(finish.getTimeInMillis() / 1000, scheduled.get(1).getTriggerAtMs() / 1000);

        // Sending each alarm's PendingIntent fires it as the alarm manager would at that time,
        // without moving the clock.
        scheduled.get(0).operation.send();
        waitFor(() -> "Download Started Automatically...!".equals(ShadowToast.getTextOfLatestToast()));
        // Any status other than "Not downloaded" shows that the download began.
        waitFor(() -> !status(activity).equals("Not downloaded"));
        scheduled.get(1).operation.send();
        waitFor(() -> "All Downloads Paused Automatically...!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
