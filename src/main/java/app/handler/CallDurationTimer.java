package app.handler;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.apptrend.multiple.videopopup.player.R;

/**
 * Shows the time since the call connected in the screen's tv_call_duration as mm:ss, once a tick.
 */
public class CallDurationTimer extends CountDownTimer {

    public final Activity activity;
    public int seconds = 0;

    public CallDurationTimer(Activity activity, long millisInFuture, long countDownInterval) {
        // Capped so that the timer's end time (now + millisInFuture) cannot overflow and end it
        // at once.
        super(Math.min(millisInFuture, Long.MAX_VALUE / 2), countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) activity.findViewById(R.id.tv_call_duration))
                .setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        seconds++;
    }

    @Override
    public void onFinish() {
    }
}
