package com.norvevik.viewsparkadmin.util;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formats and parses grouped numbers using the default locale's separators, which are read from
 * decimalFormat's symbols.
 */
public class NumberFormatter {

    public String decimalSeparator;
    public String groupingSeparator;
    /**
     * The decimal form always shows the separator and two digits. For example, 1234 becomes
     * "1,234.00" where grouping is a comma and the decimal is a dot.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    private DecimalFormat integerFormat;

    public NumberFormatter() {
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        integerFormat = new DecimalFormat("#,##0");

        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        groupingSeparator = String.valueOf(symbols.getGroupingSeparator());
        decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
    }

    public String removeGroupingSeparators(String stringNumber) {
        // With a comma grouping separator, "1,234" becomes "1234".
        return stringNumber.replace(groupingSeparator, "");
    }

    /**
     * Returns 0 for input that Strings.isNullOrEmpty rejects and for any failure. A fractional result such as 12.5
     * makes Long.valueOf throw, which also gives 0.
     */
    public Long parseNumber(String stringNumber) {
        if (com.google.common.base.Strings.isNullOrEmpty(stringNumber)) {
            return 0L;
        } else {
            try {
                Number number = decimalFormat.parse(stringNumber);
                return Long.valueOf(number.toString());
            } catch (Exception pe) {
                Log.w("parser", "Error parsing number.", pe);
                return 0L;
            }

        }
    }

    public String formatNumber(Number number) {
        return formatNumberWithOption(number, false);
    }

    /**
     * To format a number based on the option passed.
     *
     * @param number          the number to format
     * @param withDecimalPart to use decimal format with grouping or
     *                        to use just grouping.
     * @return the string formatted with grouping separator and / or decimal separator with decimals.
     */
    public String formatNumberWithOption(Number number, Boolean withDecimalPart) {
        // withDecimalPart is unboxed, so a null value throws.
        return withDecimalPart ?  decimalFormat.format(number) : integerFormat.format(number);
    }
}
