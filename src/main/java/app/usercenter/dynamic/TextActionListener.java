/*
 * Receives either a single selected value or a pair of values.
 */
package app.usercenter.dynamic;

public interface TextActionListener {
    public void onValueSelected(String value);

    public void onValuePairSelected(String value1, String value2);
}
