/*
 * Turns a number of seconds into readable English for wait messages, splitting it into hours,
 * minutes and seconds with singular or plural units.
 */
package me.meldenia.dailyrewards.format;

public class TimeFormat {
    public static String convertTimeToString(Integer time) {
        if (time == null) {
            return "0";
        } else if (time > 3600) {
            Integer hours = time / 3600;
            Integer minutes = time % 3600 / 60;
            if (hours == 1 && minutes == 0) {
                return hours + " hour";
            } else if (hours == 1) {
                return hours + " hour " + convertTimeToString(minutes * 60);
            } else {
                return hours + " hours " + convertTimeToString(minutes * 60);
            }
        } else if (time % 60 == 0) {
            Integer minutes = time / 60;
            if (minutes == 1) {
                return minutes + " minute";
            } else {
                return minutes + " minutes";
            }
        } else if (time > 60) {
            Integer minutes = time / 60;
            Integer seconds = time % 60;
            if (minutes == 1 && seconds == 0) {
                return minutes + " minute";
            } else if (minutes == 1) {
                return minutes + " minute " + seconds + " seconds";
            } else {
                return minutes + " minutes " + seconds + " seconds";
            }
        } else {
            Integer seconds = time;
            if (seconds == 1) {
                return seconds + " second";
            } else {
                return seconds + " seconds";
            }
        }
    }
}
