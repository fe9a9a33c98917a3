/*
 * Holds a dotted numeric version such as "1.25.0" and drops anything from the first underscore on.
 * Comparison goes part by part and treats missing trailing parts as zero, so "1.2" and "1.2.0"
 * compare equal. hashCode drops trailing zero parts so that equal versions hash alike.
 */
package com.brivelia.mobileidlib.upgrade.versions;

public class Version implements Comparable<Version> {

    private String mVersion;

    public Version(String version) {
        // Example: "1.25.0_beta" becomes "1.25.0"; "_x" becomes "", which the pattern below
        // rejects.
        String filteredVersion = version.split("_")[0];
        if (filteredVersion == null)
            throw new IllegalArgumentException("Version can not be null");
        // Requires digits separated by single dots, with no leading, trailing or doubled dots.
        if (!filteredVersion.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.mVersion = filteredVersion;
    }

    @Override
    public int compareTo(Version that) {
        if(that == null)
            return 1;
        String[] thisParts = this.mVersion.split("\\.");
        String[] thatParts = that.mVersion.split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            // A part too large for an int makes parseInt throw NumberFormatException. Example:
            // "1.20.0" vs "1.19.0" ties on 1, then 20 > 19 returns 1.
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if(this == that)
            return true;
        if(that == null)
            return false;
        if(this.getClass() != that.getClass())
            return false;
        return this.compareTo((Version) that) == 0;
    }

    @Override
    public int hashCode() {
        String[] parts = this.mVersion.split("\\.");
        int end = parts.length;
        // Example: "1.2.0" and "1.2" both hash over [1, 2], matching equals.
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

    @Override
    public String toString(){
        return mVersion;
    }
}
