/*
 * Turns donor segment ranges into display text and formats amount input with thousands separators.
 * describeSegment converts recency days to whole months, converts amounts from cents, and joins
 * recency, frequency and amount parts with newlines or commas. addThousandSeparators groups the
 * integer part of a number string. formatAmountInput normalizes an EditText's content and returns
 * it regrouped. isInRange checks both bounds of a Range against the given limits.
 */
package com.norvevik.viewsparkadmin.util;

import android.content.Context;
import android.widget.EditText;

import com.norvevik.viewspark.database.models.Range;
import com.norvevik.viewspark.database.models.Segment;

import java.util.StringTokenizer;

import org.viewspark.admin.R;

public class SegmentFormatter {

    public static Long zero = 0L;
    public static Long one = 1L;
    public static double defaultRatio = .5;

    /**
     * recencyCap sets the label for an open-ended recency range, which is shown as recencyCap - 1
     * with a plus sign: "60+".
     */
    public static Long recencyCap = 61L;
    public static Long frequencyCap = 101l;
    public static Long amountCap = 1000000000000000L;

    /**
     * Recency is stored in days and shown in 30-day months.
     */
    public static int daysPerMonth = 30;
    /**
     * Amounts are stored in cents. Dividing by this double yields a decimal value.
     */
    public static double centsPerUnit = 100;

    // minShift divides the values; frequencyShift is the lower bound and amountShift the upper bound
    public static boolean isInRange(Range range, double minShift, double frequencyShift, double amountShift){

        // A null range or null minimum fails. The raw minimum and the minimum divided by minShift
        // must both fall within bounds. Example: min 50, minShift 100, frequencyShift 1 gives
        // 50/100 = 0.5 < 1, so the result is false.
        if (range == null || range.getMinValue() == null ||
                (range.getMinValue() < frequencyShift) ||
                (range.getMinValue()/minShift < frequencyShift) ||
                (range.getMinValue()/minShift > amountShift)){
            return false;
        }
        // A null maximum means open-ended and passes. A set maximum faces the same three checks as
        // the minimum.
        if (range.getMaxValue() != null &&
                ((range.getMaxValue() < frequencyShift) ||
                        (range.getMaxValue()/minShift < frequencyShift) ||
                        (range.getMaxValue()/minShift > amountShift))){
            return false;
        }
        return true;

    }

    public static String describeSegment(Segment segment, boolean isMultiLined, Context context){

        Long min = 0L;
        Long max = 0L;

        String description = "";
        if (segment.getRecency() != null){
            min = 0L;
            max = 0L;

            if (segment.getRecency().getMinValue() != null){
                // Long division truncates: 45 days gives 1 month, and 89 days gives 2.
                min = segment.getRecency().getMinValue()/daysPerMonth;
            }
            description += String.valueOf(min);
            description += "-";

            if (segment.getRecency().getMaxValue() != null){
                max = segment.getRecency().getMaxValue()/daysPerMonth;
                description += String.valueOf(max);
            } else {
                description += String.valueOf(recencyCap - 1) + "+";
            }
            description += " " + context.getString(R.string.label_months);
        }

        if (segment.getFrequency() != null){
            // The separator is added only when an earlier part was written, so a lone part has no
            // leading comma or newline.
            if (!description.isEmpty()){
                if (isMultiLined){
                    description+="\n";
                } else {
                    description+=", ";
                }
            }
            min = 0l;
            max = 0l;
            // A missing frequency bound is printed as 0.
            if (segment.getFrequency().getMinValue() != null){
                min = segment.getFrequency().getMinValue();
            }
            if (segment.getFrequency().getMaxValue() != null){
                max = segment.getFrequency().getMaxValue();
            }
            description += min + "-" + max + " " + context.getString(R.string.label_gifts);
        }

        if (segment.getAmount() != null){
            if (!description.isEmpty()){
                if (isMultiLined){
                    description+="\n";
                } else {
                    description+=", ";
                }
            }
            min = 0l;
            max = 0l;
            if (segment.getAmount().getMinValue() != null){
                min = segment.getAmount().getMinValue();
            }
            // This label is a literal string, not a localized resource.
            String maxString = "Any Amount";
            if (segment.getAmount().getMaxValue() != null){
                max = segment.getAmount().getMaxValue();
                // max/centsPerUnit is a double, so the text always has a decimal: 150000 cents
                // gives "1500.0", which becomes "$1,500.0".
                maxString = "$"+addThousandSeparators(String.valueOf(max/centsPerUnit));
            }
            description +=  "$" + addThousandSeparators(String.valueOf(min/centsPerUnit)) + "-" + maxString ;
        }

        return description;
    }

    /**
     * The input must be non-empty, because the last-character check would otherwise index -1. Only
     * the first two "."-separated tokens are kept.
     */
    public static String addThousandSeparators(String string) {

        String decimal = "";
        StringTokenizer st = new StringTokenizer(string, ".");
        if (st.countTokens() > 1){
            string = st.nextToken();
            decimal = st.nextToken();
        }

        String result = "" ;
        String separator = "";
        int reversedThousandsGroupCounter = 0 ;
        int i = string.length() - 1 ;
        // A trailing '.' yields one token, so the string still ends in '.'. The dot is kept and
        // skipped during grouping: "1234." gives "1,234.".
        if (string.charAt(string.length() - 1 ) == '.'){
            result = ".";
            i--;
        }
        for (; i >= 0 ; i--) {
            // The counter resets after three digits, so a comma goes before every fourth digit
            // from the right: "1500" gives "1,500".
            if (reversedThousandsGroupCounter == 3 ){
                separator = "," ;
                reversedThousandsGroupCounter = 0 ;
            }
            result = string.charAt(i) + separator + result;
            separator = "" ;
            reversedThousandsGroupCounter++;
        }
        if ( decimal.length() > 0){
            result = result + "." + decimal;
        }
        return result ;
    }

    /**
     * Writes corrections back into the field but returns the regrouped text without setting it.
     * Both checks test the original text: ".5" becomes "0.5", while "05" clears the field and
     * returns "".
     */
    public static String formatAmountInput(EditText editText){

        String value = editText.getText().toString();
        String formatted = value;
        if (!value.isEmpty()) {
            if (value.startsWith(".")) {
                editText.setText("0" + value);
            }
            if (value.startsWith("0") && !value.startsWith("0.")) {
                editText.setText("");
            }
            // Existing commas are stripped before regrouping, so "1,2345" becomes "12,345".
            formatted = editText.getText().toString().replaceAll(",", "");
            formatted = formatted.equals("") ? "" : addThousandSeparators(formatted);
        }

        return formatted;
    }
}
