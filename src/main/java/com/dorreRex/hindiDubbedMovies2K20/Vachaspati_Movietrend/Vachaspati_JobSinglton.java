/*
 * Maps a job tag to a new job instance for the job manager; the application registers it at
 * startup.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class Vachaspati_JobSinglton implements JobCreator {

    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case Vachaspati_JobLauncher.TAG: {
                return new Vachaspati_JobLauncher();
            }
            default:
                // Unknown tags get null, so only Vachaspati_JobLauncher.TAG yields a job.
                return null;
        }
    }
}
