/*
 * Carries the name of one entry of an inquiry's area list as Gson reads it; getName returns null
 * when the JSON has no "name" key.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An area of the inquiry.
 */
public class AreaResponse {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
