package com.garsavel.blood.pressure.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.garsavel.blood.pressure.utils.PressureUtil;

import org.simple.eventbus.EventBus;

/**
 * Watches whether location services are on, from construction until onDestroy. Each switch is
 * told to the GPS_Interface and posted under "update_location_service" with the new state.
 */
public class GPS_Presenter {

    private final Activity mActivity;
    private final GPS_Interface mGpsInterface;
    /**
     * Seeded in the constructor, so the first broadcast passes on only a real change.
     */
    private boolean mOpen;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                return;
            }
            // The broadcast comes once for each provider switched, so only a change of the
            // overall state is passed on.
            boolean open = PressureUtil.isLocationEnable(context);
            if (open == mOpen) {
                return;
            }
            mOpen = open;
            mGpsInterface.gpsSwitchState(open);
            EventBus.getDefault().post(open, "update_location_service");
        }
    };

    public GPS_Presenter(Activity activity, GPS_Interface gpsInterface) {
        mActivity = activity;
        mGpsInterface = gpsInterface;
        mOpen = PressureUtil.isLocationEnable(activity);
        // The receiver stays registered until onDestroy and holds the activity until then.
        // onDestroy must be called exactly once, because unregistering twice throws
        // IllegalArgumentException.
        mActivity.registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onDestroy() {
        mActivity.unregisterReceiver(mReceiver);
    }
}
