/*
 * Drives a four-step schedule dialog from one button, in the order start date, start time, finish
 * date, finish time, swapping the date and time pickers and retitling the dialog between steps.
 */
package app.download.ui;

import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;

public class ScheduleClickListener implements android.view.View.OnClickListener {
    public final InternetDownloadManagerActivity activity;
    public ScheduleClickListener(InternetDownloadManagerActivity activity) { this.activity = activity; }
    // Each click reads the current step's value and moves on to the next one
    @Override public void onClick(android.view.View v) {
        // Step 0 reads the start date and shows the time picker, 1 reads the start time and shows
        // the date picker, 2 reads the finish date and shows the time picker, and 3 reads the
        // finish time, closes the dialog and sets the alarm.
        switch (activity.scheduleStep) {
            case 0: activity.datePicker.setVisibility(android.view.View.GONE); activity.timePicker.setVisibility(android.view.View.VISIBLE); activity.titleText.setText("Choose Start Time"); activity.readStartDate(); break;
            case 1: activity.datePicker.setVisibility(android.view.View.VISIBLE); activity.timePicker.setVisibility(android.view.View.GONE); activity.titleText.setText("Choose Finish Date"); activity.readStartTime(); break;
            case 2: activity.datePicker.setVisibility(android.view.View.GONE); activity.timePicker.setVisibility(android.view.View.VISIBLE); activity.titleText.setText("Choose Finish Time"); activity.readFinishDate(); break;
            // The finish time is read before setAlarmForDownload runs, so all four values are
            // stored by then.
            case 3: activity.readFinishTime(); activity.scheduleDialog.cancel(); Toast.makeText(activity.context, "Set Schedule Completed...!", Toast.LENGTH_LONG).show(); activity.setAlarmForDownload(); break;
        }
        // The counter rises on every click, even past 3 where no case matches, so clicks from step
        // 4 on change nothing, and scheduleStep must be set back to 0 before the dialog is used
        // again.
        activity.scheduleStep++;
    }
}
