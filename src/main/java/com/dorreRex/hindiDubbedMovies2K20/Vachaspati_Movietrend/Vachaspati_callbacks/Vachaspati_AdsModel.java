/*
 * Gson model for a JSON object with "ad" and "status" keys. @Expose keeps both fields when Gson
 * filters by exposure.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vachaspati_AdsModel {
    /**
     * As an Integer, ad stays null rather than 0 when the key is missing.
     */
    @Expose
    @SerializedName("ad")
    public Integer ad;
    @Expose
    @SerializedName("status")
    public String status;

    public Integer getAd() {
        return this.ad;
    }

    public void setAd(Integer ad) {
        this.ad = ad;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
