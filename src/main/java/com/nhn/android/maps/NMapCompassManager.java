/*
 * Turns orientation-sensor readings into a heading corrected for screen rotation, smoothed over
 * the last ten samples and pushed to registered listeners. enableCompass registers this object
 * with the SensorManager; disableCompass unregisters it and resets the state, leaving the heading
 * NaN. onSensorChanged does nothing unless the compass is enabled, drops a sample whenever the
 * inferred orientation changes, and resets the smoother when the heading jumps by more than 180
 * degrees. The sensor callback, enabling, disabling and listener registration are synchronized on
 * this object, while the volatile fields let the getters read without a lock.
 */
package com.nhn.android.maps;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NMapCompassManager
  implements SensorEventListener
{
  /**
   * Returning false unregisters the listener right after this call.
   */
  public static abstract interface OnCompassChangeListener
  {
    public abstract boolean onSensorChanged(NMapCompassManager compassManager, float heading);
  }

  /**
   * Plain arithmetic mean of the most recent values with no wrap-around handling, which is why
   * onSensorChanged resets it on large jumps.
   */
  public static class HeadingSmoother
  {
    private final int size;
    private final float[] values;
    /**
     * Slot that the next value is written to.
     */
    private int index;
    /**
     * Number of valid values, capped at size.
     */
    private int count;

    public HeadingSmoother(int smoothnessFactor)
    {
      this.size = smoothnessFactor;
      this.values = new float[this.size];
      reset();
    }

    private float sum()
    {
      float sum = 0.0F;
      // Only the first count slots are read; before the buffer fills, these are exactly the slots
      // written since reset, because writing restarts at slot 0.
      for (int i = 0; i < this.count; i++) {
        sum += this.values[i];
      }

      return sum;
    }

    // stores the value in a ring buffer of the last 'size' values
    private void store(float head) {
  	  // With size 3, storing a, b and c leaves index 0 and count 3; storing d then overwrites a
  	  // while count stays 3.
  	  values[index] = head;
  	  index += 1;
  	  if (index >= size)
  		  index = 0;
  	  count += 1;
  	  if (count > size)
  		  count = size;
    }

    float addAndAverage(float f)
    {
      store(f);
      // count is at least 1 after store: after a reset, adding 10 gives 10, and then adding 20
      // gives 15.
      return sum() / count;
    }

    void reset()
    {
  	  // Old values stay in the array but are ignored, because sum reads only count slots.
  	  index = 0;
  	  count = 0;
    }
  }

  private final Activity activity;
  private volatile boolean compassEnabled;
  /**
   * NaN means no heading yet; isHeadingValid tests for it.
   */
  private volatile float heading;
  private final
  List listeners = new LinkedList();
  /**
   * Both start at 0, below the portrait and landscape constants, so a first sample in either
   * orientation differs from them and is dropped.
   */
  private int lastDisplayOrientation;
  private int lastOrientation;
  private float lastHeading;
  /**
   * Averages up to 10 readings.
   */
  private final HeadingSmoother smoothingBuffer = new HeadingSmoother(10);

  public NMapCompassManager(Activity activity)
  {
    this.activity = activity;
    reset();
  }

  private void reset() {
	  compassEnabled = false;
	  heading = Float.NaN;
	  smoothingBuffer.reset();
  }

  private void updateHeading(float newHeading) {
	  heading = newHeading;
	  // Listeners are called in registration order; the iterator's remove drops one that returned
	  // false without breaking the loop.
	  Iterator i = listeners.iterator();

	  while (true) {
		  if (i.hasNext()) {
			  OnCompassChangeListener onCompassChangeListener = (OnCompassChangeListener)i.next();

			  if (onCompassChangeListener.onSensorChanged(this, heading))
				  continue;

			  i.remove();
		  }
		  else {
			  return;
		  }
	  }
  }

public synchronized void disableCompass() {
	// Unregistering and resetting happen only while enabled, so repeated calls do nothing.
	if (compassEnabled)
	{
		SensorManager sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);

		if (sensorManager != null) {
			try {
				sensorManager.unregisterListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// reset also sets the heading to NaN and empties the smoother.
		reset();
	}
}

  public synchronized boolean enableCompass()
  {
    if (!compassEnabled)
    {
      // When the service is missing, the flag stays false and false is returned.
      SensorManager sensorManager = (SensorManager)this.activity.getSystemService(Context.SENSOR_SERVICE);

      if (sensorManager != null) {
    	  try {
    		  // The compass counts as enabled only if registration succeeds.
    		  this.compassEnabled = sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

    	  } catch (Exception e) {
    		  e.printStackTrace();
    	  }
      }
      else
      {
        Log.w("NMapCompassManager", "enableCompass: Compass SensorManager was unavailable.");
      }
    }
    return this.compassEnabled;
  }

  public float getHeading()
  {
    return this.heading;
  }

  public boolean isCompassEnabled()
  {
    return this.compassEnabled;
  }

  public boolean isHeadingValid()
  {
    return !Float.isNaN(this.heading);
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }

  public synchronized void onSensorChanged(SensorEvent sensorEvent)
  {
    if (compassEnabled) {
      // For the orientation sensor, values[0] is the azimuth in degrees and values[2] is the roll.
      float newHeading = sensorEvent.values[0];

      float currentOrientation = sensorEvent.values[2];

      int currentDisplayOrientation = activity.getResources().getConfiguration().orientation;
      Display display = activity.getWindowManager().getDefaultDisplay();
      // Rotation of the display as a Surface.ROTATION_* value.
      int displayOrientation = display.getOrientation();

      // orientation = 1 vertical
      // orientation = 2 horizontal


      if (currentDisplayOrientation == Configuration.ORIENTATION_PORTRAIT) {
        if ((displayOrientation == Surface.ROTATION_0) && (currentOrientation < -30.0F)) {
          displayOrientation = Surface.ROTATION_270;
          currentDisplayOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if ((displayOrientation == Surface.ROTATION_0) && (currentOrientation > 30.0F)) {
          displayOrientation = Surface.ROTATION_90;
          currentDisplayOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }

      }
      else if (currentDisplayOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        if ((displayOrientation == Surface.ROTATION_0) && (currentOrientation < -30.0F)) {
          displayOrientation = Surface.ROTATION_270;
          currentDisplayOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else if ((displayOrientation == Surface.ROTATION_0) && (currentOrientation > 30.0F)) {
          displayOrientation = Surface.ROTATION_90;
          currentDisplayOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
      }


      // A changed orientation is only recorded and its sample dropped, so the heading updates only
      // when two samples in a row agree.
      if ((currentDisplayOrientation != lastOrientation) || (displayOrientation != lastDisplayOrientation)) {
        lastOrientation = currentDisplayOrientation;
        lastDisplayOrientation = displayOrientation;
      } else {
        lastOrientation = currentDisplayOrientation;
        lastDisplayOrientation = displayOrientation;

        // Both orientations get the same offset: ROTATION_270 subtracts 90, ROTATION_180 adds 180
        // and ROTATION_90 adds 90. For example, azimuth 30 at ROTATION_90 becomes 120.
        switch (lastOrientation) {
          case Configuration.ORIENTATION_PORTRAIT:
            if (lastDisplayOrientation == Surface.ROTATION_270) {
              newHeading -= 90.0F;
            } else if (lastDisplayOrientation == Surface.ROTATION_180) {
              newHeading += 180.0F;
            } else if (lastDisplayOrientation == Surface.ROTATION_90) {
              newHeading += 90.0F;
            }

            break;
          case Configuration.ORIENTATION_LANDSCAPE:
        	  if (lastDisplayOrientation == Surface.ROTATION_270) {
        		  newHeading -= 90.0F;
        	  } else if (lastDisplayOrientation == Surface.ROTATION_180) {
        		  newHeading += 180.0F;
        	  } else if (lastDisplayOrientation == Surface.ROTATION_90) {
        		  newHeading += 90.0F;
        	  }
        }

        // A single subtraction moves values above 180 into the negative half; for example, 300
        // becomes -60.
        if (newHeading > 180.0F)
          newHeading -= 360.0F;

        float difference = newHeading - lastHeading;

        // Near the wrap point, 179 followed by -179 differ by -358, and averaging them would give
        // 0, the opposite direction, so the older samples are discarded.
        if ((difference > 180.0F) || (difference < -180.0F)) {
          smoothingBuffer.reset();
        }

        lastHeading = newHeading;

        // The stored heading and the listener updates get the smoothed value, while lastHeading
        // keeps the raw one.
        updateHeading(smoothingBuffer.addAndAverage(newHeading));
      }
    }
  }

  public synchronized void setOnCompassChangeListener(OnCompassChangeListener onCompassListener)
  {
    // contains uses equals, so registering the same listener twice adds it only once.
    if (!listeners.contains(onCompassListener))
      listeners.add(onCompassListener);
  }
}
