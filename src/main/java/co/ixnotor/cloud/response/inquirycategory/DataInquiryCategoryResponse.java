/*
 * Gson target for one category entry, read through two getters.
 */
package co.ixnotor.cloud.response.inquirycategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One inquiry category.
 */
public class DataInquiryCategoryResponse {
    /**
     * Filled from "type_id" and "label_title"; a missing key leaves its field null.
     */
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("label_title")
    @Expose
    private String labelTitle;

    public String getTypeId() {
        return typeId;
    }

    public String getLabelTitle() {
        return labelTitle;
    }
}
