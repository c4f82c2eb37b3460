/*
 * Extends PlayerBase with profile details (links, birth date, social handle and photo) that Gson
 * fills from JSON, exposed through plain getters and setters.
 */
package org.sylavex.snookercounterpro.model.world;

import com.google.gson.annotations.SerializedName;

public class Player extends PlayerBase {

    /**
     * Gson reads and writes each field under the capitalised key in its annotation, so renaming a
     * Java field leaves the JSON format unchanged.
     */
    @SerializedName("URL")
    private String url;

    @SerializedName("BioPage")
    private String bioPage;

    /**
     * The birth date stays as the raw JSON string, with no parsing or format check here.
     */
    @SerializedName("Born")
    private String dateOfBorn;

    @SerializedName("Twitter")
    private String twitter;

    @SerializedName("Photo")
    private String urlPhoto;

    public String getBioPage() {
        return bioPage;
    }

    public void setBioPage(String bioPage) {
        this.bioPage = bioPage;
    }

    public String getDateOfBorn() {
        return dateOfBorn;
    }

    public void setDateOfBorn(String dateOfBorn) {
        this.dateOfBorn = dateOfBorn;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
