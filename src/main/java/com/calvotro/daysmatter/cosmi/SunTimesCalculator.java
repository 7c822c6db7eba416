/*
 * Computes sunrise and sunset around a given instant for a latitude and longitude using the
 * sunrise-equation steps. Results go into mutable fields instead of being returned. One call to
 * computeSunTimes sets sunrise, sunset and polarState together, so read all three after the same
 * call. Both times are -1 when the sun stays on one side of the horizon all day.
 */
package com.calvotro.daysmatter.cosmi;

public final class SunTimesCalculator {
    public static SunTimesCalculator instance;
    public long sunrise;
    public long sunset;
    // 0 while the sun is up, 1 while it is down
    public int polarState = 0;

    public final void computeSunTimes(double latitudeDegrees, double longitudeDegrees, long instant) {
        // days since 2000-01-01 12:00 UTC
        float daysSince2000 = (instant - 946728000000L) / 8.64E7f;
        float meanSunAnomaly = (0.01720197f * daysSince2000) + 6.24006f;
        double yaw = (Math.sin(meanSunAnomaly) * 0.03341960161924362d) + meanSunAnomaly;
        double equationOfCenter = (Math.sin(2.0f * meanSunAnomaly) * 3.4906598739326E-4d) + yaw;
        double eclipticLongitude = (Math.sin(meanSunAnomaly * 3.0f) * 5.236000106378924E-6d) + equationOfCenter + 1.796593063d + 3.141592653589793d;
        // Longitude as a fraction of a day with the sign flipped, so east longitudes move solar
        // noon earlier.
        double estimatedSolarNoon = (-longitudeDegrees) / 360.0d;
        double jStar = daysSince2000 - 9.0E-4f;
        // Rounding to a whole day picks the solar-noon cycle nearest the instant, counted in days
        // from the same reference as daysSince2000.
        double noonCycle = Math.round(jStar - estimatedSolarNoon) + 9.0E-4f + estimatedSolarNoon;
        // Despite its name, hourAngle holds the corrected transit time in days, and sunrise and
        // sunset are placed symmetrically around it.
        double hourAngle = noonCycle + (0.0053d * Math.sin(meanSunAnomaly)) + (-0.0069d * Math.sin(2.0d * eclipticLongitude));
        double declination = Math.asin(Math.sin(0.4092797040939331d) * Math.sin(eclipticLongitude));
        double latitudeRadians = 0.01745329238474369d * latitudeDegrees;
        double cosHourAngle = (Math.sin(-0.10471975803375244d) - (Math.sin(declination) * Math.sin(latitudeRadians))) / (Math.cos(declination) * Math.cos(latitudeRadians));
        // At 1 or above the sun stays below the threshold all day, so polarState is 1 and both
        // times are -1.
        if (cosHourAngle >= 1.0d) {
            this.polarState = 1;
            this.sunset = -1L;
            this.sunrise = -1L;
        } else if (cosHourAngle <= -1.0d) {
            // At -1 or below the sun stays up all day, so polarState is 0.
            this.polarState = 0;
            this.sunset = -1L;
            this.sunrise = -1L;
        } else {
            // acos divided by 2π is the fraction of a day from transit to sunset; cosHourAngle 0
            // gives 0.25, which puts sunset 6 hours after transit and sunrise 6 hours before it.
            double hourAngleDegrees = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
            this.sunset = Math.round((hourAngle + hourAngleDegrees) * 8.64E7d) + 946728000000L;
            this.sunrise = Math.round((hourAngle - hourAngleDegrees) * 8.64E7d) + 946728000000L;
            // polarState depends on whether the instant itself falls strictly between the computed
            // sunrise and sunset.
            if (this.sunrise < instant && this.sunset > instant) {
                this.polarState = 0;
            } else {
                this.polarState = 1;
            }
        }
    }
}
