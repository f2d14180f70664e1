/*
 * Mutable bean with a boxed Integer id starting at 0 and three banner strings starting empty. None
 * of the setters check for null.
 */
package com.ralrilor.app.fitness.app.service.entity;

import androidx.annotation.Keep;

@Keep
public class IDiscoveryItemElement {

    /**
     * Boxed rather than int, so setId(null) is accepted, and a caller that unboxes getId() into an
     * int would then get a NullPointerException.
     */
    public Integer id = 0;
    public String bannerTitle = "";
    public String bannerDesc = "";
    public String bannerUrl = "";

    public final Integer getId() {
        return id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getBannerTitle() {
        return bannerTitle;
    }

    public final void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public final String getBannerDesc() {
        return bannerDesc;
    }

    public final void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public final String getBannerUrl() {
        return bannerUrl;
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
