/*
 * Minimal JobService: a started job logs and shows a short toast, then returns false to say the
 * work is already done, so no jobFinished call is expected. onStopJob returns false, so a stopped
 * job is not rescheduled.
 */
package com.rs.freedeals.firebase;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;
import android.widget.Toast;

@TargetApi(21)//needed for JobService to work
public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(TAG, "Performing long running task in scheduled job");
        Toast.makeText(getApplicationContext(),"long running task",Toast.LENGTH_SHORT).show();

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

}
