/*
 * Keeps a RangeBar and a pair of min/max EditText fields in step by translating between tick
 * indices and real values spaced stepSize apart from the initial range's minimum. Typed text goes
 * through the TextWatcher into setThumbIndices, and thumb moves go through onIndexChangeListener
 * into the texts and a plural label. Each direction detaches the other side's listener while it
 * writes, so an update does not bounce back. setRange and setTexts load values, and getRange reads
 * the texts back as a Range, or as null when the bar is disabled.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.google.common.base.Strings;
import com.norvevik.viewspark.database.models.Range;

import org.viewspark.admin.R;

public class RangeBarTextHandler implements RangeBar.OnRangeBarChangeListener {
  RangeBar rangeBar;
  TextWatcher textWatcher;
  private TextView primaryLabel;
  private TextView secondaryLabel;
  private EditText minText, maxText;
  private int minValue, maxValue, tickCount;
  private String rangeType;
  private Context context;
  private int stepSize;

  /**
   * tickCount is the span divided by the step in integer division, e.g. range 0..60 with step 6
   * gives 10 ticks. A step that does not divide the span drops the remainder, and a step of zero
   * throws ArithmeticException.
   */
  public RangeBarTextHandler(RangeBar rangeBar, EditText minText, EditText maxText, Range initialRange, int step, TextView primaryLabel, String rangeType, Context context, TextView secondaryLabel) {
    this.minText = minText;
    this.maxText = maxText;
    stepSize = step;
    minValue = initialRange.getMinValue().intValue();
    maxValue = initialRange.getMaxValue().intValue();
    this.rangeBar = rangeBar;
    tickCount = (maxValue - minValue) / step;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.rangeType = rangeType;
    this.context = context;
    rangeBar.setTickCount(tickCount);
    Log.d("RangeBarTextHandler", String.format("Setting RangeBar from %d to %d with %d Ticks", minValue, maxValue, tickCount));

    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Read values from edit texts
        int newMin = clampToMin(RangeBarTextHandler.this.minText);
        // The division truncates: with min 0 and step 6, typing 13 gives index 2, the same as 12.
        newMin = (newMin - minValue) / step;
        // With min 0, step 6 and 10 ticks, a typed 70 is capped to 54, which is index 9.
        int newMax = clampToMax(RangeBarTextHandler.this.maxText);
        newMax = (newMax - minValue) / step;
        // Detach the listener to keep it from being triggered when setting the new values
        rangeBar.setOnRangeBarChangeListener(null);
        // An index pair the bar rejects with IllegalArgumentException is only logged.
        try {
          rangeBar.setThumbIndices(newMin, newMax);
        } catch (IllegalArgumentException e) {
          Log.w("RangeBarTextHandler", String.format("Index [%d, %d] out of bounds.", newMin, newMax));
        }
        rangeBar.setOnRangeBarChangeListener(RangeBarTextHandler.this);
      }
    };
    this.minText.addTextChangedListener(textWatcher);
    this.maxText.addTextChangedListener(textWatcher);

    rangeBar.setOnRangeBarChangeListener(this);
  }

  @Override
  public void onIndexChangeListener(RangeBar rangeBar, int index1, int index2) {
    // Remove listeners so the changes on the text views are not triggered
    minText.removeTextChangedListener(textWatcher);
    maxText.removeTextChangedListener(textWatcher);

    // Clamp both indexes between the possible values [0, ticks]
    int lowIndex = Math.max(Math.min(index1, index2), 0);
    int highIndex = Math.min(Math.max(index1, index2), tickCount);

    // Translate the indexes into the real values
    int minRealValue, maxRealValue;
    // Example: indices 2 and 5 with min 0 and step 6 give 12 and 30.
    minRealValue = lowIndex * stepSize + minValue;
    maxRealValue = highIndex * stepSize + minValue;

    minText.setText(String.valueOf(minRealValue));
    maxText.setText(String.valueOf(maxRealValue));

    Log.d("RangeBarTextHandler", String.format("RangeBar changed position to [%d,%d] -> (%d, %d), translated into: [%s, %s]", index1, index2, lowIndex, highIndex, minRealValue, maxRealValue));

    String textLabel;
    // Only a rangeType equal to the localized months label gets month wording, and any other value
    // is labelled as gifts. In months mode a maximum of 60 or more gains a "+" suffix, so 60 shows
    // as "60+".
    if (rangeType.equals(context.getString(R.string.label_months))) {
      String maxString;
      if (maxRealValue >= 60) {
        maxString = String.valueOf(maxRealValue) + "+";
      } else {
        maxString = String.valueOf(maxRealValue);
      }
      // text = minRealValue Months    maxRealValue Months
      textLabel = context.getResources().getQuantityString(R.plurals.plural_month, minRealValue, String.valueOf(minRealValue)) + "    " + context.getResources().getQuantityString(R.plurals.plural_month, maxRealValue, String.valueOf(maxString));
    } else {
      // text = minRealValue Gifts    maxRealValue Gifts
      textLabel = context.getResources().getQuantityString(R.plurals.plural_gift, minRealValue, String.valueOf(minRealValue)) + "    " + context.getResources().getQuantityString(R.plurals.plural_gift, maxRealValue, String.valueOf(maxRealValue));
    }
    // Marks the primary label as the selected one and clears the selection on the secondary label.
    primaryLabel.setText(textLabel);
    primaryLabel.setTextColor(context.getResources().getColor(R.color.colorAccent));
    primaryLabel.setSelected(true);
    secondaryLabel.setTextColor(context.getResources().getColor(R.color.colorAccent));
    secondaryLabel.setSelected(false);

    // The watchers are reattached only after both setText calls, so the values written above do
    // not feed back into the bar.
    minText.addTextChangedListener(textWatcher);
    maxText.addTextChangedListener(textWatcher);
  }

  /**
   * A stored range is clamped into the initial bounds, e.g. stored 0..100 with bounds 6..60 shows
   * 6 and 60. A null range falls back to the full bounds.
   */
  public void setRange(Range storedRange) {
    if (storedRange != null) {
      String newMinText = String.valueOf(Math.max(roundToInt(storedRange.getMinValue()), minValue));
      String newMaxText = String.valueOf(Math.min(roundToInt(storedRange.getMaxValue()), maxValue));
      Log.d("RangeBarTextHandler", String.format("Setting Values [%s, %s] from stored Range", newMinText, newMaxText));
      setTexts(newMinText, newMaxText);
    } else {
      Log.d("RangeBarTextHandler", String.format("Setting Default Values [%d, %d] instead of the Null Range", minValue, maxValue));
      setTexts(String.valueOf(minValue), String.valueOf(maxValue));
    }
  }

  /**
   * Callers may pass any text; a value that does not parse is read as 0 later when the watcher or
   * getRange parses it.
   */
  public void setTexts(String newMinText, String newMaxText) {
    rangeBar.setOnRangeBarChangeListener(null);
    minText.removeTextChangedListener(textWatcher);
    minText.setText(newMinText);
    maxText.setText(newMaxText);
    minText.addTextChangedListener(textWatcher);
    rangeBar.setOnRangeBarChangeListener(this);
  }

  /**
   * Reads the texts rather than the bar, so a value typed past the bounds is returned exactly as
   * typed.
   */
  public Range getRange() {
    if (rangeBar.isEnabled()) {
      return new Range(parseValue(minText), parseValue(maxText));
    } else {
      return null;
    }
  }

  /**
   * Empty or non-numeric text yields 0, so clampToMin turns a cleared field into minValue.
   */
  private Long parseValue(EditText et) {
    Long result = 0L;
    String tempValue = et.getText().toString();
    if (!Strings.isNullOrEmpty(tempValue)) {
      try {
        result = Long.parseLong(tempValue);
      } catch (NumberFormatException e) {
        Log.e("RangeBarTextHandler", "Trying to parse to Long an illegal string value", e);
      }
    }
    return result;
  }

  private int roundToInt(Long storedValue) {
    return Math.round(storedValue);
  }

  /**
   * Example: with minValue 6, a text of 2 or an empty field becomes 6.
   */
  private int clampToMin(EditText et) {
    return Math.max(minValue, parseValue(et).intValue());
  }

  private int clampToMax(EditText et) {
    // The result is never above the bar's top stop, index tickCount - 1.
    return Math.min(minValue + (tickCount - 1) * stepSize, parseValue(et).intValue());
  }
}
