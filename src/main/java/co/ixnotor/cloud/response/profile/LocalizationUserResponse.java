/*
 * Holds the user's language as an ISO code and a language id, both as text; either is null when
 * its key is missing.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's language.
 */
public class LocalizationUserResponse {
    @SerializedName("iso_code")
    @Expose
    private String isoCode;
    @SerializedName("lang_id")
    @Expose
    private String langId;

    public String getIsoCode() {
        return isoCode;
    }

    public String getLangId() {
        return langId;
    }
}
