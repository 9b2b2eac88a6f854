package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The inquiry's sub-category, named with its parent.
 */
public class RequestDetailTypeResponse {
    @SerializedName("parent")
    @Expose
    private String parent;

    public String getParent() {
        return parent;
    }
}
