/*
 * Carries the tower and floor names of a public-area inquiry as text; each is null when its key is
 * missing from the JSON.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tower and floor of a public-area inquiry.
 */
public class PublicAreaResponse {
    @SerializedName("tower_name")
    @Expose
    private String towerName;
    @SerializedName("floor_name")
    @Expose
    private String floorName;

    public String getTowerName() {
        return towerName;
    }

    public String getFloorName() {
        return floorName;
    }
}
