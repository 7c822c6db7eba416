/*
 * Builds one comma-separated line from the current time, then tag, type, model and version, then
 * the first, second and third ids in that order. These fields are joined by string concatenation,
 * so a null tag, type, model or version shows as the text null.
 */
package com.calvotro.daysmatter.cosmi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceIdRecord {
    public String tag;
    public String type;
    public String model;
    public String version;
    public String secondId;
    public String firstId;
    public String thirdId;

    @Override
    public final String toString() {
        DateFormat format = new SimpleDateFormat("");
        StringBuffer append = new StringBuffer(format.format(Calendar.getInstance().getTime())).append("," + this.tag).append("," + this.type).append("," + this.model).append("," + this.version);
        // The three ids are cut to their first 20 characters
        StringBuilder sb = new StringBuilder(",");
        String firstValue;
        // A blank id, or one shorter than 20 characters, is kept whole. A 25-character id keeps
        // its first 20, and an id of exactly 20 is unchanged by substring(0, 20).
        if (StringUtils3.isBlank(this.firstId) || this.firstId.length() < 20) {
            firstValue = this.firstId;
        } else {
            firstValue = this.firstId.substring(0, 20);
        }
        sb.append(firstValue);
        StringBuffer append2 = append.append(sb.toString());
        // The second and third ids follow the same 20-character rule as the first.
        StringBuilder sb2 = new StringBuilder(",");
        String secondValue;
        if (StringUtils3.isBlank(this.secondId) || this.secondId.length() < 20) {
            secondValue = this.secondId;
        } else {
            secondValue = this.secondId.substring(0, 20);
        }
        sb2.append(secondValue);
        StringBuffer append3 = append2.append(sb2.toString());
        StringBuilder sb3 = new StringBuilder(",");
        String thirdValue;
        if (StringUtils3.isBlank(this.thirdId) || this.thirdId.length() < 20) {
            thirdValue = this.thirdId;
        } else {
            thirdValue = this.thirdId.substring(0, 20);
        }
        sb3.append(thirdValue);
        return append3.append(sb3.toString()).toString();
    }
}
