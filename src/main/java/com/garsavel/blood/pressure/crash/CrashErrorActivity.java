package com.garsavel.blood.pressure.crash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureActivityCrashErrorBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;

/**
 * Shown in a new process after a crash. Restart opens MainActivity afresh with the crash report,
 * which MainActivity writes to the log folder.
 */
public class CrashErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PressureActivityCrashErrorBinding binding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_crash_error);
        binding.tvRestart.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            // Passes the report on; MainActivity writes it to the log folder.
            intent.putExtra(CustomActivityOnCrash.EXTRA_CRASH_LOG, getIntent().getStringExtra(CustomActivityOnCrash.EXTRA_CRASH_LOG));
            // Makes MainActivity the root of a fresh task, removing this screen and anything left
            // from before the crash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
