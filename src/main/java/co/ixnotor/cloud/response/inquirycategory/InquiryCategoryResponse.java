/*
 * Gson target that wraps the category list found under the reply's data key.
 */
package co.ixnotor.cloud.response.inquirycategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The inquiry categories.
 */
public class InquiryCategoryResponse {
    /**
     * Null, not empty, when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<DataInquiryCategoryResponse> dataInquiryCategoryResponseList;

    public List<DataInquiryCategoryResponse> getDataInquiryCategoryResponseList() {
        return dataInquiryCategoryResponseList;
    }
}
