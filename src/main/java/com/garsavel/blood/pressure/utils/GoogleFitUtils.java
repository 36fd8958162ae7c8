/*
 * Writes a pulse and blood pressure reading, or a height, to Google Fit as a tiny session, and
 * reads a year of daily step totals. Each insert builds a raw DataSource tagged with the app's
 * package and puts one DataPoint in a DataSet. That set goes into a Session spanning the 10 ms up
 * to now, and the point is stamped 5 ms before the end. Requests go through the Sessions or
 * History client and finish asynchronously on Task listeners that only log, or for height also
 * toast, so callers never receive a result. The insert in the first method uses an account derived
 * from its own FitnessOptions; the other two use the account the caller passes in.
 */
package com.garsavel.blood.pressure.utils;

import android.content.Context;
import android.widget.Toast;

import cn.oblenix.common.core.ui.base.BaseActivity;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.TimeUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GoogleFitUtils {

    /**
     * Sends one heart-rate point and one blood pressure point in a single session insert, so both
     * share the same timestamp and session. The values go into the fields unchanged, with no range
     * check.
     */
    public static void insertDataToGoogleFit(BaseActivity context, float pulse, float systolic, float diastolic) {

        // These options list read and write access for heart rate and both blood pressure types,
        // plus write access for the activity summary. They are used here only to obtain the
        // account at the next step.
        FitnessOptions fitnessOptions =
                FitnessOptions.builder()
                        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                        .addDataType(HealthDataTypes.AGGREGATE_BLOOD_PRESSURE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                        .addDataType(HealthDataTypes.AGGREGATE_BLOOD_PRESSURE_SUMMARY, FitnessOptions.ACCESS_READ)
                        .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_WRITE)
                        .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
                        .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_WRITE)
                        .build();

        // The account returned here is handed to the Sessions client at the end of the method.
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(context, fitnessOptions);

        // Three instants are derived, each 5 ms before the last. For example, if now is 1,000,000
        // ms, then endTime is 1,000,000, startTime is 999,995 and hrsStartTime is 999,990. The
        // data points are stamped at startTime, which sits inside the session window from
        // hrsStartTime to endTime.
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.MILLISECOND, -5);
        long startTime = cal.getTimeInMillis();

        cal.add(Calendar.MILLISECOND, -5);
        long hrsStartTime = cal.getTimeInMillis();

        // This source identifies the heart-rate data as raw values from this app's package; the
        // blood pressure source below is built the same way.
        DataSource hrDataSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setType(DataSource.TYPE_RAW)
                .build();

        // This heart-rate set and the blood pressure set built next are both added to the request
        // below.
        DataPoint dataPoint =
                DataPoint.builder(hrDataSource)
                        .setTimestamp(startTime, TimeUnit.MILLISECONDS)
                        .setField(Field.FIELD_BPM, pulse)
                        .build();

        DataSet dataSet = DataSet.builder(hrDataSource).add(dataPoint).build();

        DataSource ds =
                new DataSource.Builder()
                        .setAppPackageName(context.getPackageName())
                        .setDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                        .setType(DataSource.TYPE_RAW)
                        .build();
        // Systolic and diastolic share one point, so they carry one timestamp.
        DataPoint dp =
                DataPoint.builder(ds).setTimestamp(startTime, TimeUnit.MILLISECONDS)
                        .setField(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, systolic)
                        .setField(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC, diastolic)
                        .build();

        DataSet dss =
                DataSet.builder(ds).add(dp).build();

        // The identifier joins the package name, a space and the current TimeUtils millisecond
        // reading. The name, description and activity are fixed strings, so every insert from this
        // class is labelled the same way.
        Session session = new Session.Builder()
                .setName("body scale")
                .setIdentifier(context.getPackageName() + " " + TimeUtils.getNowMills())
                .setDescription("description")
                .setStartTime(hrsStartTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .setActivity("running")
                .build();

        // The request carries the heart-rate and blood pressure data sets.
        SessionInsertRequest request = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(dataSet)
                .addDataSet(dss)
                .build();

        // The listener runs after the request completes; both outcomes are written with the
        // error-level logger, and nothing is returned or retried.
        Fitness.getSessionsClient(context, account).insertSession(request)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        AnkeLog.e("GoogleFitUtils:", "successfully inserted running session");
                    } else {
                        AnkeLog.e("GoogleFitUtils:", "Failed to insert running session: "
                                + task.getException());
                    }
                });
    }
    /**
     * Uses the same 5 ms timing as the blood pressure insert, but with a single height data set
     * and a caller-supplied account. The height value is stored as given, with no unit conversion.
     */
    public static void insertHeightToGoogleFit(Context context, GoogleSignInAccount account,float height) {

        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.MILLISECOND, -5);
        long startTime = cal.getTimeInMillis();
        cal.add(Calendar.MILLISECOND, -5);
        long hrsStartTime = cal.getTimeInMillis();

        DataSource ds =
                new DataSource.Builder()
                        .setAppPackageName(context.getPackageName())
                        .setDataType(DataType.TYPE_HEIGHT)
                        .setType(DataSource.TYPE_RAW)
                        .build();
        DataPoint dp =
                DataPoint.builder(ds).setTimestamp(startTime, TimeUnit.MILLISECONDS)
                        .setField(Field.FIELD_HEIGHT, height)
                        .build();

        DataSet dataSet =
                DataSet.builder(ds).add(dp).build();

        Session session = new Session.Builder()
                .setName("body scale")
                .setIdentifier(context.getPackageName() + " " + TimeUtils.getNowMills())
                .setDescription("description")
                .setStartTime(hrsStartTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .setActivity("running")
                .build();

        // Only the height data set is attached, so the session holds one point.
        SessionInsertRequest request = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(dataSet)
                .build();


        Fitness.getSessionsClient(context, account).insertSession(request)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // The Toast is shown with the context passed in, from inside the
                        // completion listener.
                        Toast.makeText(context,"successfully",Toast.LENGTH_LONG).show();
                        AnkeLog.e("GoogleFitUtils:", "successfully inserted running session");
                    } else {
                        AnkeLog.e("GoogleFitUtils:", "Failed to insert running session: "
                                + task.getException());
                        Toast.makeText(context,"Failed",Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Requests the aggregated step-count delta over the last calendar year in one-day buckets,
     * which gives about 365 buckets. The success handler ignores the response and only logs.
     */
    public static void accessGoogleFit(Context context, GoogleSignInAccount account) {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // The start time is the same moment one year earlier, measured on the Calendar's current
        // time.
        cal.add(Calendar.YEAR, -1);
        long startTime = cal.getTimeInMillis();

        DataReadRequest readRequest = new DataReadRequest.Builder()
                // The data request can specify multiple data types to return, effectively
                // combining multiple data queries into one call.
                // This example demonstrates aggregating only one data type.
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                // Analogous to a "Group By" in SQL, defines how data should be aggregated.
                // bucketByTime allows for a time span, whereas bucketBySession would allow
                // bucketing by "sessions", which would need to be defined in code.
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .build();

        // Both listeners only log at debug level, so a caller cannot observe either the data or
        // the failure.
        Fitness.getHistoryClient(context, account)
                .readData(readRequest)
                .addOnSuccessListener(response -> {
                    AnkeLog.d("GoogleFitUtils", "OnSuccess()");
                })
                .addOnFailureListener(e -> {
                    AnkeLog.d("GoogleFitUtils", "OnFailure()", e);
                });

    }
}
