/*
 * TextView that scrolls its text upward by itself. A background AsyncTask sleeps duration
 * milliseconds between steps and posts each step to the UI thread through the hosting Activity.
 * Each step moves the text up pixelYOffset pixels, and the text jumps back to the top once scrollY
 * reaches line height times line count. Every constructor casts its context to Activity and calls
 * init, which starts a task at once. The volatile flags stopped, paused and touchPaused are shared
 * by every task, and pressing the view sets touchPaused until the finger is lifted.
 */
package com.dorvatec.sunderkandhindi;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalMarqueeTextView extends TextView
{
    private volatile boolean stopped;
    private volatile boolean paused;
    private volatile boolean touchPaused;
    private int pixelYOffset;
    private long duration;
    private volatile boolean measuring = true;
    /**
     * Used to post work to the UI thread. The cast in each constructor throws ClassCastException
     * for a context that is not an Activity.
     */
    private final Activity activity;

    public VerticalMarqueeTextView(Context context)
    {
        super(context);
        activity = (Activity) context;
        init();
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        activity = (Activity) context;
        init();
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        init();
    }

    private class MarqueeTask extends AsyncTask<Void, Void, Void>
    {
        private int scrollLimit;

        /**
         * Posts the measurement and returns measuring at once, without waiting for the posted
         * code. The first pass therefore usually sees true and sleeps 1 s. measuring belongs to
         * the view, while scrollLimit belongs to each task.
         */
        private boolean waitForLayout()
        {
            activity.runOnUiThread(new UpdateHeightRunnable());
            return measuring;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            while (waitForLayout())
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            // While the view is paused or touch-paused, the inner loop is skipped and this loop
            // keeps checking the flags until stopped is set.
            while (!stopped)
            {
                // A touch pause ends once the view is no longer pressed and no manual pause is
                // set.
                if (!isPressed() && touchPaused && !paused)
                {
                    touchPaused = false;
                }
                while (!touchPaused && !stopped && !paused)
                {
                    try
                    {
                        // With the defaults of 65 ms and 1 px, the text moves about 15 px per
                        // second.
                        Thread.sleep(duration);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    activity.runOnUiThread(new ScrollRunnable());
                }
            }
            return null;
        }

        class ScrollRunnable implements Runnable
        {
            @Override
            public void run()
            {
                // A press does not move the text but sets touchPaused, which ends the inner loop
                // in doInBackground.
                if (isPressed())
                {
                    touchPaused = true;
                }
                else
                {
                    // For example, a line height of 40 px and 30 lines give a limit of 1200, so at
                    // scrollY 1200 the text jumps back to 0.
                    if (getScrollY() >= scrollLimit)
                    {
                        scrollTo(0, 0);
                    }
                    else
                    {
                        scrollBy(0, pixelYOffset);
                    }
                    invalidate();
                }
            }
        }

        class UpdateHeightRunnable implements Runnable
        {
            @Override
            public void run()
            {
                // getLineCount is 0 before layout, so measuring stays true and doInBackground
                // tries again after 1 s.
                if (getLineCount() > 0)
                {
                    scrollLimit = getLineHeight() * getLineCount();
                    measuring = false;
                }
            }
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            super.onProgressUpdate(values);
        }
    }

    public void init()
    {
        // Defaults: one 1 px step every 65 ms.
        setDuration(65L);
        setPixelYOffSet(1);
        stopped = false;
        paused = false;
        touchPaused = false;
        startScrolling();
    }

    public void startScrolling()
    {
        // Each call starts another task on the thread pool, so the endless tasks of several views
        // run side by side, and clears an earlier stop. All tasks share the same flags, so
        // stopScrolling ends them all.
        stopped = false;
        new MarqueeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void stopScrolling()
    {
        stopped = true;
    }

    public void pauseScrolling()
    {
        paused = true;
    }

    public void resumeScrolling()
    {
        paused = false;
    }

    public boolean isScrollPaused()
    {
        // True for a manual pause or a touch pause.
        return paused || touchPaused;
    }

    public long getDuration()
    {
        return duration;
    }

    public int getPixelYOffSet()
    {
        return pixelYOffset;
    }

    public void setDuration(long newDuration)
    {
        // Zero or negative durations fall back to 65 ms.
        if (newDuration <= 0)
        {
            duration = 65;
        }
        else
        {
            duration = newDuration;
        }
    }

    public void setPixelYOffSet(int offset)
    {
        // Offsets below 1 become 1, so each step moves the text.
        if (offset < 1)
        {
            pixelYOffset = 1;
        }
        else
        {
            pixelYOffset = offset;
        }
    }
}
