package com.ixmelin.budal.helper;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer task that hands the slide change to the handler's thread.
 */
final class SliderTask extends TimerTask {
    final Handler handler;
    final AutoSlideRunnable slideRunnable;

    SliderTask(Handler handler, AutoSlideRunnable slideRunnable) {
        this.handler = handler;
        this.slideRunnable = slideRunnable;
    }

    @Override
    public void run() {
        // A TimerTask runs on the Timer's own background thread, so the slide change is posted to
        // the handler's thread instead of run here.
        handler.post(slideRunnable);
    }
}
