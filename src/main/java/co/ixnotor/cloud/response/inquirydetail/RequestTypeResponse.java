/*
 * Keeps only the category name from the "request_type" object; it is null when the key is absent.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The inquiry's category.
 */
public class RequestTypeResponse {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
