/*
 * Maps one visitor with id, type, name, visit date and status, all kept as text. It serves both as
 * a row of the paged visitor list and as the "data" of a single-visitor reply.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One visitor.
 */
public class DataVisitorListResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("visit_date")
    @Expose
    private String visitDate;
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getStatus() {
        return status;
    }
}
