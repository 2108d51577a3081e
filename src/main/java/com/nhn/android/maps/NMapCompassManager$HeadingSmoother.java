package com.nhn.android.maps;

/**
 * Averages the most recent headings, up to the constructor's size (10 in the compass manager).
 */
public class NMapCompassManager$HeadingSmoother
{
  private final int size;
  private final float[] values;
  private int index;
  private int count;

  public NMapCompassManager$HeadingSmoother(int smoothnessFactor)
  {
    this.size = smoothnessFactor;
    this.values = new float[this.size];
    reset();
  }

  private float sum()
  {
    float sum = 0.0F;
    for (int i = 0; i < this.count; i++) {
      sum += this.values[i];
    }

    return sum;
  }

  // stores the value in a ring buffer of the last 'size' values
  private void store(float head) {
	  values[index] = head;
	  index += 1;
	  if (index >= size)
		  index = 0;
	  count += 1;
	  // count stops at size. Before the buffer fills, only the stored values are averaged, e.g.
	  // after 3 values the result is sum / 3.
	  if (count > size)
		  count = size;
  }

  float addAndAverage(float f)
  {
    store(f);
    return sum() / count;
  }

  /**
   * Old values stay in the array, but a count of 0 keeps them out of the average.
   */
  void reset()
  {
	  index = 0;
	  count = 0;
  }
}
