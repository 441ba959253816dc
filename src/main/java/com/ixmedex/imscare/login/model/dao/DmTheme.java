/*
 * Holds a theme and logo payload parsed from JSON, where each snake_case key maps to a public
 * field and plain getters read those fields back. Unknown keys are skipped instead of failing the
 * parse, and @Keep stops code shrinking from removing or renaming the class that the
 * reflection-based mapping depends on.
 */
package com.ixmedex.imscare.login.model.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class DmTheme {

    @JsonProperty("accent_color")
    public String accentColor;
    @JsonProperty("logo")
    public String logo;
    @JsonProperty("logo_changed")
    public Boolean logoChanged;
    @JsonProperty("logo_created_date")
    public String logoCreatedDate;
    @JsonProperty("logo_id")
    public String logoId;
    @JsonProperty("logo_image")
    public String logoImage;
    @JsonProperty("logo_name")
    public String logoName;
    /**
     * The nested parameters object is parsed into its own ParametersResponseDao, or stays null if
     * the key is missing.
     */
    @JsonProperty("parameters")
    public ParametersResponseDao parametersResponseDao;
    @JsonProperty("primary_color")
    public String primaryColor;
    @JsonProperty("theme_changed")
    public Boolean themeChanged;
    @JsonProperty("theme_created_date")
    public String themeCreatedDate;

    public String getAccentColor() {
        return accentColor;
    }

    public String getLogo() {
        return logo;
    }

    public Boolean getLogoChanged() {
        return logoChanged;
    }

    public String getLogoCreatedDate() {
        return logoCreatedDate;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getLogoName() {
        return logoName;
    }

    public ParametersResponseDao getParametersResponseDao() {
        return parametersResponseDao;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public Boolean getThemeChanged() {
        return themeChanged;
    }

    public String getThemeCreatedDate() {
        return themeCreatedDate;
    }
}
