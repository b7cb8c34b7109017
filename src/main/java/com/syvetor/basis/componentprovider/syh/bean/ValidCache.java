/*
 * Orders, compares and hashes entries on ecpm, url and position only; price, rewardAmount and
 * value are carried along without affecting any of the three. Because compareTo, equals and
 * hashCode agree on those fields, sorted and hashed collections treat entries with the same ecpm,
 * url and position as the same.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A loaded ad still valid in the cache of an ad position: its ecpm, what it pays the user
 * ({@link #price}, {@link #rewardAmount}, {@link #value}) and its creative url.
 * Sorts by ecpm, highest first.
 */
public class ValidCache implements Comparable<ValidCache> {

    /**
     * The defaults are empty strings, but the six-argument constructor can still set either field
     * to null.
     */
    private String position = "";
    private String url = "";
    private double ecpm;
    private double price;
    private double rewardAmount;
    private double value;

    public ValidCache() {
    }

    public ValidCache(String position, String url, double ecpm, double price, double rewardAmount, double value) {
        this.position = position;
        this.url = url;
        this.ecpm = ecpm;
        this.price = price;
        this.rewardAmount = rewardAmount;
        this.value = value;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getPrice() {
        return price;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int compareTo(@NonNull ValidCache other) {
        // The arguments are reversed so that higher ecpm sorts first. For example, this 12.5
        // against another 8.0 gives Double.compare(8.0, 12.5), which is negative, so 12.5 comes
        // ahead.
        int byEcpm = Double.compare(other.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        // Ties on ecpm fall back to url, then to position, both in natural string order.
        // String.valueOf turns a null into the text "null", so the comparison never throws.
        int byUrl = String.valueOf(url).compareTo(String.valueOf(other.url));
        return byUrl != 0 ? byUrl : String.valueOf(position).compareTo(String.valueOf(other.position));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValidCache)) return false;
        ValidCache that = (ValidCache) o;
        // Double.compare is used rather than == so that NaN equals NaN and 0.0 differs from -0.0,
        // matching the ordering in compareTo.
        return Double.compare(that.ecpm, ecpm) == 0 && Objects.equals(url, that.url) && Objects.equals(position, that.position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(position, url, ecpm);
    }

    @NonNull
    @Override
    public String toString() {
        return "ValidCache{" + position + ", ecpm=" + ecpm + ", price=" + price + '}';
    }
}
