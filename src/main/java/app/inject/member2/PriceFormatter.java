/*
 * Formats a cent count as a two-decimal amount and a minute duration as its remainder, returning
 * an empty string whenever parsing fails.
 */
package app.inject.member2;

import java.text.DecimalFormat;
import java.util.Date;

import timber.log.Timber;

public class PriceFormatter {

    // The price is given in cents.
    public static String formatPrice (String price ){
        String result ="";
        try{
            int priceInt = Integer.parseInt(price);
            // Example: "1234" gives 12.34 and "5" gives 0.05; null or non-integer input falls to
            // the catch and returns empty.
            double money = priceInt /100.0 ;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            result = decimalFormat.format(money);
        }catch (NumberFormatException ex){
            Timber.e( ex);
        }
        return result;
    }

    // Subtracts the minutes part of the time elapsed since startTime from duration (in minutes).
    public static String formatRemainingTime(Date startTime, String duration){
        String remainingTime = "";
        try{
            Date curDate = new Date(System.currentTimeMillis()) ;
            long diff = curDate.getTime() - startTime.getTime();
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            // Example: a startTime 1 day, 2 hours and 30 minutes ago gives minutes 30, so duration
            // "45" yields "15"; a result of zero or below yields empty.
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            long remn = Long.parseLong(duration) - minutes ;
            remainingTime = remn > 0 ?remn + "" : "";
        }catch (Exception ex){
            Timber.e(ex);
        }
        return remainingTime;
    }
}
