/*
 * A horizontal control that pairs a SeekBar with "-" and "+" buttons to nudge its progress, and
 * passes max, progress and the change listener straight through to the bar. The buttons
 * accelerate. When the bar's max is over 20, each further press of the same button grows its step
 * by one, up to 5, and resets the other button's step to 1. When max is 20 or less, both steps
 * stay at 1. The bar starts with a max of 100 and is tinted with the app's main colour.
 */
package com.meldenex.collage.Artistphotoeditor.insta_activity_views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.meldenex.collage.Artistphotoeditor.R;

public class ButtonSeekBar extends LinearLayout
{
    private SeekBar seekBar;
    private int incrementStep;
    private int decrementStep;
    private int progress;
    private Button incrementButton;
    private Button decrementButton;
    String postfixText = "";

    /**
     * Example with max 100, starting at 50 with both steps at 1: repeated presses move to 49, 47,
     * 44, 40, 35 and 30, and each later press moves by 5. A single "+" press then moves by 1 and
     * sets the decrement step back to 1.
     */
    class DecrementListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            progress = seekBar.getProgress();
            // ProgressBar clamps out-of-range values, so stepping below 0 just stops at 0.
            seekBar.setProgress(progress - decrementStep);
            if (seekBar.getMax() > 20)
            {
                if (decrementStep < 5)
                {
                    decrementStep = decrementStep + 1;
                }
                incrementStep = 1;
            }
            else
            {
                decrementStep = incrementStep = 1;
            }
        }
    }

    class IncrementListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            progress = seekBar.getProgress();
            // Above the max, the bar stops at the max.
            seekBar.setProgress(progress + incrementStep);

            if (seekBar.getMax() > 20)
            {
                if (incrementStep < 5)
                {
                    incrementStep = incrementStep + 1;
                }
                decrementStep = 1;
            }
            else
            {
                decrementStep = incrementStep = 1;
            }
        }
    }

    public ButtonSeekBar(Context context)
    {
        this(context, null);
    }

    public ButtonSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.incrementStep = 1;
        this.decrementStep = 1;
        this.progress = 0;

        // 32 dp converted to pixels by screen density; for example, 64 px at density 2.
        int buttonSize = (int)dpToPx(32);
        this.seekBar = new SeekBar(context);

        this.seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.customMain), PorterDuff.Mode.SRC_IN);
        this.seekBar.setThumb(this.getResources().getDrawable(R.drawable.insta_seek_thumb));

        if(android.os.Build.VERSION.SDK_INT >= 16)
        {
        }

        // Layout weights give the bar 0.92 of the spare width and each button 0.04.
        addView(this.seekBar, new LayoutParams(-2, -2, 0.92f));
        this.decrementButton = new Button(context);
        addView(this.decrementButton, new LayoutParams(buttonSize, buttonSize, 0.04f));
        this.decrementButton.setText("-");
        this.decrementButton.setTextColor(-1);
        this.decrementButton.setPadding(0, 0, 0, 0);

        this.decrementButton.setBackgroundColor(Color.TRANSPARENT);

        this.incrementButton = new Button(context);
        addView(this.incrementButton, new LayoutParams(buttonSize, buttonSize, 0.04f));
        this.incrementButton.setText("+");
        this.incrementButton.setTextColor(-1);
        this.incrementButton.setPadding(0, 0, 0, 0);
        this.incrementButton.setBackgroundColor(Color.TRANSPARENT);
        // With max 100 the accelerating branch is active until setMax sets a max of 20 or less.
        this.seekBar.setMax(100);
        this.incrementButton.setOnClickListener(new IncrementListener());
        this.decrementButton.setOnClickListener(new DecrementListener());
    }

    private float dpToPx(float dp)
    {
        return getResources().getDisplayMetrics().density * dp;
    }

    public int getMax()
    {
        return this.seekBar.getMax();
    }

    public int getProgress()
    {
        return this.seekBar.getProgress();
    }

    public void setMax(int max)
    {
        this.seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener)
    {
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setPostfixText(String text)
    {
        this.postfixText = text;
    }

    /**
     * Updates both the cached value and the bar.
     */
    public void setProgress(int progress)
    {
        this.progress = progress;
        this.seekBar.setProgress(progress);
    }
}
