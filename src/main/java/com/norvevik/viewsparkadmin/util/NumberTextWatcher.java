package com.norvevik.viewsparkadmin.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * Reformats an EditText's number with grouping separators as the user types, keeping the cursor
 * near where it was. The field is held weakly, so this watcher does not keep it alive.
 */
public class NumberTextWatcher implements TextWatcher{

	private final WeakReference<EditText> editTextRef;
	private boolean containsSeparator;
	private boolean decimalsAllowed;
	private NumberFormatter formatter = new NumberFormatter();

	public NumberTextWatcher(EditText editText) {
		this(editText,false);
	}

	/**
	 * Provide an EditText field and if you want to show/hide decimals.
	 * @param editText the editText to bind this instance
	 * @param allowDecimal true or false to show/hide decimals
	 */
	public NumberTextWatcher(EditText editText,Boolean allowDecimal) {
		editTextRef = new WeakReference<>(editText);
		containsSeparator = false;
		decimalsAllowed = allowDecimal;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// do nothing
	}

	/**
	 * Records whether the new text contains a decimal separator; afterTextChanged uses this to
	 * pick the format.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//Only if there are decimals, we have to check if we need them
		containsSeparator = s.toString().contains(formatter.decimalSeparator);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		final EditText target = editTextRef.get();
		if(target != null) {
			// Removed while setText runs, so its own change does not re-enter this method; it is
			// re-added at the end.
			target.removeTextChangedListener(this);
				int oldLength = target.getText().length();
				String userInput = formatter.removeGroupingSeparators(editable.toString());
				Long number = formatter.parseNumber(userInput);
				int currentPosition = target.getSelectionStart();
				target.setText(formatter.formatNumberWithOption(number,decimalsAllowed && containsSeparator));
				// The cursor shifts by how much formatting changed the length. For example, "1234"
				// with the cursor at 4 becomes "1,234", a diff of +1, so the cursor moves to 5.
				int lengthDiff = target.getText().length() - oldLength;

				if (currentPosition + lengthDiff > 0 && currentPosition + lengthDiff <=  target.getText().length() ) {
					target.setSelection(currentPosition + lengthDiff);
				} else {
					// Any out-of-range position falls back to just before the last character.
					target.setSelection(target.getText().length() - 1);
				}
			target.addTextChangedListener(this);
		}
	}
}
