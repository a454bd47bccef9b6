/*
 * Shows the process-wide download queue held by TasksManager and controls it. A url arriving in
 * the launch intent is queued before the list is built. The adapter is given TasksManager's own
 * list, so rows added or cleared there show after a notify. TasksManager.onCreate and onDestroy
 * bracket this screen's life. The speed and schedule dialogs keep their state in public fields
 * here, which the listener classes reach through this activity. A schedule becomes two alarms
 * whose broadcasts reach the receivers registered in onCreate.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller.TasksManager;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import app.download.ui.AutoDownloadReceiver;
import app.download.ui.BackClickListener;
import app.download.ui.CancelClickListener;
import app.download.ui.CancelDialogListener;
import app.download.ui.ClearAllListener;
import app.download.ui.DownloadAllListener;
import app.download.ui.InputToggleListener;
import app.download.ui.NotifyRunnable;
import app.download.ui.PauseAllReceiver;
import app.download.ui.ScheduleClickListener;
import app.download.ui.ScheduleOpenListener;
import app.download.ui.SpeedClickListener;
import app.download.ui.SpeedInputListener;

/**
 * Download manager: the queue of files to fetch. A post opened from the detail screen is added
 * from the extras "str_urls", "str_name" and "str_image". Rows can be started all at once, cleared,
 * shown with a speed cap, or started and paused at a scheduled time while this screen is open.
 */
public class InternetDownloadManagerActivity extends AppCompatActivity {

    /**
     * Each action both builds an alarm's intent and filters its receiver, so the two uses stay in
     * step through these constants.
     */
    public static final String ACTION_AUTO_DOWNLOAD = "com.dorreRex.hindiDubbedMovies2K20.AUTO_DOWNLOAD";
    public static final String ACTION_PAUSE_ALL = "com.dorreRex.hindiDubbedMovies2K20.PAUSE_ALL";

    public Context context;
    public RecyclerView recyclerView;
    public TaskItemAdapter adapter;
    public AutoDownloadReceiver autoDownloadReceiver;
    public PauseAllReceiver pauseAllReceiver;

    public Dialog scheduleDialog;
    /**
     * 0 start date, 1 start time, 2 finish date, 3 finish time.
     */
    public int scheduleStep;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public TextView titleText;
    /**
     * Both start as the moment the activity object was made; the read methods overwrite date and
     * time fields piecewise.
     */
    public Calendar startTime = Calendar.getInstance();
    public Calendar finishTime = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preetivardhana_activitydownload_prabhu);
        context = this;

        String url = getIntent().getStringExtra("str_urls");
        // Only a launch with str_urls queues anything, and addTask ignores a url already queued,
        // so reopening the same post adds no second row.
        if (url != null) {
            TasksManager.Holder.INSTANCE.addTask(url, getIntent().getStringExtra("str_name"), getIntent().getStringExtra("str_image"));
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the manager's list itself, so the url queued above is already present
        // when the list is first drawn.
        adapter = new TaskItemAdapter(this, TasksManager.Holder.INSTANCE.getModelList());
        recyclerView.setAdapter(adapter);
        // A weak reference keeps the process-wide manager's callback from holding this activity
        // after it is destroyed.
        TasksManager.Holder.INSTANCE.onCreate(new WeakReference<>(this));

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_download_all).setOnClickListener(new DownloadAllListener(this));
        findViewById(R.id.btn_clear_all).setOnClickListener(new ClearAllListener(this));
        findViewById(R.id.btn_speed).setOnClickListener(new SpeedClickListener(this));
        findViewById(R.id.btn_schedule).setOnClickListener(new ScheduleOpenListener(this));

        autoDownloadReceiver = new AutoDownloadReceiver(this);
        // Each registration here is paired with an unregister in onDestroy; unregistering a
        // receiver that was never registered throws.
        registerReceiver(autoDownloadReceiver, new IntentFilter(ACTION_AUTO_DOWNLOAD));
        pauseAllReceiver = new PauseAllReceiver(this);
        registerReceiver(pauseAllReceiver, new IntentFilter(ACTION_PAUSE_ALL));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(autoDownloadReceiver);
        unregisterReceiver(pauseAllReceiver);
        TasksManager.Holder.INSTANCE.onDestroy();
        super.onDestroy();
    }

    /**
     * Presses start on every row that shows it.
     */
    public void downloadAll() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only rows laid out on screen have a holder; off-screen positions return null and are
            // skipped, so with 10 rows and 6 visible at most 6 start.
            TaskItemViewHolder holder = (TaskItemViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // A row starts only when its button is enabled and shows the start label; any other
            // label leaves the row alone.
            if (holder != null && holder.actionButton.isEnabled() && holder.actionButton.getText().toString().equals(getString(R.string.tasks_manager_demo_start))) {
                adapter.startTask(holder);
            }
        }
    }

    public void postNotifyDataChanged() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so this may be called
        // from any thread.
        runOnUiThread(new NotifyRunnable(this));
    }

    public void showSpeedDialog() {
        View view = getLayoutInflater().inflate(R.layout.preetivardhana_dialogspeed_prabhu, null);
        CheckBox speedCheckBox = view.findViewById(R.id.cb_unlimited);
        EditText speedInput = view.findViewById(R.id.et_speed);
        // The listener is set before setChecked, so when speed is -1 the change to checked reaches
        // it and the input follows the box; if the box stays unchecked, no change fires.
        speedCheckBox.setOnCheckedChangeListener(new InputToggleListener(this, speedInput));
        speedCheckBox.setChecked(adapter.speed == -1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.download_speed_title);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new SpeedInputListener(this, speedCheckBox, speedInput));
        builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
        builder.show();
    }

    /**
     * Four steps, one picker each: start date, start time, finish date, finish time.
     */
    public void showScheduleDialog() {
        // Each open restarts at step 0 with a new dialog, and its pickers replace the references
        // from any earlier open.
        scheduleStep = 0;
        scheduleDialog = new Dialog(this);
        scheduleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scheduleDialog.setContentView(R.layout.preetivardhana_dialogschedule_prabhu);
        titleText = scheduleDialog.findViewById(R.id.tv_schedule_title);
        datePicker = scheduleDialog.findViewById(R.id.date_picker);
        timePicker = scheduleDialog.findViewById(R.id.time_picker);
        titleText.setText("Choose Start Date");
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);
        scheduleDialog.findViewById(R.id.btn_schedule_next).setOnClickListener(new ScheduleClickListener(this));
        scheduleDialog.findViewById(R.id.btn_schedule_cancel).setOnClickListener(new CancelClickListener(this));
        scheduleDialog.show();
    }

    public void readStartDate() {
        // Sets only year, month and day, keeping the hour and minute already in startTime;
        // DatePicker months are zero-based like Calendar's, so no shift is needed.
        startTime.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    public void readStartTime() {
        startTime.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        startTime.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        startTime.set(Calendar.SECOND, 0);
    }

    public void readFinishDate() {
        // This reads the same datePicker as readStartDate, so it must run once the picker holds
        // the finish date, or it copies the start date.
        finishTime.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    public void readFinishTime() {
        finishTime.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        finishTime.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        finishTime.set(Calendar.SECOND, 0);
    }

    /**
     * At the start time every row starts, at the finish time every download pauses.
     */
    public void setAlarmForDownload() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The request codes 0 and 1 keep the two PendingIntents distinct, and setPackage limits
        // each broadcast to this app.
        PendingIntent start = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_AUTO_DOWNLOAD).setPackage(getPackageName()), 0);
        PendingIntent finish = PendingIntent.getBroadcast(this, 1, new Intent(ACTION_PAUSE_ALL).setPackage(getPackageName()), 0);
        // set replaces any earlier alarm for the same PendingIntent, so a new schedule overrides
        // the old one. A time already past fires at once. RTC_WAKEUP follows the wall clock and
        // wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), start);
        alarmManager.set(AlarmManager.RTC_WAKEUP, finishTime.getTimeInMillis(), finish);
    }
}
